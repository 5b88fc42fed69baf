/*
 * Registers the crystal dust cloud entity type through a deferred register under the tensura
 * namespace.
 */
package com.github.melbeto.traddon.registry.entity;

import com.github.melbeto.traddon.entity.magic.field.cloud.CrystalDustCloud;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class TrAddonMiscEntityTypes {
    public static void init() {
        MISC.register();
    }

    /**
     * Declared before CRYSTAL_DUST_CLOUD, so it is already initialized when that field's register
     * call runs.
     */
    private static final DeferredRegister<EntityType<?>> MISC = DeferredRegister.create("tensura", Registries.ENTITY_TYPE);
    /**
     * Gives the entity a half-block cube hitbox in the MISC category, with a client tracking range
     * of 4.
     */
    public static final RegistrySupplier<EntityType<CrystalDustCloud>> CRYSTAL_DUST_CLOUD = MISC.register("crystal_dust_cloud", () ->
            EntityType.Builder.of(CrystalDustCloud::new, MobCategory.MISC)
            .sized(0.5F, 0.5F)
            .clientTrackingRange(4)
            .build("crystal_dust_cloud"));
}
