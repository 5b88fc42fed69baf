// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.storage;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.ability.AbilitySlot;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

/**
 * The game mod's data on each living entity.
 */
public final class TensuraStorages {
    private static final Map<LivingEntity, IExistence> EXISTENCES = new WeakHashMap<>();
    private static final Map<LivingEntity, Effects> EFFECTS = new WeakHashMap<>();
    private static final Map<LivingEntity, List<AbilitySlot>> SLOTS = new WeakHashMap<>();

    /**
     * Starts with no energy and full spiritual health.
     */
    public static IExistence getExistenceFrom(LivingEntity entity) {
        return EXISTENCES.computeIfAbsent(entity, e -> new IExistence(e.getAttributeValue(TensuraAttributes.MAX_SPIRITUAL_HEALTH)));
    }

    public static Effects getEffectFrom(LivingEntity entity) {
        return EFFECTS.computeIfAbsent(entity, e -> new Effects());
    }

    /**
     * The skills the entity has put into its ability slots.
     */
    public static List<AbilitySlot> getSlotsFrom(LivingEntity entity) {
        return SLOTS.computeIfAbsent(entity, e -> new ArrayList<>());
    }

    public static class Effects {
        private double severanceAmount;

        /**
         * Max health cut away by severance.
         */
        public double getSeveranceAmount() {
            return severanceAmount;
        }

        public void setSeveranceAmount(double severanceAmount) {
            this.severanceAmount = severanceAmount;
        }
    }
}
