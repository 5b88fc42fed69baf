/*
 * Registers the four lithoid races under the traddon namespace. The race classes refer to each
 * other through these suppliers, so their get calls rely on registration having run.
 */
package com.github.melbeto.traddon.registry.race;

import com.github.melbeto.traddon.race.lithoid.DiamondSovereignRace;
import com.github.melbeto.traddon.race.lithoid.GeodeGolemRace;
import com.github.melbeto.traddon.race.lithoid.PrismKnightRace;
import com.github.melbeto.traddon.race.lithoid.ShardlingRace;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.manascore.race.api.ManasRace;
import io.github.manasmods.manascore.race.api.RaceAPI;

public class TrAddonRaces {
    /**
     * Declared above the supplier fields, so it exists when their static initializers call
     * register.
     */
    private static final DeferredRegister<ManasRace> RACES = DeferredRegister.create("traddon", RaceAPI.getRaceRegistryKey());

    public static void init() {
        RACES.register();
    }

    /**
     * Shardling and Prism Knight are built through their no-arg constructors, which use EASY
     * difficulty and apply the default attribute modifiers.
     */
    public static final RegistrySupplier<ManasRace> SHARDLING = RACES.register("shardling", ShardlingRace::new);
    public static final RegistrySupplier<ManasRace> GEODE_GOLEM = RACES.register("geode_golem", GeodeGolemRace::new);
    public static final RegistrySupplier<ManasRace> PRISM_KNIGHT = RACES.register("prism_knight", PrismKnightRace::new);
    public static final RegistrySupplier<ManasRace> DIAMOND_SOVEREIGN = RACES.register("diamond_sovereign", DiamondSovereignRace::new);
}
