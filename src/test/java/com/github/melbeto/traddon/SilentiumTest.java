/*
 * Tests for the Silentium unique skill. While toggled on, damage whose type has the SOUND tag is
 * nullified, and so is damage with the id acid. An id containing liquid is nullified even while
 * the skill is off, and physical and magic hits pass. A mode-0 press starts a cooldown from
 * config, with 400 ticks used when the config holds 0.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.*;

import com.github.melbeto.traddon.ability.skill.unique.SilentiumSkill;
import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.data.TensuraTags;

import java.util.Set;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SilentiumTest {
    @BeforeAll static void start() { assertNotNull(Game.CONFIG_FOLDER); }

    /**
     * Damage from one 6-point hit, measured from full health.
     */
    static float taken(LivingEntity target, DamageSource source) {
        target.setHealth(target.getMaxHealth());
        target.hurt(source, 6);
        return target.getMaxHealth() - target.getHealth();
    }

    /**
     * Builds a source whose type has only the given id and, when sound is set, the SOUND tag, so
     * each test controls which check applies.
     */
    static DamageSource hit(String id, LivingEntity by, boolean sound) {
        return new DamageSource(new DamageType(id, sound ? Set.of(TensuraTags.DamageTypes.SOUND) : Set.of()), by, by);
    }

    @Test void toggledSilentiumNullifiesSoundAndAcidAndPressCoolsDown() {
        Level level = new Level();
        Player player = Game.player(level);
        var mob = Game.mob(level, 2, 0, 0);
        ManasSkill skill = TrAddonUniqueSkills.SILENTIUM.get();
        ManasSkillInstance silentium = Game.learn(player, TrAddonUniqueSkills.SILENTIUM);
        Game.skills(player).toggleSkill(skill);

        assertEquals(0, taken(player, hit("sonic_boom", mob, true)));
        assertEquals(0, taken(player, hit("acid", mob, false)));
        Game.skills(player).pressSkill(skill, 0, 0);
        assertEquals(SilentiumSkill.CONFIG.acousticNullCooldown, silentium.getCoolDown(0));
    }

    @Test void onlySoundNeedsTheToggleAndOtherDamagePasses() {
        Level level = new Level();
        Player player = Game.player(level);
        var mob = Game.mob(level, 2, 0, 0);
        Game.learn(player, TrAddonUniqueSkills.SILENTIUM);

        assertEquals(6, taken(player, hit("sonic_boom", mob, true)), "sound while off");
        // This id has no SOUND tag and the skill is still off, so only the liquid match can
        // explain the 0.
        assertEquals(0, taken(player, hit("tensura.liquid_poison", mob, false)), "liquid anywhere in the id, even off");
        Game.skills(player).toggleSkill(TrAddonUniqueSkills.SILENTIUM.get());
        assertEquals(6, taken(player, Game.physicalHit(mob)), "physical");
        assertEquals(6, taken(player, Game.magicHit(mob)), "magic");
    }

    @Test void onlyMode0PressCoolsDownWithFallbackForUnsetConfig() {
        Level level = new Level();
        Player player = Game.player(level);
        ManasSkill skill = TrAddonUniqueSkills.SILENTIUM.get();
        ManasSkillInstance silentium = Game.learn(player, TrAddonUniqueSkills.SILENTIUM);

        // A press in mode 1 starts no cooldown.
        Game.skills(player).pressSkill(skill, 0, 1);
        assertFalse(silentium.onCoolDown(1), "mode 1 does nothing");
        int configured = SilentiumSkill.CONFIG.acousticNullCooldown;
        // The config is shared static state. The finally block restores it even if the assertion
        // fails, so other tests keep the loaded value.
        try {
            SilentiumSkill.CONFIG.acousticNullCooldown = 0;
            Game.skills(player).pressSkill(skill, 0, 0);
            // With acousticNullCooldown set to 0, the press falls back to 400 ticks.
            assertEquals(400, silentium.getCoolDown(0));
        } finally {
            SilentiumSkill.CONFIG.acousticNullCooldown = configured;
        }
    }
}
