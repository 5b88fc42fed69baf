/*
 * Holds Geode Golem, the lithoid stage between Shardling and Prism Knight. The default, awakening
 * and harvest-festival paths all end up at Prism Knight, and the next and previous lists name one
 * race each. Evolving into this stage needs the GeodeGolem section's EP requirement. Its intrinsic
 * skills are the parent's list with Refractive Shell appended. CONFIG is read from ConfigRegistry
 * when the class is initialised.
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

/**
 * Second lithoid stage, reached from Shardling and leading to Prism Knight.
 */
public class GeodeGolemRace extends ShardlingRace {
    public GeodeGolemRace(Difficulty difficulty) {
        super(difficulty);
    }

    public GeodeGolemRace() {
        this(Difficulty.EASY);
        // Applies the default attribute modifiers only on this path; the difficulty constructor
        // does not call it here.
        this.applyDefaultAttributeModifiers();
    }

    public RaceConfig.Default getDefaultConfig() {
        return CONFIG;
    }

    public ManasRace getDefaultEvolution(ManasRaceInstance instance, LivingEntity entity) {
        return TrAddonRaces.PRISM_KNIGHT.get();
    }

    public ManasRace getAwakeningEvolution(ManasRaceInstance instance, LivingEntity entity) {
        // Awakening leads to the same race as the default path.
        return TrAddonRaces.PRISM_KNIGHT.get();
    }

    /**
     * Follows the default path of whichever stage this is, so later stages never step back.
     */
    public ManasRace getHarvestFestivalEvolution(ManasRaceInstance instance, LivingEntity entity) {
        // The call is virtual, so a subclass that overrides getDefaultEvolution changes this
        // result too. For Geode Golem itself the result is Prism Knight.
        return getDefaultEvolution(instance, entity);
    }

    public List<ManasRace> getNextEvolutions(ManasRaceInstance instance, LivingEntity entity) {
        return List.of(TrAddonRaces.PRISM_KNIGHT.get());
    }

    public List<ManasRace> getPreviousEvolutions(ManasRaceInstance instance, LivingEntity entity) {
        return List.of(TrAddonRaces.SHARDLING.get());
    }

    public Map<EvolutionRequirement, Float> getEvolutionRequirements(ManasRaceInstance previous, LivingEntity entity) {
        // The single requirement is EP of CONFIG.epRequirement (10000 by default), mapped to
        // 100.0F.
        return Map.of(new EvolutionRequirement.EPRequirement(CONFIG.epRequirement), 100.0F);
    }

    /**
     * Inherits the Shardling intrinsics and adds Refractive Shell.
     */
    public List<ManasSkill> getIntrinsicSkills(ManasRaceInstance instance, LivingEntity entity) {
        // The list returned by super is changed in place, so it must be mutable. An immutable list
        // such as List.of would throw UnsupportedOperationException on add.
        List<ManasSkill> list = super.getIntrinsicSkills(instance, entity);
        // Appended after the inherited skills, so the parent's order is kept and Refractive Shell
        // comes last.
        list.add(TrAddonIntrinsicSkills.REFRACTIVE_SHELL.get());

        return list;
    }

    protected static final ShardlingConfig.GeodeGolem CONFIG = ConfigRegistry.getConfig(ShardlingConfig.class).GeodeGolem;
}
