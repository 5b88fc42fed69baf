// Stand-in for ManasCore, which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.manascore.skill.api;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import io.github.manasmods.manascore.network.api.util.Changeable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class EntityEvents {
    /**
     * Fired when a living entity dies, before it leaves the level.
     */
    public static final Event<LivingDeath> DEATH_EVENT_NORMAL = new Event<>();
    /**
     * Fired when a living entity is about to lose health, with the amount left after its skills.
     */
    public static final Event<LivingDamage> LIVING_DAMAGE = new Event<>();

    public interface LivingDeath {
        EventResult die(LivingEntity entity, DamageSource source);
    }

    public interface LivingDamage {
        EventResult damage(LivingEntity entity, DamageSource source, Changeable<Float> amount);
    }

    /**
     * PASS lets a projectile fly on through the entity it met.
     */
    public enum ProjectileHitResult {
        DEFAULT, PASS
    }
}
