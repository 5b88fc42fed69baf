/*
 * Defines a beneficial white mob effect whose only action is a flat +1.0 added to Tensura's
 * physical resist degradation attribute while active, with the modifier keyed by the
 * traddon:atomic_annihilation id so it can be told apart from other modifiers on that attribute.
 */
package com.github.melbeto.traddon.effect;

import io.github.manasmods.tensura.effect.template.TensuraMobEffect;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import java.awt.Color;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class AtomicAnnihilationEffect extends TensuraMobEffect {

    protected static final ResourceLocation ATOMIC_ANNIHILATION = ResourceLocation.fromNamespaceAndPath("traddon", "atomic_annihilation");

    public AtomicAnnihilationEffect() {
        super(MobEffectCategory.BENEFICIAL, (new Color(255, 255, 255)).getRGB());
        addAttributeModifier(TensuraAttributes.PHYSICAL_RESIST_DEGRADATION, ATOMIC_ANNIHILATION, 1.0, AttributeModifier.Operation.ADD_VALUE);
    }
}
