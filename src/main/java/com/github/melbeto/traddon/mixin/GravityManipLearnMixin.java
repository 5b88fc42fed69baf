/*
 * Attaches to GravityManipulationSkill.meetEPRequirement at its return points. It sets as the result
 * a requirement that needs the DISRUPTOR skill learned, with no mastery needed, and more than 10000
 * EP.
 */
package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.extra.GravityManipulationSkill;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GravityManipulationSkill.class)
public abstract class GravityManipLearnMixin {
    @Inject(method = "meetEPRequirement", at = @At("RETURN"), cancellable = true, remap = false)
    protected void requireDisruptor(Player entity, double newEP, CallbackInfoReturnable<Boolean> cir) {
        if (!SkillUtils.hasSkill(entity, SkillAPI.getSkillRegistry().getValue(TrSkills.DISRUPTOR))) {
            cir.setReturnValue(false);
        } else {
            // For example, with DISRUPTOR learned, newEP 10000 gives false and 10001 gives true.
            cir.setReturnValue(newEP> 10000);
        }
    }
}
