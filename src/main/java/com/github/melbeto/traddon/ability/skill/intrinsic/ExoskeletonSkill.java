/*
 * A toggleable intrinsic skill that adds armor and toughness modifiers sized from the entity's EP.
 * Both modifiers share one fixed UUID, so toggle-on, toggle-off and the tick refresh all find the
 * same modifier. Toggling on is refused while any per-slot armor modifier from
 * TensuraAttributeHelper is present, and each tick repeats that check, switching the skill off
 * when one appears. While the skill is on, each tick also switches off Dragon Skin, counts
 * activations for mastery and rebuilds the modifiers whenever EP or mastery changes their values.
 */
package com.github.melbeto.traddon.ability.skill.intrinsic;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.intrinsic.DragonSkinSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import com.github.manasmods.tensura.util.attribute.TensuraAttributeHelper;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class ExoskeletonSkill extends Skill {
    protected static final UUID EXOSKELETON = UUID.fromString("928f0316-3fdd-11ee-be56-0242ac120002");

    public ExoskeletonSkill() {
        super(SkillType.INTRINSIC);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("tensura", "textures/skill/intrinsic/scale_armor.png");
    }

    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) {
        return !this.hasArmor(entity);
    }

    /**
     * Checks the four UUIDs at indices 0 to 3 of ARMOR_MODIFIER_UUID_PER_SLOT and stops at the
     * first modifier found; a null attribute counts as no armor.
     */
    private boolean hasArmor(LivingEntity entity) {
        AttributeInstance armor = entity.m_21051_(Attributes.f_22284_);
        if (armor == null) {
            return false;
        } else {
            boolean hasArmor = false;

            for(int i = 0; i <= 3; ++i) {
                if (armor.m_22111_((UUID) TensuraAttributeHelper.ARMOR_MODIFIER_UUID_PER_SLOT.get(i)) != null) {
                    hasArmor = true;
                    break;
                }
            }

            return hasArmor;
        }
    }

    public void onToggleOn(ManasSkillInstance instance, LivingEntity entity) {
        AttributeInstance armor = entity.m_21051_(Attributes.f_22284_);
        // Each attribute gets a modifier only when it has no EXOSKELETON modifier yet, so a
        // repeated toggle-on keeps the existing value.
        if (armor != null && armor.m_22111_(EXOSKELETON) == null) {
            armor.m_22125_(new AttributeModifier(EXOSKELETON, "Exoskeleton", this.calculateArmor(entity), AttributeModifier.Operation.ADDITION));
        }

        AttributeInstance toughness = entity.m_21051_(Attributes.f_22285_);
        if (toughness != null && toughness.m_22111_(EXOSKELETON) == null) {
            toughness.m_22125_(new AttributeModifier(EXOSKELETON, "Exoskeleton", this.calculateToughness(entity, instance), AttributeModifier.Operation.ADDITION));
        }

    }

    /**
     * Removes by the shared UUID from both attributes and skips any attribute that is null.
     */
    public void onToggleOff(ManasSkillInstance instance, LivingEntity entity) {
        AttributeInstance armor = entity.m_21051_(Attributes.f_22284_);
        if (armor != null) {
            armor.m_22120_(EXOSKELETON);
        }

        AttributeInstance toughness = entity.m_21051_(Attributes.f_22285_);
        if (toughness != null) {
            toughness.m_22120_(EXOSKELETON);
        }

    }

    /**
     * Piecewise in EP. Up to 20000 it gives 1 per 2000, so EP 10000 gives 5. Up to 100000 it gives
     * 10 plus 1 per 5000, so EP 60000 gives 18. Above that it gives 26 plus 1 per 20000 over
     * 120000, capped at 50, so EP 200000 gives 30 and the cap is reached at EP 600000.
     */
    protected int calculateArmor(LivingEntity entity) {
        int armor = 0;
        double EP = TensuraEPCapability.getEP(entity);
        if (EP <= 20000.0) {
            armor = (int)(EP / 2000.0);
        } else if (EP <= 100000.0) {
            armor = 10 + (int)((EP - 20000.0) / 5000.0);
        } else {
            // Between EP 100000 and 120000 the negative fraction truncates to 0, so armor stays at
            // 26 there.
            armor = 26 + (int)((EP - 120000.0) / 20000.0);
            armor = Math.min(armor, 50);
        }

        return armor;
    }

    protected float calculateToughness(LivingEntity entity, ManasSkillInstance instance) {
        // The cast to float comes before the division, so fractions survive: armor 18 gives 3.6
        // toughness when mastered and 1.8 otherwise.
        return (float)this.calculateArmor(entity) / (instance.isMastered(entity) ? 5 : 10);
    }

    public boolean canTick(ManasSkillInstance instance, LivingEntity entity) {
        // Ticks run only while the skill is toggled on.
        return instance.isToggled();
    }

    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        if (instance.isToggled()) {
            // Whenever Dragon Skin is found toggled, it is switched off and marked dirty, and
            // players get a red notice, so the two skills are not left on together.
            SkillAPI.getSkillsFrom(entity).getSkill((ManasSkill)IntrinsicSkills.DRAGON_SKIN.get()).ifPresent((skill) -> {
                if (skill.isToggled()) {
                    skill.setToggled(false);
                    skill.onToggleOff(entity);
                    skill.markDirty();
                    if (entity instanceof Player player) {
                        player.m_5661_(Component.m_237110_("tensura.skill.lack_requirement.toggled_off", new Object[]{((DragonSkinSkill)IntrinsicSkills.DRAGON_SKIN.get()).getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                    }
                }

            });
        }

        // An armor modifier in any slot switches this skill off through instance.onToggleOff and
        // marks the instance dirty, with a red notice for players.
        if (this.hasArmor(entity)) {
            if (entity instanceof Player player) {
                player.m_5661_(Component.m_237110_("tensura.skill.lack_requirement.toggled_off", new Object[]{instance.getSkill().getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
            }

            instance.setToggled(false);
            instance.onToggleOff(entity);
            instance.markDirty();
        } else {
            // activatedTimes starts at 0, so mastery is added on the first tick and then every
            // sixth, at counts 0, 6, 12 and so on.
            CompoundTag tag = instance.getOrCreateTag();
            int time = tag.m_128451_("activatedTimes");
            if (time % 6 == 0) {
                this.addMasteryPoint(instance, entity);
            }

            tag.m_128405_("activatedTimes", time + 1);
            AttributeInstance armor = entity.m_21051_(Attributes.f_22284_);
            AttributeInstance toughness = entity.m_21051_(Attributes.f_22285_);
            double armorValue = this.calculateArmor(entity);
            double toughnessValue = this.calculateToughness(entity, instance);
            AttributeModifier armorModifier = armor.m_22111_(EXOSKELETON);
            AttributeModifier toughnessModifier = toughness.m_22111_(EXOSKELETON);
            // Refresh both modifiers when one is missing or no longer matches the EP and mastery
            if (armorModifier == null || armorModifier.m_22218_() != armorValue || toughnessModifier == null
                    || toughnessModifier.m_22218_() != toughnessValue) {
                // Both modifiers are removed before being re-added under the same UUID, so each
                // attribute holds a single exoskeleton modifier. Because the values are compared
                // exactly, any step in the EP tiers or a change in mastery triggers this rebuild.
                armor.m_22120_(EXOSKELETON);
                armor.m_22125_(new AttributeModifier(EXOSKELETON, "Exoskeleton", armorValue, AttributeModifier.Operation.ADDITION));
                toughness.m_22120_(EXOSKELETON);
                toughness.m_22125_(new AttributeModifier(EXOSKELETON, "Exoskeleton", toughnessValue, AttributeModifier.Operation.ADDITION));
            }
        }

    }
}
