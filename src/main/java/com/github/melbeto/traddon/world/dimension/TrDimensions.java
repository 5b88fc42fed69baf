/*
 * Holds the registry keys for the otherworld dimension, both named traddon:otherworld.
 */
package com.github.melbeto.traddon.world.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class TrDimensions {
    public static final ResourceKey<Level> OTHERWORLD_KEY = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("traddon", "otherworld"));
    /**
     * Reusing the level key's location gives the level and its dimension type one shared id, and
     * they do not clash because they live in separate registries.
     */
    public static final ResourceKey<DimensionType> OTHERWORLD_TYPE = ResourceKey.create(Registries.DIMENSION_TYPE, OTHERWORLD_KEY.location());
}
