// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.registry.skill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.resist.ResistSkill;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ResistanceSkills {
    private static final DeferredRegister<ManasSkill> SKILLS = DeferredRegister.create("tensura", SkillAPI.getSkillRegistryKey());
    public static final RegistrySupplier<ManasSkill> PHYSICAL_ATTACK_RESISTANCE = SKILLS.register("physical_attack_resistance", () ->
            new ResistSkill(Skill.SkillType.RESISTANCE, ResistSkill.ResistType.RESISTANCE) {
                @Override
                public boolean isDamageResisted(LivingEntity entity, DamageSource source, ManasSkillInstance instance) {
                    return TensuraDamageHelper.isPhysicalAttack(source);
                }
            });

    static {
        SKILLS.register();
    }
}
