/*
 * Attaches to GravityDominationSkill.meetEPRequirement at its return points. It sets as the result a
 * requirement that needs the DISRUPTOR skill mastered, not merely learned, and more than 200000
 * EP.
 */
package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.extra.GravityDominationSkill;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GravityDominationSkill.class)
public abstract class GravityDomLearnMixin {
    @Inject(method = "meetEPRequirement", at = @At("RETURN"), cancellable = true, remap = false)
    protected void requireDisruptor(Player entity, double newEP, CallbackInfoReturnable<Boolean> cir) {
        if (!SkillUtils.isSkillMastered(entity, SkillAPI.getSkillRegistry().getValue(TrSkills.DISRUPTOR))) {
            cir.setReturnValue(false);
        } else {
            // The comparison is strict: exactly 200000 EP gives false, and 200001 gives true.
            cir.setReturnValue(newEP> 200000);
        }
    }
}
