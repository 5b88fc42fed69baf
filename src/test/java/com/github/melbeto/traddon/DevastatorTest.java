/*
 * Exercises Devastator through its effects, attributes and hits. Toggling keeps Atomic
 * Annihilation up. Slotting the skill makes owner-caused physical hits deal more damage, drain
 * spiritual health and wear gear. Hits on feared targets bring Despair, projectiles pass through
 * the toggled owner, End of Days needs magicule and spares allies and distant mobs, and kills
 * stack Post-Mortem Surge. The effect holders and the skill are looked up once in start and shared
 * by all the tests.
 */
package com.github.melbeto.traddon;

import static com.github.melbeto.traddon.ability.skill.unique.DevastatorSkill.CONFIG;
import static org.junit.jupiter.api.Assertions.*;

import com.github.melbeto.traddon.registry.effect.TrAddonMobEffects;
import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.entity.monster.BarghestEntity;
import io.github.manasmods.tensura.entity.projectile.magic.SeveranceCutterProjectile;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.registry.entity.MonsterEntityTypes;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.AbilitySlot;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DevastatorTest {
    /**
     * Filled in start, before any test runs, and only read after that.
     */
    private static Holder<MobEffect> ATOMIC, SURGE, DESPAIR;
    private static ManasSkill SKILL;

    @BeforeAll
    static void start() {
        assertNotNull(Game.CONFIG_FOLDER);
        ATOMIC = TrAddonMobEffects.getReference(TrAddonMobEffects.ATOMIC_ANNIHILATION);
        SURGE = TrAddonMobEffects.getReference(TrAddonMobEffects.POST_MORTEM_SURGE);
        DESPAIR = TrAddonMobEffects.getReference(TrAddonMobEffects.DESPAIR);
        SKILL = TrAddonUniqueSkills.DEVASTATOR.get();
    }

    private static ItemStack equip(LivingEntity entity, EquipmentSlot slot) {
        ItemStack stack = new ItemStack(new Item(1000));
        entity.setItemSlot(slot, stack);
        return stack;
    }

    private static double spirit(LivingEntity entity) {
        return Game.existence(entity).getSpiritualHealth();
    }

    @Test
    void toggledSlottedDevastatorWearsBoostsAndFeedsOnKills() {
        Level level = new Level();
        Player player = Game.player(level);
        Game.learn(player, TrAddonUniqueSkills.DEVASTATOR);
        TensuraStorages.getSlotsFrom(player).add(new AbilitySlot(SKILL));
        Game.skills(player).toggleSkill(SKILL);
        Game.tick(level, 2500); // past the effect's own 2400 ticks: the skill's tick renews it
        assertTrue(player.hasEffect(ATOMIC));

        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(10);
        Skeleton mob = Game.mob(level, 1, 0, 0);
        // Helmet, chest and weapon are each worn by the owner's physical hit.
        ItemStack[] gear = {equip(mob, EquipmentSlot.HEAD), equip(mob, EquipmentSlot.BODY), equip(mob, EquipmentSlot.MAINHAND)};
        player.attack(mob);
        // With the default 1.5 multiplier the hit deals 15: health falls to 5 and spiritual health
        // to 100 − 7.5 = 92.5. Gear wear is (int)(10 × 0.4) = 4, taken from the base 10 rather
        // than the boosted 15.
        double dealt = 10 * CONFIG.physicalDamageMultiplier;
        assertEquals(20 - dealt, mob.getHealth(), 1e-4);
        assertEquals(100 - dealt * CONFIG.spiritualDamageMultiplier, spirit(mob), 1e-4);
        for (ItemStack stack : gear) assertEquals((int) (10 * CONFIG.armorDurability), stack.getDamageValue());

        // The second hit of 15 kills the mob with 5 health left. That kill starts Surge at
        // amplifier 0, so attack becomes 10 × 1.5 = 15.
        player.attack(mob);
        assertTrue(mob.isRemoved());
        assertEquals(0, player.getEffect(SURGE).getAmplifier());
        assertEquals(10 * (1 + CONFIG.surgeAttack), player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);

        // Toggling off removes both effects, and with them the Surge attack bonus, so attack is
        // back to 10.
        Game.skills(player).toggleSkill(SKILL);
        assertFalse(player.hasEffect(ATOMIC));
        assertFalse(player.hasEffect(SURGE));
        assertEquals(10, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
    }

    @Test
    void wearAndBoostNeedTheSlotAndAPhysicalHit() {
        Level level = new Level();
        Player owner = Game.player(level);
        ManasSkillInstance instance = Game.learn(owner, TrAddonUniqueSkills.DEVASTATOR);
        Skeleton mob = Game.mob(level, 1, 0, 0);
        ItemStack helmet = equip(mob, EquipmentSlot.HEAD);
        ItemStack sword = equip(mob, EquipmentSlot.MAINHAND);

        // not slotted: nothing worn, nothing boosted
        mob.hurt(Game.physicalHit(owner), 2);
        owner.hurt(Game.physicalHit(mob), 1);
        assertEquals(18, mob.getHealth(), 1e-4);
        assertEquals(100, spirit(mob), 1e-4);
        assertEquals(0, helmet.getDamageValue());
        assertEquals(0, sword.getDamageValue());

        TensuraStorages.getSlotsFrom(owner).add(new AbilitySlot(SKILL));
        // slotted, but a magic hit: no wear, no boost, no spiritual damage
        mob.hurt(Game.magicHit(owner), 2);
        assertEquals(16, mob.getHealth(), 1e-4);
        assertEquals(100, spirit(mob), 1e-4);
        assertEquals(0, helmet.getDamageValue());
        // physical but thrown (direct entity not the owner): boosted, yet no wear
        mob.hurt(new DamageSource(DamageTypes.MOB_ATTACK, new SeveranceCutterProjectile(level, owner), owner), 2);
        double thrown = 2 * CONFIG.physicalDamageMultiplier, soul = 100 - thrown * CONFIG.spiritualDamageMultiplier;
        assertEquals(16 - thrown, mob.getHealth(), 1e-4);
        assertEquals(soul, spirit(mob), 1e-4);
        assertEquals(0, helmet.getDamageValue());

        // a weak physical hit still wears 1; mastered, the spiritual part takes the master multiplier
        instance.setMastery(SKILL.getMaxMastery());
        // A hit of 1 becomes 1.5, leaving 11.5 health. Mastered, the spiritual loss is 1.5 × 1 =
        // 1.5, so spirit goes from 98.5 to 97. (int)(1 × 0.4) is 0, yet each item still wears 1.
        mob.hurt(Game.physicalHit(owner), 1);
        double dealt = CONFIG.physicalDamageMultiplier;
        assertEquals(16 - thrown - dealt, mob.getHealth(), 1e-4);
        assertEquals(soul - dealt * CONFIG.masterDamageMultiplier, spirit(mob), 1e-4);
        assertEquals(1, helmet.getDamageValue());
        assertEquals(1, sword.getDamageValue());

        // a hit taken wears the attacker's main hand by the config amount
        owner.hurt(Game.physicalHit(mob), 1);
        assertEquals(1 + CONFIG.weaponDurability, sword.getDamageValue());
        assertEquals(1, helmet.getDamageValue());
    }

    @Test
    void hitsOnFearedTargetsBringDespairThatHurtsEveryFortyTicksAndGrounds() {
        Level level = new Level();
        Skeleton mob = Game.mob(level, 1, 0, 0);
        Game.learn(mob, TrAddonUniqueSkills.DEVASTATOR);
        TensuraStorages.getSlotsFrom(mob).add(new AbilitySlot(SKILL)); // slotted, not toggled
        Player calm = Game.player(level), flyer = Game.player(level), creative = Game.player(level);
        // Raising max spiritual health to 1000 makes the 1% Despair tick come to 10.
        flyer.getAttribute(TensuraAttributes.MAX_SPIRITUAL_HEALTH).setBaseValue(1000);
        // Creative building makes this player keep flight when Despair grounds the others.
        creative.getAbilities().instabuild = true;
        for (Player p : new Player[] {flyer, creative}) {
            p.getAbilities().mayfly = p.getAbilities().flying = true;
            p.addEffect(new MobEffectInstance(TensuraMobEffects.getReference(TensuraMobEffects.FEAR), 1000, 0));
        }
        // All three take a magic hit from the slotted mob, but only the two with Fear get Despair.
        for (Player p : new Player[] {calm, flyer, creative}) p.hurt(Game.magicHit(mob), 1);
        assertFalse(calm.hasEffect(DESPAIR));
        assertTrue(flyer.hasEffect(DESPAIR));

        Game.tick(level, 20); // remaining 100..81: no multiple of 40 yet
        assertEquals(1000, spirit(flyer), 1e-4);
        assertTrue(flyer.getAbilities().flying);

        Game.tick(level, 1); // remaining 80
        assertEquals(1000 - 10, spirit(flyer), 1e-4); // 1% of max spiritual health
        assertEquals(100 - 5, spirit(creative), 1e-4); // at least 5
        assertFalse(flyer.getAbilities().mayfly);
        assertFalse(flyer.getAbilities().flying);
        assertTrue(creative.getAbilities().mayfly);
        assertTrue(creative.getAbilities().flying);
    }

    @Test
    void projectilesPassThroughTheOwnerOnlyWhileToggled() {
        Level level = new Level();
        Player player = Game.player(level);
        // The player stands at z = 5, straight ahead of the mob, which faces +z from the origin.
        player.setPos(0, 0, 5);
        Game.learn(player, TrAddonUniqueSkills.DEVASTATOR);
        Skeleton mob = Game.mob(level, 0, 0, 0);
        mob.moveTo(0, 0, 0, 0, 0); // facing +z, at the player

        Game.skills(player).toggleSkill(SKILL);
        for (int shot = 0; shot < 2; shot++) {
            SeveranceCutterProjectile cutter = new SeveranceCutterProjectile(level, mob);
            cutter.setDamage(4);
            cutter.setSpeed(1);
            cutter.setPosAndShoot(mob);
            level.addFreshEntity(cutter);
            Game.tick(level, 20);
            // The first shot passes through the toggled owner, leaving 20 health. The skill is
            // then toggled off, and the second shot hits for 4, leaving 16.
            assertEquals(shot == 0 ? 20 : 16, player.getHealth(), 1e-4);
            if (shot == 0) Game.skills(player).toggleSkill(SKILL);
        }
    }

    @Test
    void endOfDaysStrikesNonAlliesByEpRatioAndNeedsMagicule() {
        Level level = new Level();
        Player user = Game.player(level);
        Game.learn(user, TrAddonUniqueSkills.DEVASTATOR);
        double cost = CONFIG.endOfDaysCost;
        Game.existence(user).setEP(4 * cost); // max EP 4 cost, magicule 2 cost
        Skeleton strong = Game.mob(level, 3, 0, 0);
        Game.existence(strong).setEP(3 * cost); // exactly 75%
        Skeleton drained = Game.mob(level, -3, 0, 0); // 0 EP: the heavy hit is certain
        Game.existence(drained).setSpiritualHealth(300);
        Skeleton weak = Game.mob(level, 0, 0, 3);
        Game.existence(weak).setEP(cost);
        // Placed ten blocks beyond the End of Days radius.
        Skeleton far = Game.mob(level, CONFIG.endOfDaysRadius + 10, 0, 0);
        // A tamed Barghest owned by the user counts as an ally and must be spared.
        BarghestEntity ally = new BarghestEntity(MonsterEntityTypes.BARGHEST.get(), level);
        ally.tame(user);
        level.addFreshEntity(ally);

        // One short of the cost, the press spends nothing, hurts no one and plays no sound.
        Game.existence(user).setMagicule(cost - 1);
        Game.skills(user).pressSkill(SKILL, 0, 1);
        assertEquals(cost - 1, Game.existence(user).getMagicule(), 1e-6);
        assertEquals(100, spirit(strong), 1e-4);
        assertTrue(level.playedSounds.isEmpty());

        Game.existence(user).setMagicule(2 * cost);
        Game.skills(user).pressSkill(SKILL, 0, 1);
        // Starting from 2 × cost, one press spends exactly cost.
        assertEquals(cost, Game.existence(user).getMagicule(), 1e-6);
        // The 75% mob loses 10 spiritual health, and the drained mob falls from 300 to 100.
        assertEquals(90, spirit(strong), 1e-4);
        assertEquals(100, spirit(drained), 1e-4);
        // The weak mob's outcome is random, so either result is accepted.
        assertTrue(spirit(weak) == 0 || Math.abs(spirit(weak) - 50) < 1e-4, "2x or 0.5x: " + spirit(weak));
        assertEquals(100, spirit(far), 1e-4);
        assertEquals(100, spirit(ally), 1e-4);
        assertEquals(100, spirit(user), 1e-4);
        assertEquals(1, level.playedSounds.size());
    }

    @Test
    void killsStackSurgeOnlyWhileToggledUpToLevelNine() {
        Level level = new Level();
        Player player = Game.player(level);
        Game.learn(player, TrAddonUniqueSkills.DEVASTATOR);
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(100);
        // With the skill not yet toggled, a kill gives no Surge.
        player.attack(Game.mob(level, 1, 0, 0));
        assertFalse(player.hasEffect(SURGE));

        Game.skills(player).toggleSkill(SKILL);
        for (int kill = 1; kill <= 11; kill++) {
            Skeleton mob = Game.mob(level, 1, 0, 0);
            player.attack(mob);
            assertTrue(mob.isRemoved());
            // Kill 1 gives amplifier 0 and kill 10 gives 9, and kill 11 stays at 9. Attack is 100
            // × (1 + 0.5 × (amplifier + 1)), which is 150 after the first kill and 600 from the
            // tenth on.
            int surge = Math.min(kill - 1, 9);
            assertEquals(surge, player.getEffect(SURGE).getAmplifier());
            assertEquals(100 * (1 + CONFIG.surgeAttack * (surge + 1)), player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        }
    }
}
