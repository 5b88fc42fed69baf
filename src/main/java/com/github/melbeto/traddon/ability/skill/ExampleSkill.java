package com.github.melbeto.traddon.ability.skill;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.world.entity.LivingEntity;

public class ExampleSkill extends Skill {

    public ExampleSkill() {
        // UNIQUE only needs to be changed if you want it currently not as a unique skill
        super(SkillType.UNIQUE);
    }

    @Override
    public double getDefaultAcquiringMagiculeCost() {
        return 0;
    }

    @Override
    public int getModes(ManasSkillInstance manasSkillInstance) {
        // Change this according to the mode of the skill
        // If it's a toggle skill or that there is no modes then this should remain at 1, if there is 2 modes the number here will be 2
        return 1;
    }

    @Override
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) {
        // Mastery is the condition here, so a negative mastery keeps the skill from toggling.
        return instance.getMastery() >= 0;
    }

    @Override
    public boolean canBeSlotted(ManasSkillInstance instance, LivingEntity entity, int mode) {
        // Change this to formula or condition that you want as shown above for canBeToggled
        return true;
    }

    /**
     * As it says more or less, this handles passive ticking
     * Mastery points can be added by this as well
     */
    @Override
    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        // Only runs passive logic while toggled; an untoggled skill ticks with no effect.
        if (instance.isToggled()) {
            // add passive ticking or whatever here
        }
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {

    }
}
