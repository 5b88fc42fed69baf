// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.util;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import net.minecraft.world.entity.LivingEntity;

public final class EnergyHelper {
    /**
     * Pays the skill's magicule cost for the mode; true, and nothing paid, when the entity lacks it.
     */
    public static boolean isOutOfEnergy(LivingEntity entity, ManasSkillInstance instance, int mode) {
        return isOutOfEnergy(entity, 0, ((Skill) instance.getSkill()).getMagiculeCost(entity, instance, mode));
    }

    public static boolean isOutOfEnergy(LivingEntity entity, double auraCost, double magiculeCost) {
        IExistence existence = TensuraStorages.getExistenceFrom(entity);
        if (existence.getAura() < auraCost || existence.getMagicule() < magiculeCost) return true;
        existence.setAura(existence.getAura() - auraCost);
        existence.setMagicule(existence.getMagicule() - magiculeCost);
        return false;
    }

    /**
     * Pays as much of the cost as the entity has and answers the part it lacked.
     */
    public static double isOutOfMagiculeConsuming(LivingEntity entity, double cost) {
        IExistence existence = TensuraStorages.getExistenceFrom(entity);
        double lacked = Math.max(0, cost - existence.getMagicule());
        existence.setMagicule(existence.getMagicule() - (cost - lacked));
        return lacked;
    }

    public static double getMaxEP(LivingEntity entity) {
        IExistence existence = TensuraStorages.getExistenceFrom(entity);
        return existence.getMaxMagicule() + existence.getMaxAura();
    }
}
