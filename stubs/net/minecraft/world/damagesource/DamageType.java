// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

/**
 * The game keeps a damage type's tags in data; here they travel with the type.
 */
public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
