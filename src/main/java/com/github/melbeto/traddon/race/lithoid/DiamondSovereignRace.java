/*
 * The Diamond Sovereign race is a dead end in the evolution chain. Default and awakening evolution
 * both return null, and the next-evolution list is empty, while the previous list points back to
 * Prism Knight. Reaching this race takes one EP requirement read from the DiamondSovereign section
 * of ShardlingConfig. Intrinsic skills and everything else not overridden come from
 * PrismKnightRace.
 */
package com.github.melbeto.traddon.race.lithoid;

import com.github.melbeto.traddon.config.race.ShardlingConfig;
import com.github.melbeto.traddon.registry.race.TrAddonRaces;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.race.api.ManasRace;
import io.github.manasmods.manascore.race.api.ManasRaceInstance;
import io.github.manasmods.tensura.config.race.RaceConfig;
import io.github.manasmods.tensura.race.template.EvolutionRequirement;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

/**
 * Last lithoid stage, reached from Prism Knight; it keeps the Prism Knight intrinsics and evolves
 * no further.
 */
public class DiamondSovereignRace extends PrismKnightRace {
    public DiamondSovereignRace(Difficulty difficulty) {
        super(difficulty);
    }

    /**
     * Only this constructor calls applyDefaultAttributeModifiers itself, after the difficulty
     * constructor has run with EASY.
     */
    public DiamondSovereignRace() {
        this(Difficulty.EASY);
        this.applyDefaultAttributeModifiers();
    }

    public RaceConfig.Default getDefaultConfig() {
        return CONFIG;
    }

    public ManasRace getDefaultEvolution(ManasRaceInstance instance, LivingEntity entity) {
        // Returns null rather than a race; getNextEvolutions returns an empty list for the same
        // end of the chain.
        return null;
    }

    public ManasRace getAwakeningEvolution(ManasRaceInstance instance, LivingEntity entity) {
        return null;
    }

    public List<ManasRace> getNextEvolutions(ManasRaceInstance instance, LivingEntity entity) {
        return List.of();
    }

    public List<ManasRace> getPreviousEvolutions(ManasRaceInstance instance, LivingEntity entity) {
        return List.of(TrAddonRaces.PRISM_KNIGHT.get());
    }

    public Map<EvolutionRequirement, Float> getEvolutionRequirements(ManasRaceInstance previous, LivingEntity entity) {
        // The single requirement is the configured EP (200000 by default), mapped to 100.0F.
        return Map.of(new EvolutionRequirement.EPRequirement(CONFIG.epRequirement), 100.0F);
    }

    /**
     * Set once, when the class is initialised, to the DiamondSovereign section of the
     * ShardlingConfig that ConfigRegistry returns at that moment.
     */
    protected static final ShardlingConfig.DiamondSovereign CONFIG = ConfigRegistry.getConfig(ShardlingConfig.class).DiamondSovereign;
}
