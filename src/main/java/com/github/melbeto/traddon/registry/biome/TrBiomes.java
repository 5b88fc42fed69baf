/*
 * Registers the mod's biomes lazily through a Forge deferred register, which init attaches to the
 * given event bus.
 */
package com.github.melbeto.traddon.registry.biome;

import com.github.melbeto.traddon.world.biome.OtherworldBiome;

import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TrBiomes {
    public static void init(IEventBus eventBus) {
        registry.register(eventBus);
    }

    /**
     * This field must stay above OTHERWORLD because static fields initialize in textual order, so
     * moving it below would leave registry null when OTHERWORLD registers.
     */
    private static final DeferredRegister<Biome> registry = DeferredRegister.create(ForgeRegistries.BIOMES, "traddon");

    public static final RegistryObject<Biome> OTHERWORLD = registry.register("otherworld_biome", OtherworldBiome::create);
}
