// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.registry.effect;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.tensura.effect.template.TensuraMobEffect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class TensuraMobEffects {
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create("tensura", Registries.MOB_EFFECT);
    /**
     * Each effect here is a plain TensuraMobEffect with colour 0 that does nothing to its bearer
     * by itself, unlike the game mod's harmful effects.
     */
    public static final RegistrySupplier<MobEffect> FEAR = harmful("fear");
    public static final RegistrySupplier<MobEffect> BURDEN = harmful("burden");
    public static final RegistrySupplier<MobEffect> CHILL = harmful("chill");
    public static final RegistrySupplier<MobEffect> FRAGILITY = harmful("fragility");
    public static final RegistrySupplier<MobEffect> CURSE = harmful("curse");
    public static final RegistrySupplier<MobEffect> FATAL_POISON = harmful("fatal_poison");
    public static final RegistrySupplier<MobEffect> INFECTION = harmful("infection");
    public static final RegistrySupplier<MobEffect> PARALYSIS = harmful("paralysis");
    public static final RegistrySupplier<MobEffect> PETRIFICATION = harmful("petrification");
    public static final RegistrySupplier<MobEffect> SELF_REGENERATION =
            EFFECTS.register("self_regeneration", () -> new TensuraMobEffect(MobEffectCategory.BENEFICIAL, 0));

    static {
        EFFECTS.register();
    }

    public static Holder<MobEffect> getReference(RegistrySupplier<MobEffect> effect) {
        return BuiltInRegistries.MOB_EFFECT.getHolderOrThrow(ResourceKey.create(Registries.MOB_EFFECT, effect.getId()));
    }

    private static RegistrySupplier<MobEffect> harmful(String name) {
        return EFFECTS.register(name, () -> new TensuraMobEffect(MobEffectCategory.HARMFUL, 0));
    }
}
