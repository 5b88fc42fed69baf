// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.effect;

import io.github.manasmods.tensura.storage.ability.AbilitySlot;

import net.minecraft.core.Holder;

import org.jetbrains.annotations.Nullable;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;
    private int duration;
    private @Nullable AbilitySlot sourceAbility;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    /**
     * The three flags only change how the effect is shown, and nothing is shown here.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /**
     * Counts one tick down; false once the effect has run out.
     */
    public boolean tick() {
        return --duration > 0;
    }

    /**
     * The game mod records on each effect the ability that applied it.
     */
    public @Nullable AbilitySlot tensura$getSourceAbility() {
        return sourceAbility;
    }

    public void tensura$setSourceAbility(@Nullable AbilitySlot sourceAbility) {
        this.sourceAbility = sourceAbility;
    }
}
