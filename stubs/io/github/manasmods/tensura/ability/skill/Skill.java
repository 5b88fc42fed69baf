// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.ability.skill;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.storage.TensuraStorages;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * The game mod's skill: a type, energy costs, ability slots and subordinates.
 */
public abstract class Skill extends ManasSkill {
    public static final BaseConfig BASE_CONFIG = new BaseConfig();

    /**
     * The type sorts skills in the game mod's lists and screens, which are not here.
     */
    public Skill(SkillType type) {
    }

    public @Nullable ResourceLocation getSkillIcon() {
        return null;
    }

    public String getModeId(ManasSkillInstance instance, int mode) {
        return "default";
    }

    public boolean canBeSlotted(ManasSkillInstance instance, int mode) {
        return true;
    }

    public boolean canBeSlotted(ManasSkillInstance instance, LivingEntity entity, int mode) {
        return canBeSlotted(instance, mode);
    }

    public double getDefaultAcquiringMagiculeCost() {
        return 0;
    }

    /**
     * What one use in this mode costs, for skills that name no cost of their own.
     */
    public double getMagiculeCost(LivingEntity entity, ManasSkillInstance instance, int mode) {
        return 100;
    }

    /**
     * True while one of the entity's ability slots holds this skill.
     */
    public boolean isInSlot(LivingEntity entity) {
        return TensuraStorages.getSlotsFrom(entity).stream().anyMatch(slot -> slot.getSkill() == this);
    }

    public boolean isInSlot(LivingEntity entity, ManasSkillInstance instance) {
        return isInSlot(entity);
    }

    public void addMasteryPoint(ManasSkillInstance instance, LivingEntity entity) {
        instance.addMasteryPoint(entity);
    }

    /**
     * Called on each of the owner's skills when one of its tamed subordinates dies.
     */
    public void onSubordinateDeath(ManasSkillInstance instance, LivingEntity owner, LivingEntity subordinate, DamageSource source) {
    }

    public enum SkillType {
        INTRINSIC, UNIQUE, RESISTANCE
    }

    public static class BaseConfig {
        public final Mastery Mastery = new Mastery();

        public static class Mastery {
            /**
             * Held ticks per mastery point.
             */
            public int masteryHoldTick = 20;
            /**
             * Activations per mastery point.
             */
            public int masteryActivateTime = 20;
        }
    }
}
