// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final List<Modifier> modifiers = new ArrayList<>();

    /**
     * Category and color are ignored in this stub, unlike Minecraft, which keeps both on the
     * effect.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
        modifiers.add(new Modifier(attribute, new AttributeModifier(id, amount, operation)));
        return this;
    }

    /**
     * Returning false ends the effect.
     */
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        return true;
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    /**
     * Each level adds the modifier's amount once more: amplifier 2 applies three times it.
     */
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Modifier modifier : modifiers) {
            AttributeModifier base = modifier.modifier();
            entity.getAttribute(modifier.attribute()).addTransientModifier(
                    new AttributeModifier(base.id(), base.amount() * (amplifier + 1), base.operation()));
        }
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        for (Modifier modifier : modifiers) {
            entity.getAttribute(modifier.attribute()).removeModifier(modifier.modifier().id());
        }
    }

    private record Modifier(Holder<Attribute> attribute, AttributeModifier modifier) {
    }
}
