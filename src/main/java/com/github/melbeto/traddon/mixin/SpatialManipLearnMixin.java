/*
 * Adds a precondition to SpatialManipulationSkill's EP check: at the return of meetEPRequirement
 * the result is replaced, false while the player lacks the DISRUPTOR skill, otherwise whether
 * newEP exceeds 10000.
 */
package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.extra.SpatialManipulationSkill;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = (SpatialManipulationSkill.class))
public abstract class SpatialManipLearnMixin {
    // Requires the Disruptor skill in addition to the EP threshold
    @Inject(method = "meetEPRequirement", at = @At("RETURN"), cancellable = true, remap = false)
    protected void requireDisruptor(Player entity, double newEP, CallbackInfoReturnable<Boolean> cir) {
        // Merely having DISRUPTOR is enough here, with no mastery needed.
        if (!SkillUtils.hasSkill(entity, SkillAPI.getSkillRegistry().getValue(TrSkills.DISRUPTOR))) { cir.setReturnValue(false); return; }
        // The original result is discarded, and newEP of exactly 10000 still fails.
        cir.setReturnValue(newEP > 10000.0);
    }
}
