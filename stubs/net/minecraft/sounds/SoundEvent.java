// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
