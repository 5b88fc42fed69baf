/*
 * Tests for the Refractive Shell intrinsic skill, run through the Game helpers. Each test builds a
 * fresh Level with a player who learns the skill and holds it in mode 0, then checks movement
 * speed, health and magicule. Expected values are read from RefractiveShellSkill.CONFIG, so the
 * tests follow whatever config is loaded.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.*;

import com.github.melbeto.traddon.ability.skill.intrinsic.RefractiveShellSkill;
import com.github.melbeto.traddon.registry.skill.TrAddonIntrinsicSkills;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.storage.ep.IExistence;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RefractiveShellTest {
    /**
     * Reading Game.CONFIG_FOLDER initialises the Game class, and the check fails the whole class
     * if the folder is null.
     */
    @BeforeAll static void start() { assertNotNull(Game.CONFIG_FOLDER); }

    /**
     * Magicule charged per point of magic damage the held shell absorbs, so a 5-point hit costs 5
     * * COST. As a static field it is read when the class initialises, before start() runs.
     */
    static final double COST = RefractiveShellSkill.CONFIG.magiculeCostRefractiveShell;

    @Test
    void heldShellSpeedsUpAndPaysMagicHitsWithMagicule() {
        Level level = new Level();
        Player player = Game.player(level);
        LivingEntity mob = Game.mob(level, 1, 0, 0);
        ManasSkill shell = Game.learn(player, TrAddonIntrinsicSkills.REFRACTIVE_SHELL).getSkill();
        Game.existence(player).setMagicule(100);
        // Base speed before the hold, used both for the multiplier while held and for the check
        // after release.
        double speed = player.getAttributeValue(Attributes.MOVEMENT_SPEED);

        Game.skills(player).holdSkill(shell, 0);
        assertEquals(speed * RefractiveShellSkill.CONFIG.refractiveShellSpeed, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        // hurt returns false and health stays at 20 because the shell takes the whole 5-point
        // magic hit, which assumes the config keeps 5 * COST within 100.
        assertFalse(player.hurt(Game.magicHit(mob), 5));
        assertEquals(20, player.getHealth());
        assertEquals(100 - 5 * COST, Game.existence(player).getMagicule(), 1e-9);

        // Releasing must remove the speed modifier exactly, giving back the base value.
        Game.skills(player).releaseSkill();
        assertEquals(speed, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
    }

    @Test
    void onlyUnpaidMagicDamageGetsThroughAndOtherDamagePasses() {
        Level level = new Level();
        Player player = Game.player(level);
        LivingEntity mob = Game.mob(level, 1, 0, 0);
        ManasSkill shell = Game.learn(player, TrAddonIntrinsicSkills.REFRACTIVE_SHELL).getSkill();
        IExistence energy = Game.existence(player);
        Game.skills(player).holdSkill(shell, 0);

        // Three COSTs pay for 3 of the 7 points. The unpaid 4 get through (20 - 4 = 16) and
        // magicule ends at 0, so the shell spends what it has rather than refusing the hit.
        energy.setMagicule(3 * COST);
        player.hurt(Game.magicHit(mob), 7);
        assertEquals(20 - 4, player.getHealth(), 1e-4);
        assertEquals(0, energy.getMagicule(), 1e-9);

        // With plenty of magicule, the physical 3-point hit and the severance 2-point hit both
        // land in full (20 - 5 = 15) and cost nothing, so severance is not paid for here.
        player.setHealth(20);
        energy.setMagicule(100 * COST);
        player.hurt(Game.physicalHit(mob), 3);
        player.hurt(new DamageSource(TensuraDamageTypes.SEVERANCE, mob, mob), 2);
        assertEquals(15, player.getHealth(), 1e-4);
        assertEquals(100 * COST, energy.getMagicule(), 1e-9);

        Game.skills(player).releaseSkill();
        // After release a magic hit lands fully (15 - 5 = 10) and no magicule is taken.
        player.hurt(Game.magicHit(mob), 5);
        assertEquals(10, player.getHealth(), 1e-4);
        assertEquals(100 * COST, energy.getMagicule(), 1e-9);
    }

    @Test
    void holdEndsWhenA20TickCheckFindsTooLittleMagicule() {
        Level level = new Level();
        Player player = Game.player(level);
        ManasSkill shell = Game.learn(player, TrAddonIntrinsicSkills.REFRACTIVE_SHELL).getSkill();
        var instance = Game.skills(player).getSkill(shell).orElseThrow();
        // check is the mode-0 magicule cost of one periodic payment. Starting with 1.5 of it pays
        // one check but not a second.
        double check = ((Skill) shell).getMagiculeCost(player, instance, 0);
        Game.existence(player).setMagicule(1.5 * check);
        double speed = player.getAttributeValue(Attributes.MOVEMENT_SPEED);

        Game.skills(player).holdSkill(shell, 0);
        // After 20 ticks one payment has been taken, leaving 0.5 * check, and the shell is still
        // up.
        Game.tick(level, 20);
        assertEquals(0.5 * check, Game.existence(player).getMagicule(), 1e-9);
        assertTrue(RefractiveShellSkill.hasDispersion(player));
        // One more tick ends the hold because the leftover is too little. Speed returns to base
        // and the leftover is not charged.
        Game.tick(level, 1);
        assertFalse(RefractiveShellSkill.hasDispersion(player));
        assertEquals(speed, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(0.5 * check, Game.existence(player).getMagicule(), 1e-9);
    }
}
