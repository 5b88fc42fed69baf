/*
 * Tests the Origin unique skill. Learning it blesses the holder, and toggling it grants eight
 * attribute bonuses from the config plus a self-regeneration effect. While the skill is toggled
 * and a player is below its effective max health, each tick increments an activatedTimes counter
 * and can award mastery. The last test checks that negative mastery blocks both toggling and
 * blessing.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.*;

import com.github.melbeto.traddon.ability.skill.unique.OriginSkill;
import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;
import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.storage.TensuraStorages;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OriginTest {
    final TrAddonSkillConfig.Origin c = OriginSkill.CONFIG;
    final Level level = new Level();
    final Player player = Game.player(level);
    final ManasSkill skill = TrAddonUniqueSkills.ORIGIN.get();
    final ManasSkillInstance instance = Game.learn(player, TrAddonUniqueSkills.ORIGIN);
    /**
     * Holder for self-regeneration, used to read its presence and amplifier.
     */
    final Holder<MobEffect> regen = TensuraMobEffects.getReference(TensuraMobEffects.SELF_REGENERATION);

    @BeforeAll
    static void start() {
        assertNotNull(Game.CONFIG_FOLDER);
    }

    double[] bonuses() {
        // The attribute order here fixes the order of the expected arrays below.
        return Stream.of(TensuraAttributes.MELEE_DODGE_CHANCE, TensuraAttributes.PROJECTILE_DODGE_CHANCE,
                TensuraAttributes.DODGE_NEGATE_CHANCE, TensuraAttributes.ABILITY_LEARNING_GAIN,
                TensuraAttributes.ABILITY_MASTERY_GAIN, TensuraAttributes.AURA_GAIN,
                TensuraAttributes.MAGICULE_GAIN, TensuraAttributes.CHANT_SPEED)
                .mapToDouble(player::getAttributeValue).toArray();
    }

    int counted() {
        return instance.getOrCreateTag().getInt("activatedTimes");
    }

    @Test
    void learnBlessesToggleGivesBonusesAndRegenHurtTickGivesMastery() {
        // The player is already blessed here because the field initializer learned the skill.
        assertTrue(Game.existence(player).isBlessed());
        Game.skills(player).toggleSkill(skill);
        // Every value comes from the config except chant speed, which goes from its base of 1 to
        // 2.
        assertArrayEquals(new double[] {c.meleeDodge, c.projectileDodge, c.dodgeNegation, c.learningPoint,
                c.masteryPoint, c.auraPercentage, c.magiculePercentage, 2}, bonuses(), 1e-9);
        // Amplifiers are zero-based, so configured level n appears as amplifier n-1.
        assertEquals(c.regenLevel - 1, player.getEffect(regen).getAmplifier());

        // Health is taken below its maximum so that the next tick counts as an activation.
        player.setHealth(player.getMaxHealth() - 5);
        Game.tick(level, 1);
        // The first counted tick, counter value 0, awards one mastery point.
        assertEquals(1, instance.getMastery());
        assertEquals(1, counted());

        Game.skills(player).toggleSkill(skill);
        // Toggling off removes every bonus, and chant speed returns to 1.
        assertArrayEquals(new double[] {0, 0, 0, 0, 0, 0, 0, 1}, bonuses(), 1e-9);
        assertFalse(player.hasEffect(regen));
    }

    @Test
    void tickCountsOnlyWhileToggledAndBelowEffectiveMaxHealth() {
        int every = OriginSkill.BASE_CONFIG.Mastery.masteryActivateTime;
        player.setHealth(player.getMaxHealth() - 5);
        // While the skill is not toggled, ticks neither count nor award mastery, even though the
        // player is hurt.
        Game.tick(level, 3); // not toggled
        assertEquals(0, instance.getMastery());
        assertEquals(0, counted());

        Game.skills(player).toggleSkill(skill);
        // The effect is removed so the ticks below must reapply it.
        player.removeEffect(regen);
        Game.tick(level, every + 1); // counts 0 and `every` give a point each
        assertEquals(2, instance.getMastery());
        assertEquals(every + 1, counted());
        assertTrue(player.hasEffect(regen));

        player.removeEffect(regen); // 15 of 20 with 5 severed counts as full: no regen, no count
        // An effective max health of 20 - 5 = 15 equals the current health of 15, so the player
        // counts as full.
        TensuraStorages.getEffectFrom(player).setSeveranceAmount(5);
        Game.tick(level, 3);
        assertEquals(every + 1, counted());
        assertFalse(player.hasEffect(regen));

        LivingEntity mob = Game.mob(level, 3, 0, 0); // a non-player at full health: regen, no mastery
        ManasSkillInstance mobOrigin = Game.learn(mob, TrAddonUniqueSkills.ORIGIN);
        Game.skills(mob).toggleSkill(skill);
        mob.removeEffect(regen);
        Game.tick(level, 1);
        assertTrue(mob.hasEffect(regen));
        // Only players gain mastery, so the mob's regeneration comes without a point.
        assertEquals(0, mobOrigin.getMastery());
    }

    @Test
    void negativeMasteryNeitherTogglesNorBlesses() {
        instance.setMastery(-1);
        Game.skills(player).toggleSkill(skill);
        // The toggle is refused outright, so no bonus is applied.
        assertFalse(instance.isToggled());
        assertEquals(0, player.getAttributeValue(TensuraAttributes.MELEE_DODGE_CHANCE));

        Player other = Game.player(level);
        // A standalone instance with negative mastery is passed straight to onLearnSkill, so the
        // blessing check is exercised without a regular learn.
        ManasSkillInstance copy = new ManasSkillInstance(skill);
        copy.setMastery(-1);
        skill.onLearnSkill(copy, other);
        assertFalse(Game.existence(other).isBlessed());
    }
}
