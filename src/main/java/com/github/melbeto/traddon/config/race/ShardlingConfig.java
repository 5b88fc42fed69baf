/*
 * Holds one RaceConfig.Default section per lithoid race, stored under the name
 * "traddon/shardling". The race classes read their stage's epRequirement as the EP threshold to
 * evolve into that stage; for example, GeodeGolemRace uses 10000.
 */
package com.github.melbeto.traddon.config.race;

import io.github.manasmods.manascore.config.api.ManasConfig;
import io.github.manasmods.tensura.config.race.RaceConfig;

/**
 * The lithoid races, one section per stage.
 */
public class ShardlingConfig extends ManasConfig {
    public Shardling Shardling = new Shardling();
    public GeodeGolem GeodeGolem = new GeodeGolem();
    public PrismKnight PrismKnight = new PrismKnight();
    public DiamondSovereign DiamondSovereign = new DiamondSovereign();

    public String getFileName() {
        return "traddon/shardling";
    }

    /**
     * Adds nothing to the inherited defaults, so it has no epRequirement.
     */
    public static class Shardling extends RaceConfig.Default {
    }

    public static class GeodeGolem extends RaceConfig.Default {
        public double epRequirement = 10000;
    }

    public static class PrismKnight extends RaceConfig.Default {
        public double epRequirement = 50000;
    }

    public static class DiamondSovereign extends RaceConfig.Default {
        public double epRequirement = 200000;
    }
}
