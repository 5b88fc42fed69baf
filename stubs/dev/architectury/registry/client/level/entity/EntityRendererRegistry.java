// Stand-in for Architectury, which no registry serves: only what traddon calls, written from its callers.
package dev.architectury.registry.client.level.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps providers only for getRenderer; Architectury instead registers them with the game's
 * renderers.
 */
public final class EntityRendererRegistry {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();

    public static <T extends Entity> void register(Supplier<? extends EntityType<? extends T>> type, EntityRendererProvider<T> provider) {
        RENDERERS.put(type.get(), provider);
    }

    public static @Nullable EntityRendererProvider<?> getRenderer(EntityType<?> type) {
        return RENDERERS.get(type);
    }
}
