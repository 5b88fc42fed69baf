// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.damage;

import io.github.manasmods.tensura.data.TensuraTags;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ability.AbilitySlot;
import io.github.manasmods.tensura.storage.ep.IExistence;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public final class TensuraDamageHelper {
    public static boolean isTensuraMagic(DamageSource source) {
        return source.is(TensuraTags.DamageTypes.MAGIC);
    }

    /**
     * An attack by an entity that is neither magic nor sound.
     */
    public static boolean isPhysicalAttack(DamageSource source) {
        return source.getEntity() != null && !isTensuraMagic(source) && !isSoundDamage(source);
    }

    public static boolean isSoundDamage(DamageSource source) {
        return source.is(TensuraTags.DamageTypes.SOUND);
    }

    public static boolean isSeveranceDamage(DamageSource source, LivingEntity target, boolean includeSpatial) {
        return source.is(TensuraTags.DamageTypes.SEVERANCE);
    }

    public static boolean isAbnormal(DamageSource source) {
        return source.is(TensuraTags.DamageTypes.ABNORMAL);
    }

    public static boolean isNaturalEffects(DamageSource source) {
        return source.is(TensuraTags.DamageTypes.NATURAL_EFFECTS);
    }

    public static boolean isPoison(DamageSource source) {
        return source.is(TensuraTags.DamageTypes.POISON);
    }

    /**
     * Damage dealt by an entity through one of its abilities.
     */
    public static DamageSource getAbilityDamageSource(DamageType type, Entity attacker, AbilitySlot ability) {
        return new DamageSource(type, attacker, attacker);
    }

    public static void directSpiritualHurt(LivingEntity target, @Nullable Entity attacker, float amount) {
        directSpiritualHurt(target, attacker, null, amount);
    }

    /**
     * Spiritual damage goes straight to spiritual health, past every skill and resistance, and
     * stops at zero.
     */
    public static void directSpiritualHurt(LivingEntity target, @Nullable Entity attacker, @Nullable DamageSource source, float amount) {
        IExistence existence = TensuraStorages.getExistenceFrom(target);
        existence.setSpiritualHealth(Math.max(0, existence.getSpiritualHealth() - amount));
    }
}
