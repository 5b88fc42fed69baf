package com.github.melbeto.traddon.world.dimension;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class TrDimensions {
    public static final ResourceKey<Level> OTHERWORLD_KEY = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("traddon", "otherworld"));
    /**
     * Reuses the level key's location, so the dimension type id is also traddon:otherworld.
     */
    public static final ResourceKey<DimensionType> OTHERWORLD_TYPE = ResourceKey.m_135785_(Registry.f_122818_, OTHERWORLD_KEY.m_135782_());
}
