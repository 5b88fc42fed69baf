/*
 * Draws the summoned undead entity on the client as a humanoid mob with a skeleton body model and
 * a 0.5 shadow radius. It also adds a HumanoidArmorLayer built from two further skeleton models,
 * and always uses one fixed skeleton texture.
 */
package com.github.melbeto.traddon.entity.client;

import com.github.melbeto.traddon.entity.SummonedUndeadEntity;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class SummonedUndeadEntityRenderer
        extends HumanoidMobRenderer<SummonedUndeadEntity, SkeletonModel<SummonedUndeadEntity>> {
    public SummonedUndeadEntityRenderer(EntityRendererProvider.Context context) {
        // The body model and the two armor models each get their own SkeletonModel, baked from a
        // separate ModelLayers location.
        super(context, new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_)), 0.5f);
        this.m_115326_(new HumanoidArmorLayer<>(this, new SkeletonModel(context.m_174023_(ModelLayers.f_171238_)),
                new SkeletonModel(context.m_174023_(ModelLayers.f_171239_))));
    }

    @Override
    public ResourceLocation m_5478_(SummonedUndeadEntity pEntity) {
        // No namespace is given, so this path resolves in the minecraft namespace and every
        // summoned undead shares the vanilla skeleton texture.
        return new ResourceLocation("textures/entity/skeleton/skeleton.png");
    }
}
