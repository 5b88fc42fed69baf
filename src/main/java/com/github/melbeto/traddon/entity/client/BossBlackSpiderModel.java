/*
 * Supplies GeckoLib with the animation, geometry and texture locations for the black spider boss,
 * all under the traddon namespace. Each animation pass also adjusts two bones. The saddle bone is
 * shown or hidden to match the entity's saddled state, and the head bone is turned to the look
 * angles carried by the event.
 */
package com.github.melbeto.traddon.entity.client;

import com.github.melbeto.traddon.entity.BossBlackSpiderEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.data.EntityModelData;

public class BossBlackSpiderModel extends AnimatedGeoModel<BossBlackSpiderEntity> {

    @Override
    public ResourceLocation getAnimationResource(BossBlackSpiderEntity animatable) {
        return new ResourceLocation("traddon", "animations/boss_black_spider.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BossBlackSpiderEntity object) {
        return new ResourceLocation("traddon", "geo/boss_black_spider.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BossBlackSpiderEntity object) {
        return new ResourceLocation("traddon", "textures/entity/boss_black_spider.png");
    }

    @Override
    public void setCustomAnimations(BossBlackSpiderEntity animatable, int instanceId, AnimationEvent animationEvent) {
        super.setCustomAnimations(animatable, instanceId, animationEvent);
        IBone saddle = this.getAnimationProcessor().getBone("Saddle");
        // The test is true only when visibility disagrees with the saddle, for example saddled
        // (true) while hidden (true), so the bone is then made visible.
        if (animatable.isSaddled() == saddle.isHidden()) {
            saddle.setHidden(!animatable.isSaddled());
        }

        // Takes the first EntityModelData attached to the event, so the event must carry at least
        // one.
        EntityModelData extraData = (EntityModelData) animationEvent.getExtraDataOfType(EntityModelData.class).get(0);
        IBone head = this.getAnimationProcessor().getBone("Head");
        // Turn the head bone to follow the look direction (degrees to radians)
        if (head != null) {
            // For example, a head pitch of 90 degrees becomes about 1.571 radians.
            head.setRotationX(extraData.headPitch * ((float)Math.PI / 180F));
            head.setRotationY(extraData.netHeadYaw * ((float)Math.PI / 180F));
        }
    }
}
