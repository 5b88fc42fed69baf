/*
 * Tests for the Resonant Core unique skill. Holding mode 0 stops the holder, cuts magic hits to 2
 * and makes an attacker lose 2 as well, and it ends after a configured duration with a cooldown.
 * With the skill in an ability slot, the owner's physical hits overload a target with debuffs
 * under a separate mode-1 cooldown. The helpers reset health before each measured hit and turn
 * effects into plain lists, so assertions compare simple numbers.
 */
package com.github.melbeto.traddon;

import static com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills.RESONANT_CORE;
import static org.junit.jupiter.api.Assertions.*;

import com.github.melbeto.traddon.ability.skill.unique.ResonantCoreSkill;

import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.AbilitySlot;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ResonantCoreTest {
    @BeforeAll static void start() { assertNotNull(Game.CONFIG_FOLDER); }

    /**
     * Expected debuffs() results: nothing at all, or slowness 3, mining fatigue 3 and nausea 1,
     * each lasting dataOverloadStunDuration.
     */
    static final List<Integer> NONE = List.of(0, 0, 0), OVERLOAD = List.of(3, 3, 1);

    /**
     * Damage taken from one 14-point hit, measured from full health so that earlier hits in the
     * same test don't count.
     */
    static float taken(LivingEntity target, DamageSource source) {
        target.setHealth(target.getMaxHealth());
        target.hurt(source, 14);
        return target.getMaxHealth() - target.getHealth();
    }

    static double speed(LivingEntity e) { return e.getAttributeValue(Attributes.MOVEMENT_SPEED); }

    /** Level of slowness, mining fatigue and nausea (0: none, -1: not dataOverloadStunDuration long). */
    static List<Integer> debuffs(LivingEntity e) {
        // Adds 1 to each amplifier so an absent effect (0) differs from level I (1); amplifier 2
        // with the stun duration gives 3. A wrong duration gives -1, which no expected list
        // contains.
        return Stream.of(MobEffects.MOVEMENT_SLOWDOWN, MobEffects.DIG_SLOWDOWN, MobEffects.CONFUSION).map(e::getEffect)
                .map(i -> i == null ? 0 : i.getDuration() == ResonantCoreSkill.CONFIG.dataOverloadStunDuration ? i.getAmplifier() + 1 : -1).toList();
    }

    @Test void holdRefractsMagicThenCoolsDownAndSlottedHitDebuffs() {
        var cfg = ResonantCoreSkill.CONFIG;
        Level level = new Level();
        var player = Game.player(level);
        var mob = Game.mob(level, 2, 0, 0);
        var core = Game.learn(player, RESONANT_CORE);
        double walk = speed(player);

        Game.skills(player).holdSkill(RESONANT_CORE.get(), 0);
        // While mode 0 is held, the speed attribute is exactly 0.
        assertEquals(0, speed(player));
        // The 14-point magic hit is cut to 2, and the attacking mob also loses 2.
        assertEquals(2, taken(player, Game.magicHit(mob)), 1e-5);
        assertEquals(mob.getMaxHealth() - 2, mob.getHealth(), 1e-5);
        // Counting tick 0, the hold lasts spectralRefractionDuration + 1 ticks. Speed is still 0
        // after that many ticks and comes back on the next tick, which starts the cooldown.
        Game.tick(level, cfg.spectralRefractionDuration + 1);
        assertEquals(0, speed(player), "held ticks 0..duration");
        Game.tick(level, 1);
        assertEquals(walk, speed(player));
        assertEquals(cfg.spectralRefractionCooldown, core.getCoolDown(0));
        // Mastery gained is the held duration divided by masteryHoldTick; for example, 100 ticks
        // with a hold tick of 20 gives 5.
        assertEquals(cfg.spectralRefractionDuration / Skill.BASE_CONFIG.Mastery.masteryHoldTick, core.getMastery());
        // A new hold while mode 0 cools down is dropped after one tick, so speed stays at base.
        Game.skills(player).holdSkill(RESONANT_CORE.get(), 0);
        Game.tick(level, 1);
        assertEquals(walk, speed(player), "a hold on cooldown ends at once");

        // Slotting the skill is what enables the overload on the owner's physical hits.
        TensuraStorages.getSlotsFrom(player).add(new AbilitySlot(RESONANT_CORE.get()));
        var first = Game.mob(level, 3, 0, 0);
        var second = Game.mob(level, 4, 0, 0);
        // The first hit overloads and starts mode 1's cooldown, so the second target, hit right
        // after, gets no effects.
        first.hurt(Game.physicalHit(player), 1);
        assertEquals(OVERLOAD, debuffs(first));
        assertEquals(cfg.dataOverloadCooldown, core.getCoolDown(1));
        second.hurt(Game.physicalHit(player), 1);
        assertEquals(NONE, debuffs(second));
    }

    /**
     * Refraction needs mode 0 held and magic damage. Magic without an attacker, or the holder's
     * own magic, is still cut to 2 but has no one to hurt back.
     */
    @Test void refractionOnlyCutsMagicWhileMode0IsHeld() {
        Level level = new Level();
        var player = Game.player(level);
        var mob = Game.mob(level, 2, 0, 0);
        Game.learn(player, RESONANT_CORE);

        assertEquals(14, taken(player, Game.magicHit(mob)), 1e-5, "not held");
        Game.skills(player).holdSkill(RESONANT_CORE.get(), 1);
        // Holding mode 1 adds no speed modifier, so the player's speed matches a plain mob's.
        assertEquals(speed(mob), speed(player), "mode 1 holds no modifier");
        assertEquals(14, taken(player, Game.magicHit(mob)), 1e-5, "mode 1");

        Game.skills(player).holdSkill(RESONANT_CORE.get(), 0);
        assertEquals(14, taken(player, Game.physicalHit(mob)), 1e-5, "non-magic");
        // A physical hit is not refracted, so the mob loses nothing.
        assertEquals(mob.getMaxHealth(), mob.getHealth(), "nothing returned");
        var sourceless = TensuraDamageTypes.getDamageSource(level, TensuraDamageTypes.EARTH_ELEMENTAL);
        assertEquals(2, taken(player, sourceless), 1e-5, "magic without an attacker");
        assertEquals(2, taken(player, Game.magicHit(player)), 1e-5, "own magic is cut, not bounced back");
    }

    /**
     * Overload checks: nothing without a slot, no self-overload, and it works again once the
     * cooldown has run out.
     */
    @Test void overloadNeedsSlotSkipsOwnerAndReturnsAfterCooldown() {
        Level level = new Level();
        var player = Game.player(level);
        var core = Game.learn(player, RESONANT_CORE);

        var unslotted = Game.mob(level, 2, 0, 0);
        unslotted.hurt(Game.physicalHit(player), 1);
        assertEquals(NONE, debuffs(unslotted));

        TensuraStorages.getSlotsFrom(player).add(new AbilitySlot(RESONANT_CORE.get()));
        // The owner hitting itself gives no debuffs and does not start the cooldown.
        player.hurt(Game.physicalHit(player), 1);
        assertEquals(NONE, debuffs(player), "the owner never overloads itself");
        assertFalse(core.onCoolDown(1));

        Game.mob(level, 3, 0, 0).hurt(Game.physicalHit(player), 1);
        // After an overload, dataOverloadCooldown ticks must pass before the next hit overloads
        // again.
        Game.tick(level, ResonantCoreSkill.CONFIG.dataOverloadCooldown);
        var later = Game.mob(level, 4, 0, 0);
        later.hurt(Game.physicalHit(player), 1);
        assertEquals(OVERLOAD, debuffs(later));
    }
}
