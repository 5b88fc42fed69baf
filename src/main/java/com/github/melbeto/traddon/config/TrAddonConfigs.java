/*
 * Registers the addon's three config files and, while the general config's refresh flag is set,
 * merges the addon's race and skill ids into Tensura's reincarnation and unique-skill configs.
 * init must run before addToConfig or shouldAddToConfig, since both read TrAddonGeneral through
 * the registry. Each target list is copied into a LinkedHashSet, which keeps the existing order,
 * skips ids already present and appends new ones at the end, and the sets are then written back as
 * lists.
 */
package com.github.melbeto.traddon.config;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;
import com.github.melbeto.traddon.config.race.ShardlingConfig;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.tensura.config.ReincarnationConfig;
import io.github.manasmods.tensura.config.ability.skill.UniqueSkillConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class TrAddonConfigs {

    public static void init() {
        ConfigRegistry.registerConfig(new TrAddonSkillConfig());
        ConfigRegistry.registerConfig(new ShardlingConfig());
        ConfigRegistry.registerConfig(new TrAddonGeneral());
    }

    protected static final List<ResourceLocation> races = List.of();
    protected static final List<ResourceLocation> skills = List.of();
    /**
     * Race ids appended to the starting, random and reincarnation race lists.
     */
    protected static final List<String> addRaces = List.of("traddon:shardling");
    /**
     * Skill ids appended to both the starting skills and the Creator unique skill list.
     */
    protected static final List<String> addSkills = List.of("traddon:total_reflection", "traddon:devastator");

    // Adds this addon's races and skills to Tensura's starting lists once, then clears the refresh flag
    public static void addToConfig(){
        if (shouldAddToConfig()) {
            boolean changesMade = false;

            ReincarnationConfig reincarnation = ConfigRegistry.getConfig(ReincarnationConfig.class);
            UniqueSkillConfig unique = ConfigRegistry.getConfig(UniqueSkillConfig.class);

            ArrayList<String> startingSkills = new ArrayList<>(reincarnation.Skills.startingSkills);
            ArrayList<String> startingRaces = new ArrayList<>(reincarnation.Races.startingRaces);
            ArrayList<String> randomRaces = new ArrayList<>(reincarnation.Races.randomRaces);
            ArrayList<String> creatorSkills = new ArrayList<>(unique.Creator.uniqueSkills);
            ArrayList<String> reincarnationRaces = new ArrayList<>(reincarnation.Races.reincarnationRaces);

            LinkedHashSet<String> startSkillSet = new LinkedHashSet<>(startingSkills);
            LinkedHashSet<String> startRaceSet = new LinkedHashSet<>(startingRaces);
            LinkedHashSet<String> randomRaceSet = new LinkedHashSet<>(randomRaces);
            LinkedHashSet<String> creatorSet = new LinkedHashSet<>(creatorSkills);
            LinkedHashSet<String> reincarnationRaceSet = new LinkedHashSet<>(reincarnationRaces);

            // Set.add returns false for an id already present: if startingSkills already holds
            // traddon:devastator, only traddon:total_reflection is appended there and counts as a
            // change.
            for (String skillRegistry : addSkills) {
                if (startSkillSet.add(skillRegistry)) changesMade = true;
                if (creatorSet.add(skillRegistry)) changesMade = true;
            }

            for (String raceRegistry : addRaces) {
                if (startRaceSet.add(raceRegistry)) changesMade = true;
                if (randomRaceSet.add(raceRegistry)) changesMade = true;
                if (reincarnationRaceSet.add(raceRegistry)) changesMade = true;
            }

            // The merged sets are always written back as new lists, even when nothing was added,
            // which leaves their contents the same.
            reincarnation.Skills.startingSkills = new ArrayList<>(startSkillSet);
            reincarnation.Races.startingRaces = new ArrayList<>(startRaceSet);
            reincarnation.Races.randomRaces = new ArrayList<>(randomRaceSet);
            reincarnation.Races.reincarnationRaces = new ArrayList<>(reincarnationRaceSet);
            unique.Creator.uniqueSkills = new ArrayList<>(creatorSet);

            // This save is skipped when every id was already present in every list.
            if (changesMade) {ConfigRegistry.saveAllConfigs();}

            // Clearing the flag makes later calls return early until a user sets refresh back to
            // true; the save after it stores the flag even when no list changed.
            ConfigRegistry.getConfig(TrAddonGeneral.class).General.refresh = false;
            ConfigRegistry.saveAllConfigs();
        }

    }

    /**
     * Read through the registry, so TrAddonGeneral must already have been registered by init.
     */
    public static boolean shouldAddToConfig(){return ConfigRegistry.getConfig(TrAddonGeneral.class).General.refresh;}
}
