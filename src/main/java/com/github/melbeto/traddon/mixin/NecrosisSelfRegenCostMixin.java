/*
 * Replaces SelfRegenerationSkill's magicule cost with a flat 100, scaled up while the entity has
 * Necrosis.
 */
package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.melbeto.traddon.registry.effects.TrMobEffects;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.common.SelfRegenerationSkill;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = (SelfRegenerationSkill.class))
public abstract class NecrosisSelfRegenCostMixin {

    @Overwrite(remap = false)
    public double magiculeCost(LivingEntity entity, ManasSkillInstance instance) {
        // Necrosis multiplies the magicule cost per effect level
        if(entity.m_21023_(TrMobEffects.NECROSIS.get())){
            // The multiplier grows with the effect level, e.g. NecrosisCostIncrease 2.0 at
            // amplifier 0 gives 200, at amplifier 2 gives 600.
            return 100.0 * TrConfig.INSTANCE.skillsConfig.NecrosisCostIncrease.get() * (entity.m_21124_(TrMobEffects.NECROSIS.get()).m_19564_() + 1);
        }else return 100.0;
    }
}
