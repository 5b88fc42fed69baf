// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.ability.skill.resist;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * While toggled, a resisted hit is halved, or nullified by a nullification skill, unless its
 * source bypasses resistance.
 */
public abstract class ResistSkill extends Skill {
    private final ResistType resistType;

    public ResistSkill(SkillType type, ResistType resistType) {
        super(type);
        this.resistType = resistType;
    }

    public abstract boolean isDamageResisted(LivingEntity entity, DamageSource source, ManasSkillInstance instance);

    @Override
    public boolean onTakenDamage(ManasSkillInstance instance, LivingEntity entity, DamageSource source, Changeable<Float> amount) {
        if (instance.isToggled() && isDamageResisted(entity, source, instance) && !isResistanceBypass(source)) {
            boolean nullify = resistType == ResistType.NULLIFICATION && !isNullificationDisabled(entity.level());
            amount.set(amount.get() * (float) getResistanceDamageMultiplier(nullify));
        }
        return true;
    }

    /**
     * The game mod can turn nullification off for a level; no level here does.
     */
    public boolean isNullificationDisabled(Level level) {
        return false;
    }

    public double getResistanceDamageMultiplier(boolean nullification) {
        return nullification ? 0 : 0.5;
    }

    /**
     * The share of max health that a resisted hit may still take; -1 means no such floor is set.
     */
    public double getHpMultiplierForResistance(boolean nullification) {
        return -1;
    }

    public boolean isNullificationBypass(DamageSource source) {
        return isResistanceBypass(source);
    }

    public boolean isResistanceBypass(DamageSource source) {
        return source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    public enum ResistType {
        RESISTANCE, NULLIFICATION
    }
}
