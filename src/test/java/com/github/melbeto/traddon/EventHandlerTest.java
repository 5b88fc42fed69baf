/*
 * Checks that a mob's death raises the magicule of a nearby player only when that player has the
 * Necromancer skill both toggled on and at full mastery. The gain is the dead mob's EP times the
 * configured gain factor, and it is capped at the player's maximum magicule. Three players start
 * with equal EP and magicule, and mobs are then killed at different x positions and EP values.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.melbeto.traddon.ability.skill.unique.NecromancerSkill;
import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class EventHandlerTest {
    @Test
    void deathsNearAToggledMasteredNecromancerGiveMagiculeByEPUpToTheMaximum() {
        Level level = new Level();
        // Of the three players, only this one is both mastered and toggled; the second is toggled
        // but unmastered, and the third never learns the skill.
        Player necromancer = player(level, true);
        Player unmastered = player(level, false);
        Player without = Game.player(level);
        for (Player player : new Player[]{necromancer, unmastered, without}) {
            Game.existence(player).setEP(2000);
            Game.existence(player).setMagicule(500);
        }

        // The skill-less player lands the killing hit, so the necromancer's gain comes from being
        // near the death rather than from dealing the blow.
        kill(level, 20, 1000, without);
        // For example, an EP of 1000 expects 500 plus 1000 times the factor; the delta absorbs
        // floating-point rounding.
        assertEquals(500 + 1000 * NecromancerSkill.CONFIG.NecromancerDeathMPGain, Game.existence(necromancer).getMagicule(), 1e-9);
        assertEquals(500, Game.existence(unmastered).getMagicule());
        assertEquals(500, Game.existence(without).getMagicule());

        // Beyond 25 blocks nothing is gained; a large EP fills magicule only to its maximum.
        kill(level, 40, 1000, without);
        assertEquals(500 + 1000 * NecromancerSkill.CONFIG.NecromancerDeathMPGain, Game.existence(necromancer).getMagicule(), 1e-9);
        kill(level, 0, 1_000_000, without);
        assertEquals(Game.existence(necromancer).getMaxMagicule(), Game.existence(necromancer).getMagicule());
    }

    private static Player player(Level level, boolean mastered) {
        Player player = Game.player(level);
        ManasSkillInstance instance = Game.learn(player, TrAddonUniqueSkills.NECROMANCER);
        // Mastery is set to the skill's own maximum, so the test keeps holding if that maximum
        // changes.
        if (mastered) instance.setMastery(instance.getSkill().getMaxMastery());
        // Both skill holders are toggled, so mastery is the only difference between them.
        Game.skills(player).toggleSkill(instance.getSkill());
        return player;
    }

    private static void kill(Level level, double x, double ep, Player killer) {
        LivingEntity mob = Game.mob(level, x, 0, 0);
        Game.existence(mob).setEP(ep);
        // 1000 damage is expected to kill the skeleton outright, so this hit triggers the death.
        mob.hurt(Game.physicalHit(killer), 1000);
    }
}
