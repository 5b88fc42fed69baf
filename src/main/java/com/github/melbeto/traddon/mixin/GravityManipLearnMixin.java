/*
 * Attaches to GravityManipulationSkill.meetEPRequirement at its return points. It computes a
 * requirement that needs the DISRUPTOR skill learned, with no mastery needed, and more than 10000
 * EP.
 */
package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.extra.GravityManipulationSkill;

import java.util.List;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GravityManipulationSkill.class)
public abstract class GravityManipLearnMixin {
    @Inject(method = "meetEPRequirement", at = @At("RETURN"), cancellable = true, remap = false)
    protected boolean getNextEvolutions(Player entity, double newEP, CallbackInfoReturnable<List> cir) {
        if (!SkillUtils.hasSkill(entity, SkillAPI.getSkillRegistry().getValue(TrSkills.DISRUPTOR))) {
            return false;
        } else {
            // For example, with DISRUPTOR learned, newEP 10000 gives false and 10001 gives true.
            return newEP> 10000;
        }
    }
}
