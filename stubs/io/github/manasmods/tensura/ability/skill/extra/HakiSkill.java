// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.ability.skill.extra;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.effect.template.TensuraMobEffect;
import io.github.manasmods.tensura.entity.magic.field.haki.HakiField;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.util.EnergyHelper;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public final class HakiSkill {
    /**
     * Each tick of haki frightens every non-allied living entity within 10 blocks whose max EP,
     * times the multiplier, stays under the user's. The haki goes on as long as it is held.
     */
    public static boolean summonHaki(ManasSkillInstance instance, LivingEntity entity, int mode, int heldTicks, ManasSkill skill,
                                     HakiField.HakiVariant variant, double epDifferenceMultiplier) {
        double userEP = EnergyHelper.getMaxEP(entity);
        for (LivingEntity target : entity.level().getEntitiesOfClass(LivingEntity.class, entity.getBoundingBox().inflate(10),
                e -> e != entity && !e.isAlliedTo(entity))) {
            if (EnergyHelper.getMaxEP(target) * epDifferenceMultiplier < userEP) {
                TensuraMobEffect.addEffect(target, new MobEffectInstance(TensuraMobEffects.getReference(TensuraMobEffects.FEAR), 100, 0), entity, skill);
            }
        }
        return true;
    }
}
