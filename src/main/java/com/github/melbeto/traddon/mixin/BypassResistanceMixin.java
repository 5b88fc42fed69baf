/*
 * Hooks the tail of SkillUtils.reducingResistances, after the original logic has run. Any entity
 * holding the LICH skill in a slot gets true, whatever the original result was.
 */
package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SkillUtils.class)
public abstract class BypassResistanceMixin {
    @Inject(method = "reducingResistances", at = @At("TAIL"), cancellable = true, remap = false)
    private static void injectUltimatesResistReduction(LivingEntity living, CallbackInfoReturnable<Boolean> cir) {
        // Only a true result is ever forced. Without LICH in a slot, the original return value
        // stands unchanged.
        if (TensuraSkillCapability.isSkillInSlot(living, SkillAPI.getSkillRegistry().getValue(TrSkills.LICH))) {
            cir.setReturnValue(true);
        }
    }
}
