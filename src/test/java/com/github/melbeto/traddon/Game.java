/*
 * Serves as the test harness shared by every test class. Its static initializer boots the mod a
 * single time, with the config folder pointed at a new temporary directory. The remaining helpers
 * spawn players and skeletons into a level, fetch skill and existence storage, advance ticks, and
 * build physical or light-elemental damage sources attributed to an attacker. Test classes read
 * CONFIG_FOLDER in @BeforeAll so that this class, and therefore the mod, is loaded before any
 * registry or config is touched.
 */
package com.github.melbeto.traddon;

import com.github.melbeto.neoforge.TrAddonNeoForge;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.SkillStorage;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Starts the mod once for every test, as NeoForge does, on a fresh config folder; then plays the
 * game's part: levels, players, mobs, their skills and hits.
 */
public final class Game {
    /**
     * The value is assigned during class loading, so the first read of this field is what runs
     * start().
     */
    public static final Path CONFIG_FOLDER = start();

    private static Path start() {
        try {
            Path folder = Files.createTempDirectory("traddon-config");
            // The system property is set before the mod is constructed, so any config written
            // during construction goes to the temporary folder.
            System.setProperty("architectury.configFolder", folder.toString());
            new TrAddonNeoForge();
            return folder;
        } catch (IOException e) {
            // A static field initializer cannot throw checked exceptions, so the IOException is
            // wrapped.
            throw new UncheckedIOException(e);
        }
    }

    public static Player player(Level level) {
        Player player = new Player(level);
        // The entity is added to the level so that level ticks and entity queries such as
        // getEntitiesOfClass can find it.
        level.addFreshEntity(player);
        return player;
    }

    public static Skeleton mob(Level level, double x, double y, double z) {
        Skeleton mob = new Skeleton(EntityType.SKELETON, level);
        // The position is set before the entity is added, so it enters the level already at (x, y,
        // z).
        mob.setPos(x, y, z);
        level.addFreshEntity(mob);
        return mob;
    }

    public static SkillStorage skills(LivingEntity entity) {
        return SkillAPI.getSkillsFrom(entity);
    }

    public static ManasSkillInstance learn(LivingEntity entity, Supplier<ManasSkill> skill) {
        // The supplier is resolved only at call time, after the mod has registered its skills.
        return skills(entity).learnSkill(skill.get());
    }

    public static IExistence existence(LivingEntity entity) {
        return TensuraStorages.getExistenceFrom(entity);
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    public static DamageSource magicHit(Entity attacker) {
        // The attacker is passed as both the direct and the causing entity, so handlers see the
        // same entity whichever of the two they read.
        return new DamageSource(TensuraDamageTypes.LIGHT_ELEMENTAL, attacker, attacker);
    }

    public static DamageSource physicalHit(Entity attacker) {
        return new DamageSource(DamageTypes.MOB_ATTACK, attacker, attacker);
    }
}
