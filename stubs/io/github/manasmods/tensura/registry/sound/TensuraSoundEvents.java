// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.registry.sound;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class TensuraSoundEvents {
    public static final Supplier<SoundEvent> CAST_EARTH = sound("cast_earth");
    public static final Supplier<SoundEvent> CAST_LIGHT = sound("cast_light");
    public static final Supplier<SoundEvent> CAST_SPACE = sound("cast_space");
    public static final Supplier<SoundEvent> TRANSFORM_BERSERKER = sound("transform_berserker");

    private static Supplier<SoundEvent> sound(String name) {
        SoundEvent sound = new SoundEvent(ResourceLocation.fromNamespaceAndPath("tensura", name));
        return () -> sound;
    }
}
