/*
 * Tests for the Total Reflection unique skill. While toggled, magic damage with an attacker is
 * nullified and dealt to that attacker instead. Magic with no attacker, or from the holder itself,
 * is only nullified, physical hits pass, and a reflected hit is not reflected again.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.*;

import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

import io.github.manasmods.tensura.damage.TensuraDamageTypes;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TotalReflectionTest {
    @BeforeAll static void start() { assertNotNull(Game.CONFIG_FOLDER); }

    /**
     * Learns the skill and switches it on for any living entity, player or mob.
     */
    static void toggle(LivingEntity entity) {
        Game.learn(entity, TrAddonUniqueSkills.TOTAL_REFLECTION);
        Game.skills(entity).toggleSkill(TrAddonUniqueSkills.TOTAL_REFLECTION.get());
    }

    /**
     * Health lost, which is meaningful only when the entity started at full health.
     */
    static float lost(LivingEntity e) { return e.getMaxHealth() - e.getHealth(); }

    @Test void toggledPlayerReflectsMobMagic() {
        Level level = new Level();
        Player player = Game.player(level);
        var mob = Game.mob(level, 2, 0, 0);
        toggle(player);

        player.hurt(Game.magicHit(mob), 5);
        assertEquals(0, lost(player));
        assertEquals(5, lost(mob));
    }

    @Test void reflectsOnlyToggledMagicAndNeverBouncesBack() {
        Level level = new Level();
        Player off = Game.player(level);
        var mob = Game.mob(level, 2, 0, 0);
        Game.learn(off, TrAddonUniqueSkills.TOTAL_REFLECTION);
        off.hurt(Game.magicHit(mob), 5);
        assertEquals(5, lost(off), "skill off");
        assertEquals(0, lost(mob));

        Player on = Game.player(level);
        toggle(on);
        on.hurt(Game.physicalHit(mob), 5);
        assertEquals(5, lost(on), "physical hit");
        assertEquals(0, lost(mob));

        on.setHealth(on.getMaxHealth());
        on.hurt(TensuraDamageTypes.getDamageSource(level, TensuraDamageTypes.EARTH_ELEMENTAL), 5);
        on.hurt(Game.magicHit(on), 5);
        assertEquals(0, lost(on), "magic without an attacker, or its own, is nullified");

        // A toggled mob attacks a toggled player. The player reflects the hit, and the mob's own
        // skill nullifies the returned hit without sending it back, so neither loses health.
        var mirror = Game.mob(level, 3, 0, 0);
        toggle(mirror);
        on.hurt(Game.magicHit(mirror), 5);
        assertEquals(0, lost(on));
        assertEquals(0, lost(mirror), "a reflected hit is not reflected again");
    }
}
