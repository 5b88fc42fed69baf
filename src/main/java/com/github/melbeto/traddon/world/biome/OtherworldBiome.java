/*
 * Builds the otherworld biome when the register calls it. A generation-settings helper adds one
 * local-modification feature and a spawn helper adds one monster entry. Both results, plus a
 * special-effects builder, feed one biome builder chain.
 */
package com.github.melbeto.traddon.world.biome;

import com.github.manasmods.manascore.api.world.gen.biome.BiomeGenerationSettingsHelper;
import com.github.manasmods.manascore.api.world.gen.biome.MobSpawnHelper;
import com.github.manasmods.tensura.registry.biome.TensuraPlacedFeatures;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraftforge.common.world.BiomeSpecialEffectsBuilder;

public class OtherworldBiome {
    public static Biome create() {
        BiomeGenerationSettingsHelper generationSettingsHelper = new BiomeGenerationSettingsHelper();

        // getHolder() yields an Optional, so get() throws unless Tensura's placed feature is
        // already registered when this runs.
        generationSettingsHelper.addFeature(GenerationStep.Decoration.LOCAL_MODIFICATIONS, TensuraPlacedFeatures.HELL_BLOCK_BLOB.getHolder().get());

        MobSpawnHelper mobSpawnHelper = new MobSpawnHelper();

        // ARMY_WASP.get() likewise needs the entity type to be registered before the biome is
        // built.
        mobSpawnHelper.addSpawn(MobCategory.MONSTER, TensuraEntityTypes.ARMY_WASP.get(),10, 2, 3);

        BiomeSpecialEffectsBuilder effects = BiomeSpecialEffectsBuilder.create(0x183420, 0x000001, 0x000001, 0x000000);

        // Precipitation and temperature modifier are both fixed to NONE, and the other inputs come
        // from the helpers and effects built above.
        return new Biome.BiomeBuilder().m_47597_(Biome.Precipitation.NONE).m_47601_(generationSettingsHelper.finishBiomeSettings()).m_47605_(mobSpawnHelper.finishMobSpawnSettings()).m_47611_(0.0F).m_47609_(0.6F).m_47599_(Biome.TemperatureModifier.NONE).m_47603_(effects.m_48018_()).m_47592_();
    }
}
