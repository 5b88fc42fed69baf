/*
 * Binds the crystal dust cloud entity type to a no-op renderer on the client, so the entity exists
 * there but nothing is drawn for it.
 */
package com.github.melbeto.traddon.client;

import com.github.melbeto.traddon.registry.entity.TrAddonMiscEntityTypes;

import dev.architectury.registry.client.level.entity.EntityRendererRegistry;

import net.minecraft.client.renderer.entity.NoopRenderer;

public class TrAddonClient {

    public static void init(){
        EntityRendererRegistry.register(TrAddonMiscEntityTypes.CRYSTAL_DUST_CLOUD, NoopRenderer::new);
    }
}
