// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class Registry<T> {
    private final Map<ResourceLocation, Holder<T>> entries = new LinkedHashMap<>();

    public void register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, Holder.direct(value)) != null) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
    }

    public @Nullable T get(@Nullable ResourceLocation id) {
        Holder<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    public Holder<T> getHolderOrThrow(ResourceKey<T> key) {
        // Only the location is looked up and the key's registry is ignored, whereas Minecraft
        // matches the whole key.
        Holder<T> holder = entries.get(key.location());
        if (holder == null) {
            throw new IllegalStateException("Missing key in registry: " + key.location());
        }
        return holder;
    }

    public Set<ResourceLocation> keySet() {
        return entries.keySet();
    }
}
