/*
 * Intercepts ManasSkillInstance.onDeath at its start. When the killer has LICH in a slot and the
 * dying entity has TUNER or has UNYIELDING in a slot, the rest of that method is skipped. Every
 * other death runs the original handler unchanged.
 */
package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ManasSkillInstance.class)
public abstract class CancleOnDeath {
    @Inject(method = "onDeath", at = @At("HEAD"), cancellable = true, remap = false)
    private void interceptOnDeath(LivingDeathEvent event, CallbackInfo ci) {
        // When the source's m_7639_ value is not a LivingEntity, including when it is null,
        // nothing is changed.
        if (event.getSource().m_7639_() instanceof LivingEntity source) {
            if (TensuraSkillCapability.isSkillInSlot(source, SkillAPI.getSkillRegistry().getValue(TrSkills.LICH)) &&
                    (SkillUtils.hasSkill(event.getEntity(), UniqueSkills.TUNER.get()) || TensuraSkillCapability.isSkillInSlot(event.getEntity(), UniqueSkills.UNYIELDING.get()))) {
                // setCanceled(false) leaves the death event itself going ahead. ci.cancel() only
                // stops the body of this skill instance's onDeath from running.
                event.setCanceled(false);
                ci.cancel();
            }
        }
    }
}
