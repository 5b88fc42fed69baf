/*
 * Runs Crystal Dust end to end on a player looking down at one block. A press should place a cloud
 * on the top centre of that block, start the cooldown, add one mastery and play the earth cast
 * sound. The cloud should hurt others but not its owner, once every ten ticks within its radius,
 * and vanish after 100 ticks. While in spiritual form or on cooldown, a press should do nothing at
 * all. All expected numbers come from the live CrystalDust config section.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.*;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;
import com.github.melbeto.traddon.entity.magic.field.cloud.CrystalDustCloud;
import com.github.melbeto.traddon.registry.skill.TrAddonIntrinsicSkills;
import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CrystalDustTest {
    @BeforeAll static void start() { assertNotNull(Game.CONFIG_FOLDER); }

    static TrAddonSkillConfig.CrystalDust config() {
        return ConfigRegistry.getConfig(TrAddonSkillConfig.class).CrystalDust;
    }

    /** A player standing on block (3, 63, -2), looking straight down. */
    static Player caster(Level level) {
        level.setBlock(new BlockPos(3, 63, -2));
        Player player = Game.player(level);
        // Pitch 90 looks straight down onto the block set at (3, 63, −2). The cloud therefore
        // lands at its top centre, (3.5, 64, −1.5).
        player.moveTo(3.5, 64, -1.5, 0, 90);
        return player;
    }

    static List<CrystalDustCloud> clouds(Level level) {
        return level.getEntitiesOfClass(CrystalDustCloud.class, new AABB(-50, 0, -50, 50, 200, 50));
    }

    @Test
    void pressPutsCloudOnLookedAtBlockThatHurtsOthersNotOwner() {
        Level level = new Level();
        Player player = caster(level);
        // One block east of the cloud's centre, well inside the default radius of 2.
        LivingEntity mob = Game.mob(level, 4.5, 64, -1.5);
        ManasSkillInstance dust = Game.learn(player, TrAddonIntrinsicSkills.CRYSTAL_DUST);

        Game.skills(player).pressSkill(dust.getSkill(), 0, 0);

        CrystalDustCloud cloud = clouds(level).get(0);
        assertEquals(List.of(3.5, 64.0, -1.5), List.of(cloud.getX(), cloud.getY(), cloud.getZ()));
        assertEquals(config().dustCooldown, dust.getCoolDown(0));
        assertEquals(1, dust.getMastery());
        assertTrue(level.playedSounds.contains(TensuraSoundEvents.CAST_EARTH.get()));
        // Ten ticks give exactly one pulse: 20 − 2 = 18 with the defaults.
        Game.tick(level, 10);
        assertEquals(20 - config().dustDamage, mob.getHealth());
        assertEquals(20, player.getHealth());
    }

    @Test
    void cloudHitsEveryTenTicksWithinItsRadiusThenGoesAway() {
        Level level = new Level();
        Player player = caster(level);
        // Sits exactly on the radius edge (z = 0.5 with the defaults), while the outside mob sits
        // 0.5 beyond it (z = 1.0).
        LivingEntity inside = Game.mob(level, 3.5, 64, -1.5 + config().dustRadius);
        LivingEntity outside = Game.mob(level, 3.5, 64, -1.5 + config().dustRadius + 0.5);
        // The extra health lets this mob survive all ten hits, so every pulse shows in its health.
        inside.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        inside.setHealth(100);
        ManasSkillInstance dust = Game.learn(player, TrAddonIntrinsicSkills.CRYSTAL_DUST);
        Game.skills(player).pressSkill(dust.getSkill(), 0, 0);

        Game.tick(level, 99);
        assertEquals(1, clouds(level).size());
        // Nine pulses by the 99th tick: 100 − 9 × 2 = 82 with the defaults.
        assertEquals(100 - 9 * config().dustDamage, inside.getHealth());
        Game.tick(level, 1);
        assertTrue(clouds(level).isEmpty());
        // Twenty more ticks add no damage, which shows the tenth pulse on the 100th tick was the
        // last.
        Game.tick(level, 20);
        assertEquals(100 - 10 * config().dustDamage, inside.getHealth());
        assertEquals(20, outside.getHealth());
        assertEquals(20, player.getHealth());
    }

    @Test
    void spiritualFormOrCooldownBlocksThePressUntilTheCooldownEnds() {
        Level level = new Level();
        Player player = caster(level);
        ManasSkillInstance dust = Game.learn(player, TrAddonIntrinsicSkills.CRYSTAL_DUST);

        // In spiritual form the press leaves no trace: no cloud, no mastery, no cooldown and no
        // sound.
        Game.existence(player).setSpiritualForm(true);
        Game.skills(player).pressSkill(dust.getSkill(), 0, 0);
        assertTrue(clouds(level).isEmpty());
        assertEquals(0, dust.getMastery());
        assertEquals(0, dust.getCoolDown(0));
        assertTrue(level.playedSounds.isEmpty());

        Game.existence(player).setSpiritualForm(false);
        Game.skills(player).pressSkill(dust.getSkill(), 0, 0);
        Game.tick(level, 1);
        // This second press lands one tick into the cooldown and is ignored. That is why there is
        // still one cloud, mastery 1, a remaining cooldown of 100 − 1 = 99 and a single sound.
        Game.skills(player).pressSkill(dust.getSkill(), 0, 0);
        assertEquals(1, clouds(level).size());
        assertEquals(1, dust.getMastery());
        assertEquals(config().dustCooldown - 1, dust.getCoolDown(0));
        assertEquals(1, level.playedSounds.size());

        // After the remaining 99 ticks the cooldown is spent, so the next press goes through and
        // raises mastery and the sound count to 2.
        Game.tick(level, config().dustCooldown - 1);
        Game.skills(player).pressSkill(dust.getSkill(), 0, 0);
        assertEquals(2, dust.getMastery());
        assertEquals(2, level.playedSounds.size());
    }
}
