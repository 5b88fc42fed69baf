// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = harmful();
    public static final Holder<MobEffect> DIG_SLOWDOWN = harmful();
    public static final Holder<MobEffect> CONFUSION = harmful();
    public static final Holder<MobEffect> HUNGER = harmful();
    public static final Holder<MobEffect> POISON = harmful();
    public static final Holder<MobEffect> BLINDNESS = harmful();
    public static final Holder<MobEffect> DARKNESS = harmful();
    public static final Holder<MobEffect> WEAKNESS = harmful();

    /**
     * These do nothing here; in Minecraft poison hurts and slowness slows.
     */
    private static Holder<MobEffect> harmful() {
        return Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0));
    }
}
