package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.extra.SpatialDominationSkill;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds a mastered Disruptor as a condition for learning Spatial Domination.
 */
@Mixin(value = (SpatialDominationSkill.class))
public abstract class SpatialDomLearnMixin {
    // Requires a mastered Disruptor skill in addition to the EP threshold
    @Inject(method = "meetEPRequirement", at = @At("RETURN"), cancellable = true, remap = false)
    protected void requireDisruptor(Player entity, double newEP, CallbackInfoReturnable<Boolean> cir) {
        // Without a mastered Disruptor, the result is false whatever the EP.
        if (!SkillUtils.isSkillMastered(entity, SkillAPI.getSkillRegistry().getValue(TrSkills.DISRUPTOR))) { cir.setReturnValue(false); return; }
        // The EP must be strictly above 200000; exactly 200000 is not enough.
        cir.setReturnValue(newEP > 200000.0);
    }
}
