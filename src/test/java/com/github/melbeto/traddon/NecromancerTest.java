/*
 * Exercises the Necromancer skill on a player. Pressing the skill summons tamed Barghests: mode 0
 * summons one and mode 1 summons three, each paid with soul points and magicule. Further cases
 * cover refusal messages for missing souls or a full undead cap, attribute bonuses while toggled
 * that scale with soul points, soul refunds when a Barghest of a toggled and mastered owner dies,
 * and the scroll that cycles the summon amount. JUnit creates a new instance for every test, so
 * the field initializers give each test its own level, player and learned skill.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.*;

import com.github.melbeto.traddon.ability.skill.unique.NecromancerSkill;
import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;
import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.entity.monster.BarghestEntity;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.entity.MonsterEntityTypes;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NecromancerTest {
    final TrAddonSkillConfig.Necromancer c = NecromancerSkill.CONFIG;
    final Level level = new Level();
    final Player player = Game.player(level);
    final NecromancerSkill skill = (NecromancerSkill) TrAddonUniqueSkills.NECROMANCER.get();
    final ManasSkillInstance instance = Game.learn(player, TrAddonUniqueSkills.NECROMANCER);
    final IExistence e = Game.existence(player);
    /**
     * This is the soul-point price of one minion, read from the skill so that expectations follow
     * the config.
     */
    final int soul = skill.getSoulCost();

    @BeforeAll
    static void start() {
        assertNotNull(Game.CONFIG_FOLDER);
    }

    List<BarghestEntity> minions() {
        // Counts every Barghest inside a 120-block cube around the origin, whether or not it was
        // summoned.
        return level.getEntitiesOfClass(BarghestEntity.class, new AABB(-60, -60, -60, 60, 60, 60));
    }

    void kill(LivingEntity entity) {
        entity.hurt(Game.physicalHit(player), 1000);
    }

    double[] stats() { // armor, attack, speed, max spiritual health
        return new double[] {player.getAttributeValue(Attributes.ARMOR), player.getAttributeValue(Attributes.ATTACK_DAMAGE),
                player.getAttributeValue(Attributes.MOVEMENT_SPEED), player.getAttributeValue(TensuraAttributes.MAX_SPIRITUAL_HEALTH)};
    }

    void press(int mode) {
        // Presses the skill with the given mode; as the tests show, mode 1 summons three minions
        // and mode 0 summons one.
        Game.skills(player).pressSkill(skill, 0, mode);
    }

    @Test
    void summonsTamedBarghestsForSoulsThenToggleRefundScroll() {
        // Souls and magicule are set to exactly three summons' worth, plus 100,000 spare souls, so
        // afterwards the spare souls should remain and magicule should reach zero.
        e.setSoulPoints(3 * soul + 100_000);
        e.setMagicule(3 * c.summonCost);
        press(1);
        assertEquals(3, minions().size());
        minions().forEach(b -> assertSame(player, b.getOwner()));
        assertEquals(100_000, e.getSoulPoints());
        assertEquals(0, e.getMagicule(), 1e-6);
        e.setMagicule(3 * c.summonCost);
        press(1); // on cooldown after a summon
        assertEquals(3, minions().size());
        // Ticking for exactly the reported cooldown is enough to clear it.
        Game.tick(level, instance.getCoolDown(1));
        assertFalse(instance.onCoolDown(1));
        e.setMagicule(0);

        Game.skills(player).toggleSkill(skill); // 1000 souls
        // Against the untoggled base of {0, 1, 0.1, 100}, 1000 souls add 5 armor, 4 attack, 0.001
        // speed and 500 max spiritual health.
        assertArrayEquals(new double[] {5, 5, 0.101, 600}, stats(), 1e-9);

        instance.setMastery(100);
        kill(minions().get(0));
        // The refund is the soul cost times summonedDeathSoulReturn, truncated to an int, added on
        // top of the 100,000 spare souls.
        assertEquals(100_000 + (int) (soul * c.summonedDeathSoulReturn), e.getSoulPoints());

        Game.skills(player).scrollSkill(skill);
        // Starting from an unset value, a single scroll makes summonAmount 1.
        assertEquals(1, instance.getOrCreateTag().getInt("summonAmount"));
    }

    BarghestEntity barghest() {
        // The Barghest is spawned directly rather than summoned, yet it still counts toward
        // minions() and, as the test shows, toward the undead cap.
        BarghestEntity barghest = new BarghestEntity(MonsterEntityTypes.BARGHEST.get(), level);
        level.addFreshEntity(barghest);
        return barghest;
    }

    @Test
    void pressRefusedAtUndeadCapWithoutSoulsOrMagicule() {
        // The loop starts at 1, leaving one slot below the cap; the skeletons added next must not
        // count toward it.
        for (int i = 1; i < c.maxMinions; i++) barghest();
        for (int i = 0; i < c.maxMinions; i++) Game.mob(level, i, 0, 5); // skeletons are not minions
        e.setMagicule(3 * c.summonCost);
        e.setSoulPoints(3 * soul - 1); // below the gate of mode 1
        // This press fails on souls with the no_souls message and spends nothing.
        press(1);
        e.setMagicule(c.summonCost);
        LivingEntity last = barghest(); // now maxMinions Barghests
        e.setSoulPoints(soul);
        // With enough souls and magicule, this press fails only on the cap, so the magicule stays
        // untouched.
        press(0);
        assertEquals(List.of("traddon.skill.necromancer.no_souls", "traddon.skill.necromancer.too_many_undead"),
                player.messages.stream().map(Component::getString).toList());
        assertEquals(c.maxMinions, minions().size());
        assertEquals(c.summonCost, e.getMagicule(), 1e-6);

        last.discard();
        e.setMagicule(c.summonCost - 1); // souls but too little magicule: nothing, silently
        press(0);
        assertEquals(c.maxMinions - 1, minions().size());
        assertEquals(soul, e.getSoulPoints());
        // The silent failure added no message to the two already sent.
        assertEquals(2, player.messages.size());

        e.setMagicule(c.summonCost); // mode 0: one minion
        press(0);
        assertEquals(c.maxMinions, minions().size());
        assertEquals(0, e.getSoulPoints());
        // A successful summon raises mastery by one point.
        assertEquals(1, instance.getMastery());
    }

    @Test
    void aMobSummonsForItselfAndIsRefunded() {
        LivingEntity mob = Game.mob(level, 0, 0, 0);
        ManasSkillInstance own = Game.learn(mob, TrAddonUniqueSkills.NECROMANCER);
        IExistence energy = Game.existence(mob);
        energy.setSoulPoints(soul);
        energy.setMagicule(c.summonCost);
        // A mob holder goes through the same press path as a player.
        Game.skills(mob).pressSkill(skill, 0, 0);
        assertSame(mob, minions().get(0).getOwner());
        assertEquals(0, energy.getSoulPoints());

        Game.skills(mob).toggleSkill(skill);
        own.setMastery(100);
        kill(minions().get(0));
        // The mob held no spare souls, so its soul points equal exactly the truncated refund.
        assertEquals((int) (soul * c.summonedDeathSoulReturn), energy.getSoulPoints());
    }

    @Test
    void toggleBonusesFollowSoulsOnTickCapMasteryAndOff() {
        e.setSoulPoints(100_000);
        Game.skills(player).toggleSkill(skill);
        assertArrayEquals(new double[] {5, 5, 0.101, 600}, stats(), 1e-9);
        e.setSoulPoints(1_000_000); // 10000 souls, capped at 5000
        // A single tick recomputes the bonuses from the current soul points.
        Game.tick(level, 1);
        // The cap of 5000 souls is five times 1000 souls, giving 25 armor, 1+20 attack, 0.1+0.005
        // speed and 100+2500 spiritual health.
        assertArrayEquals(new double[] {25, 21, 0.105, 2600}, stats(), 1e-9);
        Game.skills(player).toggleSkill(skill);
        // Toggling off restores every base value.
        assertArrayEquals(new double[] {0, 1, 0.1, 100}, stats(), 1e-9);

        instance.setMastery(100);
        e.setSoulPoints(100_000);
        Game.skills(player).toggleSkill(skill);
        // At mastery 100, only the attack bonus changes: 1000 souls now give +8 attack instead of
        // +4.
        assertArrayEquals(new double[] {5, 9, 0.101, 600}, stats(), 1e-9);
    }

    @Test
    void refundOnlyWhenToggledMasteredAndABarghestDies() {
        e.setSoulPoints(3 * soul);
        e.setMagicule(3 * c.summonCost);
        press(1);
        List<BarghestEntity> minions = minions();
        instance.setMastery(100); // mastered, not toggled
        kill(minions.get(0));
        Game.skills(player).toggleSkill(skill);
        instance.setMastery(0); // toggled, not mastered
        kill(minions.get(1));
        instance.setMastery(100);
        // This is a tamed pet of the player that is not a Barghest, so being owned by the player
        // is not enough for a refund.
        TamableAnimal pet = new TamableAnimal(EntityType.SKELETON, level) { };
        level.addFreshEntity(pet);
        pet.tame(player);
        kill(pet); // not a Barghest
        // None of the three earlier deaths met every condition, so no souls came back.
        assertEquals(0, e.getSoulPoints());

        kill(minions.get(2));
        // Only this death, with the skill both toggled and mastered, returns souls.
        assertEquals((int) (soul * c.summonedDeathSoulReturn), e.getSoulPoints());
    }

    @Test
    void scrollWrapsOneToFiveAndModesAreNamed() {
        StringBuilder amounts = new StringBuilder();
        // Scrolls six times, starting from an unset summonAmount.
        for (int i = 0; i < 6; i++) {
            Game.skills(player).scrollSkill(skill);
            amounts.append(instance.getOrCreateTag().getInt("summonAmount"));
        }
        // The summon amount counts 1 through 5 and then wraps back to 1.
        assertEquals("123451", amounts.toString());
        // Each scroll sends one chat message, so six scrolls produce six messages.
        assertEquals(6, player.messages.size());
        assertEquals("traddon.skill.summon_amount", player.messages.get(5).getString());
        // Mode 2 has an empty name, so the skill names only modes 0 and 1.
        assertEquals(List.of("traddon.skill.mode.necromancer.summon", "traddon.skill.mode.necromancer.summon_3", ""),
                List.of(skill.getModeName(0).getString(), skill.getModeName(1).getString(), skill.getModeName(2).getString()));
    }
}
