// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.ability.skill.extra;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public final class ThoughtAccelerationSkill {
    /**
     * Quickened thought doubles chanting speed, under the caller's id so that the same id takes it
     * off again.
     */
    public static void onToggle(ManasSkillInstance instance, LivingEntity entity, ResourceLocation id, boolean on) {
        if (on) {
            entity.getAttribute(TensuraAttributes.CHANT_SPEED).addOrReplacePermanentModifier(new AttributeModifier(id, 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        } else {
            entity.getAttribute(TensuraAttributes.CHANT_SPEED).removeModifier(id);
        }
    }
}
