/*
 * Tests the Photon Blade intrinsic skill. Toggling it applies an effect that every tick renews to
 * its full duration, and toggling off or forgetting the skill removes that effect. While the
 * effect is on, the player's attack deals the configured base damage on top of normal attack
 * damage, at most once per tick. At maximum mastery the mastered value replaces the base value in
 * that extra damage.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.*;

import com.github.melbeto.traddon.ability.skill.intrinsic.PhotonBladeSkill;
import com.github.melbeto.traddon.registry.effect.TrAddonMobEffects;
import com.github.melbeto.traddon.registry.skill.TrAddonIntrinsicSkills;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PhotonBladeTest {
    /**
     * Reading the field loads Game so the mod starts before any registry is used.
     */
    @BeforeAll static void start() { assertNotNull(Game.CONFIG_FOLDER); }

    static Holder<MobEffect> blade() {
        return TrAddonMobEffects.getReference(TrAddonMobEffects.PHOTON_BLADE);
    }

    @Test
    void toggledBladeAddsLightDamageToAttack() {
        Level level = new Level();
        Player player = Game.player(level);
        LivingEntity mob = Game.mob(level, 1, 0, 0);
        ManasSkillInstance skill = Game.learn(player, TrAddonIntrinsicSkills.PHOTON_BLADE);
        // Attack damage is read before toggling; the expected values treat it as unchanged by the
        // effect.
        float hit = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);

        Game.skills(player).toggleSkill(skill.getSkill());
        assertTrue(player.hasEffect(blade()));
        player.attack(mob);

        // The skeleton starts at 20 health and loses the bonus plus the normal hit, for 20 - base
        // - hit.
        assertEquals(20 - (float) PhotonBladeSkill.CONFIG.photonBladeBaseDamage - hit, mob.getHealth(), 1e-4);
    }

    @Test
    void ticksRenewTheEffectWhileToggledOffAndForgetRemoveIt() {
        Level level = new Level();
        Player player = Game.player(level);
        LivingEntity mob = Game.mob(level, 1, 0, 0);
        ManasSkillInstance skill = Game.learn(player, TrAddonIntrinsicSkills.PHOTON_BLADE);

        Game.skills(player).toggleSkill(skill.getSkill());
        int full = player.getEffect(blade()).getDuration();
        Game.tick(level, 5);
        // After five ticks the duration still equals the full value, so each tick renews it.
        assertEquals(full, player.getEffect(blade()).getDuration());

        Game.skills(player).toggleSkill(skill.getSkill());
        assertFalse(player.hasEffect(blade()));
        player.attack(mob);
        // While the skill is toggled off, the attack deals only its normal damage.
        assertEquals(20 - player.getAttributeValue(Attributes.ATTACK_DAMAGE), mob.getHealth(), 1e-4);
        Game.tick(level, 1);
        // Ticks do not restore the effect while the skill is off.
        assertFalse(player.hasEffect(blade()));

        Game.skills(player).toggleSkill(skill.getSkill());
        Game.skills(player).forgetSkill(skill.getSkill());
        // Forgetting the skill while it is toggled on also removes the effect.
        assertFalse(player.hasEffect(blade()));
    }

    @Test
    void bonusOncePerTickAndMasteredValueAtMaxMastery() {
        Level level = new Level();
        Player player = Game.player(level);
        LivingEntity mob = Game.mob(level, 1, 0, 0);
        // A max health of 100 keeps the skeleton alive through four hits.
        mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        mob.setHealth(100);
        ManasSkillInstance skill = Game.learn(player, TrAddonIntrinsicSkills.PHOTON_BLADE);
        Game.skills(player).toggleSkill(skill.getSkill());
        float hit = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        float base = (float) PhotonBladeSkill.CONFIG.photonBladeBaseDamage;

        player.attack(mob);
        player.attack(mob);
        // Two attacks in the same tick add the bonus once but the normal hit twice.
        assertEquals(100 - base - 2 * hit, mob.getHealth(), 1e-4);

        Game.tick(level, 1);
        player.attack(mob);
        // After a tick the bonus applies again, for two bonuses over three hits.
        assertEquals(100 - 2 * base - 3 * hit, mob.getHealth(), 1e-4);

        skill.setMastery(skill.getSkill().getMaxMastery());
        Game.tick(level, 1);
        player.attack(mob);
        // The fourth attack adds photonBladeMasteredExtraDamage instead of a third base bonus, so
        // base is still counted twice.
        assertEquals(100 - 2 * base - (float) PhotonBladeSkill.CONFIG.photonBladeMasteredExtraDamage - 4 * hit,
                mob.getHealth(), 1e-4);
    }
}
