/*
 * Declares the addon's four mob effects under the traddon namespace. It also resolves an effect
 * supplier to a registry holder, which effect instances need.
 */
package com.github.melbeto.traddon.registry.effect;

import com.github.melbeto.traddon.effect.AtomicAnnihilationEffect;
import com.github.melbeto.traddon.effect.DespairEffect;
import com.github.melbeto.traddon.effect.PhotonBladeEffect;
import com.github.melbeto.traddon.effect.PostMortemSurgeEffect;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;

public class TrAddonMobEffects {
    public static void init() {
        MOB_EFFECTS.register();
    }

    /**
     * Rebuilds the resource key from the supplier's id and looks it up in the built-in effect
     * registry. getHolderOrThrow throws if the effect is not yet registered, so this works only
     * after registration.
     */
    public static Holder<MobEffect> getReference(RegistrySupplier<MobEffect> mobEffect) {
        ResourceKey<MobEffect> key = ResourceKey.create(Registries.MOB_EFFECT, mobEffect.getId());
        return BuiltInRegistries.MOB_EFFECT.getHolderOrThrow(key);
    }

    /**
     * Must stay above the supplier fields, because static fields initialize in textual order and
     * the register calls below need this register to exist.
     */
    private static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create("traddon", Registries.MOB_EFFECT);
    public static final RegistrySupplier<MobEffect> DESPAIR = MOB_EFFECTS.register("despair", DespairEffect::new);
    public static final RegistrySupplier<MobEffect> POST_MORTEM_SURGE = MOB_EFFECTS.register("post_mortem_surge", PostMortemSurgeEffect::new);
    public static final RegistrySupplier<MobEffect> ATOMIC_ANNIHILATION = MOB_EFFECTS.register("atomic_annihilation", AtomicAnnihilationEffect::new);
    public static final RegistrySupplier<MobEffect> PHOTON_BLADE = MOB_EFFECTS.register("photon_blade", PhotonBladeEffect::new);
}
