// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.registry.entity;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.tensura.entity.monster.BarghestEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class MonsterEntityTypes {
    private static final DeferredRegister<EntityType<?>> MONSTERS = DeferredRegister.create("tensura", Registries.ENTITY_TYPE);
    public static final RegistrySupplier<EntityType<BarghestEntity>> BARGHEST = MONSTERS.register("barghest",
            () -> EntityType.Builder.of(BarghestEntity::new, MobCategory.MONSTER).sized(0.9F, 1.2F).build("barghest"));

    static {
        MONSTERS.register();
    }
}
