// Stand-in for Architectury, which no registry serves: only what traddon calls, written from its callers.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistrySupplier<T> implements Supplier<T> {
    private final ResourceKey<? extends Registry<? super T>> registry;
    private final ResourceLocation id;

    RegistrySupplier(ResourceKey<? extends Registry<? super T>> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    /**
     * The registered value; throws while its register has not run.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object value = BuiltInRegistries.registry((ResourceKey) registry).get(id);
        if (value == null) {
            throw new IllegalStateException("Not registered yet: " + id);
        }
        return (T) value;
    }
}
