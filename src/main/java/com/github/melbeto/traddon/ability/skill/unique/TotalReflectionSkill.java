package com.github.melbeto.traddon.ability.skill.unique;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.resist.ResistSkill;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Nullifies Tensura magic damage; while toggled, each magic hit is taken as nothing and dealt
 * whole to a living attacker from the same source.
 */
public class TotalReflectionSkill extends ResistSkill {
    public TotalReflectionSkill() {
        super(Skill.SkillType.UNIQUE, ResistSkill.ResistType.NULLIFICATION);
    }

    @Override
    public @Nullable ResourceLocation getSkillIcon() {
        return ResourceLocation.fromNamespaceAndPath("tensura", "textures/skill/unique/reflector.png");
    }

    @Override
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) {
        return instance.getMastery() >= 0;
    }

    @Override
    public boolean isDamageResisted(LivingEntity entity, DamageSource damageSource, ManasSkillInstance instance) {
        return TensuraDamageHelper.isTensuraMagic(damageSource);
    }

    @Override
    public boolean onTakenDamage(ManasSkillInstance instance, LivingEntity entity, DamageSource damageSource, Changeable<Float> amount) {
        if (instance.isToggled() && TensuraDamageHelper.isTensuraMagic(damageSource)) {
            // The owner is never its own attacker here, so a reflected hit cannot bounce back.
            if (damageSource.getEntity() instanceof LivingEntity attacker && attacker != entity) {
                attacker.hurt(damageSource, amount.get());
            }
            amount.set(0F);
            return true;
        }
        return super.onTakenDamage(instance, entity, damageSource, amount);
    }
}
