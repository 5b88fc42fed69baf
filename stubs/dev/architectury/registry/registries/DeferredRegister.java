// Stand-in for Architectury, which no registry serves: only what traddon calls, written from its callers.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<? extends Registry<T>> registry;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, ResourceKey<? extends Registry<T>> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<? extends Registry<T>> registry) {
        return new DeferredRegister<>(modId, registry);
    }

    /**
     * Queues an entry under this register's namespace; it is built when register() runs.
     */
    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(modId, id);
        entries.put(location, supplier);
        return new RegistrySupplier<>(registry, location);
    }

    /**
     * Builds each queued entry and puts it into the registry that the key names.
     */
    public void register() {
        Registry<T> target = BuiltInRegistries.registry(registry);
        entries.forEach((id, supplier) -> target.register(id, supplier.get()));
    }
}
