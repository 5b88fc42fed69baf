// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.race.template;

import io.github.manasmods.manascore.race.api.ManasRace;
import io.github.manasmods.manascore.race.api.ManasRaceInstance;
import io.github.manasmods.tensura.config.race.RaceConfig;
import io.github.manasmods.tensura.storage.Alignment;

import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * The game mod's race, with its config, alignment, awakening and harvest-festival evolutions and
 * evolution requirements.
 */
public abstract class DefaultRace extends ManasRace {
    /**
     * The difficulty only weighs the race in the game mod's selection screen.
     */
    protected DefaultRace(Difficulty difficulty) {
    }

    public abstract RaceConfig.Default getDefaultConfig();

    public abstract Alignment getAlignment();

    /**
     * The game mod turns the config's base stats into the race's modifiers here; the stand-in
     * config holds none.
     */
    protected void applyDefaultAttributeModifiers() {
    }

    public @Nullable ManasRace getAwakeningEvolution(ManasRaceInstance instance, LivingEntity entity) {
        return null;
    }

    public @Nullable ManasRace getHarvestFestivalEvolution(ManasRaceInstance instance, LivingEntity entity) {
        return null;
    }

    /**
     * Each requirement with its weight in percent.
     */
    public Map<EvolutionRequirement, Float> getEvolutionRequirements(ManasRaceInstance previous, LivingEntity entity) {
        return Map.of();
    }

    public enum Difficulty {
        EASY
    }
}
