// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.data;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

public final class TensuraTags {
    public static final class DamageTypes {
        public static final TagKey<DamageType> MAGIC = tag("magic");
        public static final TagKey<DamageType> SOUND = tag("sound");
        public static final TagKey<DamageType> SEVERANCE = tag("severance");
        public static final TagKey<DamageType> ABNORMAL = tag("abnormal");
        public static final TagKey<DamageType> NATURAL_EFFECTS = tag("natural_effects");
        public static final TagKey<DamageType> POISON = tag("poison");
        public static final TagKey<DamageType> BYPASS_DIMENSION_FAULT = tag("bypass_dimension_fault");

        private static TagKey<DamageType> tag(String name) {
            return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("tensura", name));
        }
    }
}
