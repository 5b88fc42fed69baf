/*
 * Checks the four-stage lithoid race chain Shardling, Geode Golem, Prism Knight, Diamond
 * Sovereign. For each race it verifies the next and previous evolutions; the default, awakening
 * and harvest-festival evolutions; the EP requirements taken from ShardlingConfig; and the
 * intrinsic skills. Every assertion maps the four races in chain order to one list, so the index
 * of each list element is the race's stage. All queries share a single blank race instance and
 * player.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.melbeto.traddon.config.race.ShardlingConfig;
import com.github.melbeto.traddon.registry.race.TrAddonRaces;
import com.github.melbeto.traddon.registry.skill.TrAddonIntrinsicSkills;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.race.api.ManasRaceInstance;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.tensura.race.template.DefaultRace;
import io.github.manasmods.tensura.race.template.EvolutionRequirement;
import io.github.manasmods.tensura.registry.skill.ResistanceSkills;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class LithoidRacesTest {
    @Test
    void shardlingEvolvesThroughGeodeGolemAndPrismKnightToDiamondSovereign() {
        Player player = Game.player(new Level());
        // A fresh instance is used, so the race methods are queried without the player actually
        // holding any of these races.
        ManasRaceInstance instance = new ManasRaceInstance();
        DefaultRace shardling = (DefaultRace) TrAddonRaces.SHARDLING.get();
        DefaultRace golem = (DefaultRace) TrAddonRaces.GEODE_GOLEM.get();
        DefaultRace knight = (DefaultRace) TrAddonRaces.PRISM_KNIGHT.get();
        DefaultRace sovereign = (DefaultRace) TrAddonRaces.DIAMOND_SOVEREIGN.get();
        List<DefaultRace> chain = List.of(shardling, golem, knight, sovereign);

        // The last stage has no next evolution and the first has no previous one, so both chains
        // end in an empty list.
        assertEquals(List.of(List.of(golem), List.of(knight), List.of(sovereign), List.of()),
                chain.stream().map(race -> race.getNextEvolutions(instance, player)).toList());
        assertEquals(List.of(List.of(), List.of(shardling), List.of(golem), List.of(knight)),
                chain.stream().map(race -> race.getPreviousEvolutions(instance, player)).toList());
        // Arrays.asList is used here because List.of rejects null, and the final stage has no
        // default evolution.
        assertEquals(Arrays.asList(golem, knight, sovereign, null),
                chain.stream().map(race -> race.getDefaultEvolution(instance, player)).toList());
        // Awakening lets a Shardling skip a stage; the harvest festival never steps back.
        assertEquals(Arrays.asList(knight, knight, sovereign, null),
                chain.stream().map(race -> race.getAwakeningEvolution(instance, player)).toList());
        // These values match the default evolutions exactly, stage for stage.
        assertEquals(Arrays.asList(golem, knight, sovereign, null),
                chain.stream().map(race -> race.getHarvestFestivalEvolution(instance, player)).toList());

        ShardlingConfig config = ConfigRegistry.getConfig(ShardlingConfig.class);
        // Shardling has an empty requirement map. Each later stage requires the EP configured
        // under its own section, mapped to 100.
        assertEquals(List.of(Map.of(), requirement(config.GeodeGolem.epRequirement), requirement(config.PrismKnight.epRequirement),
                requirement(config.DiamondSovereign.epRequirement)), chain.stream().map(race -> race.getEvolutionRequirements(instance, player)).toList());

        List<ManasSkill> shardlingSkills = List.of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get(), TrAddonIntrinsicSkills.CRYSTAL_DUST.get());
        // Each stage repeats the previous stage's skills in the same order and appends one new
        // skill.
        List<ManasSkill> golemSkills = List.of(shardlingSkills.get(0), shardlingSkills.get(1), TrAddonIntrinsicSkills.REFRACTIVE_SHELL.get());
        List<ManasSkill> knightSkills = List.of(golemSkills.get(0), golemSkills.get(1), golemSkills.get(2), TrAddonIntrinsicSkills.PHOTON_BLADE.get());
        // Diamond Sovereign adds no skill of its own, so its expected list is knightSkills.
        assertEquals(List.of(shardlingSkills, golemSkills, knightSkills, knightSkills),
                chain.stream().map(race -> race.getIntrinsicSkills(instance, player)).toList());
    }

    private static Map<EvolutionRequirement, Float> requirement(double ep) {
        // Builds the single-entry map expected from a race whose only requirement is EP.
        return Map.of(new EvolutionRequirement.EPRequirement(ep), 100.0F);
    }
}
