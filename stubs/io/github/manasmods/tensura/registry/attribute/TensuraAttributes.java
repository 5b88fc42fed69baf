// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.registry.attribute;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * Each holder is direct and bound to no registry, unlike the game mod's attributes, which are
 * registered.
 */
public final class TensuraAttributes {
    public static final Holder<Attribute> MAX_SPIRITUAL_HEALTH = Holder.direct(new Attribute(100));
    public static final Holder<Attribute> PHYSICAL_RESIST_DEGRADATION = Holder.direct(new Attribute(0));
    public static final Holder<Attribute> CHANT_SPEED = Holder.direct(new Attribute(1));
    public static final Holder<Attribute> MELEE_DODGE_CHANCE = Holder.direct(new Attribute(0));
    public static final Holder<Attribute> PROJECTILE_DODGE_CHANCE = Holder.direct(new Attribute(0));
    public static final Holder<Attribute> DODGE_NEGATE_CHANCE = Holder.direct(new Attribute(0));
    public static final Holder<Attribute> ABILITY_LEARNING_GAIN = Holder.direct(new Attribute(0));
    public static final Holder<Attribute> ABILITY_MASTERY_GAIN = Holder.direct(new Attribute(0));
    public static final Holder<Attribute> AURA_GAIN = Holder.direct(new Attribute(0));
    public static final Holder<Attribute> MAGICULE_GAIN = Holder.direct(new Attribute(0));
}
