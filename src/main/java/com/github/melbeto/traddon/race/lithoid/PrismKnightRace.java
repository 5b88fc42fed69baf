/*
 * Defines a race that follows Geode Golem, and every one of its evolution paths leads to Diamond
 * Sovereign. It inherits Geode Golem's behaviour and gates evolution on a single EP requirement
 * from the Prism Knight section of the Shardling config. It extends the parent's intrinsic skills
 * with Photon Blade.
 */
package com.github.melbeto.traddon.race.lithoid;

import com.github.melbeto.traddon.config.race.ShardlingConfig;
import com.github.melbeto.traddon.registry.race.TrAddonRaces;
import com.github.melbeto.traddon.registry.skill.TrAddonIntrinsicSkills;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.race.api.ManasRace;
import io.github.manasmods.manascore.race.api.ManasRaceInstance;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.tensura.config.race.RaceConfig;
import io.github.manasmods.tensura.race.template.EvolutionRequirement;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

public class PrismKnightRace extends GeodeGolemRace {
    public PrismKnightRace(Difficulty difficulty) {
        super(difficulty);
    }

    /**
     * The race registry builds the race through this no-arg form. Of the two constructors, only
     * this one applies the default attribute modifiers, after the parent constructor finishes.
     */
    public PrismKnightRace() {
        this(Difficulty.EASY);
        this.applyDefaultAttributeModifiers();
    }

    public RaceConfig.Default getDefaultConfig() {
        return CONFIG;
    }

    public ManasRace getDefaultEvolution(ManasRaceInstance instance, LivingEntity entity) {
        return TrAddonRaces.DIAMOND_SOVEREIGN.get();
    }

    public ManasRace getAwakeningEvolution(ManasRaceInstance instance, LivingEntity entity) {
        return TrAddonRaces.DIAMOND_SOVEREIGN.get();
    }

    public List<ManasRace> getNextEvolutions(ManasRaceInstance instance, LivingEntity entity) {
        return List.of(TrAddonRaces.DIAMOND_SOVEREIGN.get());
    }

    public List<ManasRace> getPreviousEvolutions(ManasRaceInstance instance, LivingEntity entity) {
        return List.of(TrAddonRaces.GEODE_GOLEM.get());
    }

    /**
     * Holds a single entry keyed by the configured EP threshold with weight 100.0F, and Map.of
     * makes it immutable.
     */
    public Map<EvolutionRequirement, Float> getEvolutionRequirements(ManasRaceInstance previous, LivingEntity entity) {
        return Map.of(new EvolutionRequirement.EPRequirement(CONFIG.epRequirement), 100.0F);
    }

    public List<ManasSkill> getIntrinsicSkills(ManasRaceInstance instance, LivingEntity entity) {
        // The parent's list must be mutable, because Photon Blade is appended to it in place.
        List<ManasSkill> list = super.getIntrinsicSkills(instance, entity);
        list.add(TrAddonIntrinsicSkills.PHOTON_BLADE.get());

        return list;
    }

    /**
     * Read once when the class initializes and shared by all instances; its type must be a
     * RaceConfig.Default for getDefaultConfig to return it.
     */
    protected static final ShardlingConfig.PrismKnight CONFIG = ConfigRegistry.getConfig(ShardlingConfig.class).PrismKnight;
}
