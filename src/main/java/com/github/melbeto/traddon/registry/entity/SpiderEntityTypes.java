/*
 * Holds a deferred entity-type register for the traddon namespace, and init attaches it to the mod
 * event bus.
 */
package com.github.melbeto.traddon.registry.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class SpiderEntityTypes {

    /**
     * Entries added here are created when the bus fires registration.
     */
    private static final DeferredRegister<EntityType<?>> registry = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "traddon");

    public static void init(IEventBus modEventBus) {
        registry.register(modEventBus);
    }
}
