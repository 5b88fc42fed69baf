// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute(20));
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute(0.1));
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute(1));
    public static final Holder<Attribute> ATTACK_SPEED = Holder.direct(new Attribute(4));
    public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute(0));
}
