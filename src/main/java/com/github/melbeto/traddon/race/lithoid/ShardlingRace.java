/*
 * Defines a Majin race whose default and Harvest Festival evolutions lead to Geode Golem.
 * Awakening jumps straight to Prism Knight, which getNextEvolutions does not list. Its intrinsic
 * skills are physical attack resistance and Crystal Dust, and its tuning comes from the Shardling
 * section of the shared config.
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
import io.github.manasmods.tensura.race.template.DefaultRace;
import io.github.manasmods.tensura.registry.skill.ResistanceSkills;
import io.github.manasmods.tensura.storage.Alignment;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public class ShardlingRace extends DefaultRace {
    public ShardlingRace(Difficulty difficulty) {
        super(difficulty);
    }

    /**
     * The race registry builds the race through this constructor. It adds the default attribute
     * modifiers, which the Difficulty constructor skips.
     */
    public ShardlingRace() {
        this(Difficulty.EASY);
        this.applyDefaultAttributeModifiers();
    }

    public RaceConfig.Default getDefaultConfig() {
        return CONFIG;
    }

    public Alignment getAlignment() {
        return Alignment.MAJIN;
    }

    public ManasRace getDefaultEvolution(ManasRaceInstance instance, LivingEntity entity) {
        return TrAddonRaces.GEODE_GOLEM.get();
    }

    public ManasRace getAwakeningEvolution(ManasRaceInstance instance, LivingEntity entity) {
        return TrAddonRaces.PRISM_KNIGHT.get();
    }

    public ManasRace getHarvestFestivalEvolution(ManasRaceInstance instance, LivingEntity entity) {
        return TrAddonRaces.GEODE_GOLEM.get();
    }

    public List<ManasRace> getNextEvolutions(ManasRaceInstance instance, LivingEntity entity) {
        return List.of(TrAddonRaces.GEODE_GOLEM.get());
    }

    public List<ManasSkill> getIntrinsicSkills(ManasRaceInstance instance, LivingEntity entity) {
        // Builds a fresh mutable list on each call, so a caller can append skills without
        // affecting other calls.
        List<ManasSkill> list = new ArrayList<>();
        list.add(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get());
        list.add(TrAddonIntrinsicSkills.CRYSTAL_DUST.get());

        return list;
    }

    /**
     * Resolved once when the class initializes and shared by every instance.
     */
    protected static final ShardlingConfig.Shardling CONFIG = ConfigRegistry.getConfig(ShardlingConfig.class).Shardling;
}
