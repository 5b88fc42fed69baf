/*
 * Holds a player-attack handler that adds a dark elemental strike when the attacker owns the Outer
 * Darkness skill and wields an item with no slotted content. The handler does not look for this
 * effect on the attacker; its only gate is the skill lookup. The effect's own duration check never
 * fires.
 */
package com.github.melbeto.traddon.effect;

import com.github.melbeto.traddon.registry.race.TrRaces;
import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.effect.template.DamageAction;
import com.github.manasmods.tensura.effect.template.SkillMobEffect;
import com.github.manasmods.tensura.enchantment.SlottingEnchantment;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;

import java.util.Optional;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class OuterDarknessEffect extends SkillMobEffect implements DamageAction {
    public OuterDarknessEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    public void onPlayerAttack(AttackEntityEvent e) {
        Player attacker = e.getEntity();
        // Everything below runs only when the attacker's m_9236_().m_5776_() is false.
        if (!attacker.m_9236_().m_5776_()) {
            SkillStorage storage = SkillAPI.getSkillsFrom(attacker);
            Optional<ManasSkillInstance> optional = storage.getSkill((ManasSkill) SkillAPI.getSkillRegistry().getValue(TrSkills.OUTER_DARKNESS));
            // Stops when the attacker's skill storage holds no Outer Darkness instance.
            if (!optional.isEmpty()) {
                ManasSkillInstance instance = optional.get();
                ItemStack stack = attacker.m_21205_();
                // Only items whose slotting content weight is zero or less trigger the bonus; any
                // positive weight leaves the attack unchanged.
                if (SlottingEnchantment.getContentWeight(stack) <= 0) {
                    float amount = SkillHelper.noCritAttackDamage(attacker, e.getTarget());
                    // Scales the non-critical attack damage by 2 for the Eldritch Slime race and
                    // by 1.5 for every other race, so a base of 8 becomes 16 or 12.
                    amount *= TensuraPlayerCapability.getRace(attacker) == ((IForgeRegistry) TensuraRaces.RACE_REGISTRY.get()).getValue(TrRaces.ELDRITCH_SLIME) ? 2.0F : 1.5F;
                    e.getTarget().m_6469_(TensuraDamageSources.elementalAttack("tensura.dark_attack", attacker, 1000.0, instance, false).m_19380_().m_238403_(), amount);
                    e.getTarget().f_19802_ = 0;
                }
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
