/*
 * Intrinsic skill with a learning cost of 10000 and three modes named from haki translation keys,
 * which the mode selector cycles through in either direction.
 */
package com.github.melbeto.traddon.ability.skill.intrinsic;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class SizeManipulationSkill extends Skill {

    public SizeManipulationSkill() {
        super(SkillType.INTRINSIC);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("tensura", "textures/skill/extra/demon_lord_haki.png");
    }

    @Override
    public double learningCost() { return 10_000; }

    @Override
    public int modes() { return 3; }

    /**
     * Modes wrap at both ends: forward from 3 goes to 1 and reverse from 1 goes to 3. Other modes
     * step by one, so reverse from 2 gives 1.
     */
    @Override
    public int nextMode(LivingEntity entity, TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            return instance.getMode() == 1 ? 3 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 3 ? 1 : instance.getMode() + 1;
        }
    }

    @Override
    public Component getModeName(int mode) {
        // Modes 1 and 2 reuse tensura haki keys while mode 3 uses a traddon key. Any other value
        // yields the m_237119_ component.
        return switch (mode) {
            case 1 -> Component.m_237115_("tensura.skill.mode.haki.coat");
            case 2 -> Component.m_237115_("tensura.skill.mode.haki.release");
            case 3 -> Component.m_237115_("traddon.skill.mode.haki.fire");
            default -> Component.m_237119_();
        };
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        if (instance.getMode() == 1) {

        }
        else if (instance.getMode() == 2) {

        }
        else if (instance.getMode() == 3) {

        }
    }
}
