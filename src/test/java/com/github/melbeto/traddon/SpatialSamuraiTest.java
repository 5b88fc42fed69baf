/*
 * Tests for the Spatial Samurai unique skill against mobs with 1000 health. With the skill slotted
 * or toggled, a physical hit adds a cleave bonus paid for with magicule, and a mode-0 press fires
 * a severance cutter projectile for 100 magicule. The level, player and learned skill are instance
 * fields, which JUnit builds afresh for each test method, so no state crosses tests.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.*;

import com.github.melbeto.traddon.ability.skill.unique.SpatialSamuraiSkill;
import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;
import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.entity.projectile.magic.SeveranceCutterProjectile;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.AbilitySlot;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpatialSamuraiTest {
    /**
     * Max and current health given to every test mob; the cleave bonus is derived from it.
     */
    static final float HP = 1000;
    final TrAddonSkillConfig.SpatialSamurai c = SpatialSamuraiSkill.CONFIG;
    final Level level = new Level();
    final Player player = Game.player(level);
    final ManasSkill skill = TrAddonUniqueSkills.SPATIAL_SAMURAI.get();
    final ManasSkillInstance instance = Game.learn(player, TrAddonUniqueSkills.SPATIAL_SAMURAI);
    final IExistence energy = Game.existence(player);
    /**
     * A full cleave adds max health times cleaveMaxHealthMultiplier, priced at
     * cleaveMagiculePerDamage per bonus point. For example, a multiplier of 0.1 gives 100 extra
     * damage.
     */
    final double bonus = HP * c.cleaveMaxHealthMultiplier, cost = bonus * c.cleaveMagiculePerDamage;

    @BeforeAll
    static void start() {
        assertNotNull(Game.CONFIG_FOLDER);
    }

    /**
     * Spawns a mob at height 0 and raises both its max and current health to HP.
     */
    LivingEntity mob(double x, double z) {
        LivingEntity mob = Game.mob(level, x, 0, z);
        mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(HP);
        mob.setHealth(HP);
        return mob;
    }

    List<SeveranceCutterProjectile> cutters() {
        // Cutters within 50 blocks of the origin on each axis, which covers every tested position.
        return level.getEntitiesOfClass(SeveranceCutterProjectile.class, new AABB(-50, -50, -50, 50, 50, 50));
    }

    /**
     * Width along x of the first cutter's box, compared with the configured size.
     */
    double cutterSize() {
        AABB box = cutters().get(0).getBoundingBox();
        return box.maxX() - box.minX();
    }

    @Test
    void slottedHitCleavesAndPressFiresCutter() {
        LivingEntity mob = mob(0, 10);
        TensuraStorages.getSlotsFrom(player).add(new AbilitySlot(skill));
        energy.setMagicule(cost + 100);

        // The attack deals the base 1 plus the full bonus and spends exactly cost, leaving 100.
        player.attack(mob);
        assertEquals(HP - 1 - bonus, mob.getHealth(), 1e-3);
        assertEquals(100, energy.getMagicule(), 1e-6);

        mob.setHealth(HP);
        // The press spends the last 100 on one cutter. Within 10 ticks it hits the mob ahead for
        // projectileDamage and is gone, mastery rises to 1, and the cooldown has run down by those
        // ticks, never below 0.
        Game.skills(player).pressSkill(skill, 0, 0);
        assertEquals(1, cutters().size());
        assertEquals(0, energy.getMagicule(), 1e-6);
        Game.tick(level, 10);
        assertEquals(HP - c.projectileDamage, mob.getHealth(), 1e-3);
        assertTrue(cutters().isEmpty());
        assertEquals(1, instance.getMastery());
        assertEquals(Math.max(0, c.projectileCooldown - 10), instance.getCoolDown(0));
    }

    @Test
    void cleaveNeedsSlotOrToggleAndPhysicalHitAndSharesShortMagicule() {
        LivingEntity mob = mob(0, 2);
        energy.setMagicule(cost);
        player.attack(mob); // neither slotted nor toggled
        // Only the base 1 damage lands and the magicule is untouched.
        assertEquals(HP - 1, mob.getHealth(), 1e-3);
        assertEquals(cost, energy.getMagicule(), 1e-6);

        Game.skills(player).toggleSkill(skill);
        mob.setHealth(HP);
        // Toggled, but a magic hit is not cleaved and costs nothing.
        mob.hurt(Game.magicHit(player), 5);
        assertEquals(HP - 5, mob.getHealth(), 1e-3);
        assertEquals(cost, energy.getMagicule(), 1e-6);

        energy.setMagicule(cost / 4); // a quarter of the cost buys a quarter of the bonus
        mob.setHealth(HP);
        player.attack(mob);
        // The bonus scales with the magicule on hand, which is drained to 0.
        assertEquals(HP - 1 - bonus / 4, mob.getHealth(), 1e-3);
        assertEquals(0, energy.getMagicule(), 1e-6);
        mob.setHealth(HP);
        player.attack(mob); // nothing left: a plain hit
        assertEquals(HP - 1, mob.getHealth(), 1e-3);
    }

    @Test
    void cutterNeedsMagiculeKeepsCooldownAndUsesMasteredValuesAlongTheLook() {
        LivingEntity ahead = mob(0, 10), left = mob(-10, 0);
        // 99 is short of the cutter's 100, so nothing fires, nothing is spent, no mastery is
        // gained and no cooldown starts.
        energy.setMagicule(99);
        Game.skills(player).pressSkill(skill, 0, 0);
        assertTrue(cutters().isEmpty());
        assertEquals(99, energy.getMagicule(), 1e-6);
        assertEquals(0, instance.getMastery());
        assertFalse(instance.onCoolDown(0));

        energy.setMagicule(200);
        Game.skills(player).pressSkill(skill, 0, 0);
        Game.skills(player).pressSkill(skill, 0, 0); // on cooldown
        assertEquals(1, cutters().size());
        // Only one cutter was paid for, so the second press was refused by the cooldown.
        assertEquals(100, energy.getMagicule(), 1e-6);
        assertEquals(c.projectileSize, cutterSize(), 1e-6);
        Game.tick(level, 10);

        // At mastery 100 the cutter uses the mastered size and damage. The cooldown is cleared by
        // hand so the press can fire.
        instance.setMastery(100);
        instance.setCoolDown(0, 0);
        player.moveTo(0, 0, 0, 90, 0); // looks along -x
        ahead.setHealth(HP);
        Game.skills(player).pressSkill(skill, 0, 0);
        assertEquals(c.projectileSizeMastered, cutterSize(), 1e-6);
        Game.tick(level, 10);
        // The cutter follows the look direction: the left mob takes projectileDamageMastered and
        // the mob ahead takes nothing.
        assertEquals(HP - c.projectileDamageMastered, left.getHealth(), 1e-3);
        assertEquals(HP, ahead.getHealth(), 1e-3);
    }

    @Test
    void modeCyclingFlipsUntilMasteredThenWrapsBothWays() {
        StringBuilder modes = new StringBuilder();
        // Records nextMode from modes 0, 1 and 2, forward then reverse, first unmastered and then
        // at mastery 100. Unmastered, 0 and 1 swap in both directions; mastered, forward gives 1,
        // 2, 0 and reverse gives 2, 0, 1.
        for (int mastery : new int[] {0, 100}) {
            instance.setMastery(mastery);
            for (boolean reverse : new boolean[] {false, true}) {
                for (int mode = 0; mode < 3; mode++) modes.append(skill.nextMode(player, instance, mode, reverse));
            }
        }
        assertEquals("100" + "100" + "120" + "201", modes.toString()); // from 2 unmastered: back to 0
    }
}
