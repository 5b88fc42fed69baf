/*
 * Replaces InstantRegenerationEffect's per-tick healing so that the magicule price of restoring
 * health and spiritual health is multiplied while the entity has the Necrosis effect.
 * applyEffectTick works out the missing health and, for players, charges magicules per point. It
 * shrinks the heal by whatever magicules were lacking and, if the backing regeneration skill was
 * toggled on, switches it off, removes INSTANT_REGENERATION and sends a red message. Unless that
 * shut-off happened, it then calls healSHP, which repeats the same charge-and-shortfall pattern
 * for spiritual health. Non-player entities heal with no charge.
 */
package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.melbeto.traddon.registry.effects.TrMobEffects;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.InfiniteRegenerationSkill;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.effect.skill.InstantRegenerationEffect;
import com.github.manasmods.tensura.effect.template.MobEffectHelper;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = (InstantRegenerationEffect.class))
public abstract class NecrosisRegenCostMixin {


    @SuppressWarnings({"MissingUnique", "MissingSuper"})
    @Overwrite(remap = false)
    public void applyEffectTick(LivingEntity entity, int amplifier) {
        // The usable maximum is maxHealth minus severance, and when nothing is left the method
        // returns before the spiritual-health step as well.
        double maxHealth = entity.m_21233_() - TensuraEffectsCapability.getSeverance(entity);
        if (maxHealth <= 0.0) return;
        boolean failed = false;
        float lackedHealth = (float)maxHealth - entity.m_21223_();
        if (lackedHealth > 0.0F && !MobEffectHelper.shouldCancelHeal(entity)) {
            if (entity instanceof Player player) {
                // Cost per health point is 20 only at amplifier 0 with SURVIVOR toggled, otherwise
                // 100.
                float cost = amplifier == 0 && SkillUtils.isSkillToggled(entity, UniqueSkills.SURVIVOR.get()) ? 20.0F : 100.0F;
                // Amplifier 1 and above is backed by INFINITE_REGENERATION, amplifier 0 by
                // ULTRASPEED_REGENERATION; this skill is the one switched off on a shortfall.
                Skill toggledSkill = amplifier > 0 ? ExtraSkills.INFINITE_REGENERATION.get() : ExtraSkills.ULTRASPEED_REGENERATION.get();
                Optional<ManasSkillInstance> instance = SkillAPI.getSkillsFrom(entity).getSkill(toggledSkill);
                // Mastery sets 60 even when Survivor had already given 20, so a mastered skill can
                // raise the cost.
                if (instance.isPresent() && instance.get().isMastered(entity)) cost = 60.0F;
                // Necrosis multiplies the magicule cost per effect level
                if(entity.m_21023_(TrMobEffects.NECROSIS.get())) cost = (float) (cost * (TrConfig.INSTANCE.skillsConfig.NecrosisCostIncrease.get() * (entity.m_21124_(TrMobEffects.NECROSIS.get()).m_19564_()+1)));
                // The charge is truncated to int, and the returned value is treated as the
                // shortfall in magicules.
                double lackedMagicule = SkillHelper.outOfMagiculeStillConsume(player, (int) (lackedHealth * cost));
                if (lackedMagicule > 0.0) {
                    // Converts the shortfall back into health, e.g. 5 missing at cost 300 charges
                    // 1500; a 600 shortfall leaves 5 - 600/300 = 3 healed.
                    lackedHealth -= lackedMagicule / cost;
                    // failed is only set when the skill was toggled, so a shortfall with the skill
                    // already off still runs healSHP.
                    if (instance.isPresent() && instance.get().isToggled()) {
                        instance.get().setToggled(false);
                        SkillAPI.getSkillsFrom(entity).syncChanges();
                        failed = true;
                        player.m_21195_(TensuraMobEffects.INSTANT_REGENERATION.get());
                        player.m_5661_(Component.m_237110_("tensura.skill.lack_magicule.toggled_off", new Object[]{toggledSkill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                    }
                }
            }

            // Non-players reach this point with the full lackedHealth.
            entity.m_5634_(lackedHealth);
        }

        if (!failed) healSHP(entity, amplifier);

    }

    @SuppressWarnings({"MissingUnique", "UnstableApiUsage"})
    @Overwrite(remap = false)
    private void healSHP(LivingEntity entity, int amplifier) {
        // Spiritual health is only restored from amplifier 1 upward.
        if (amplifier < 1) return;
        double SHP = TensuraEPCapability.getSpiritualHealth(entity);
        double maxSHP = entity.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
        double lackedSHP = maxSHP - SHP;
        if (lackedSHP <= 0.0) return;
        if (lackedSHP <= 0.0) return;
        if (entity instanceof Player player) {
            // Spiritual health costs 120 per point, or 80 once INFINITE_REGENERATION is mastered,
            // before the Necrosis multiplier.
            float cost = 120.0F;
            Optional<ManasSkillInstance> instance = SkillAPI.getSkillsFrom(entity).getSkill(ExtraSkills.INFINITE_REGENERATION.get());
            if (instance.isPresent() && instance.get().isMastered(entity)) cost = 80.0F;
            if(entity.m_21023_(TrMobEffects.NECROSIS.get())) cost = (float) (cost * (TrConfig.INSTANCE.skillsConfig.NecrosisCostIncrease.get() * (entity.m_21124_(TrMobEffects.NECROSIS.get()).m_19564_()+1)));
            double lackedMagicule = SkillHelper.outOfMagiculeStillConsume(player, (int) (lackedSHP * cost));
            if (lackedMagicule > 0.0) {
                lackedSHP -= lackedMagicule / cost;
                if (instance.isPresent() && instance.get().isToggled()) {
                    instance.get().setToggled(false);
                    SkillAPI.getSkillsFrom(entity).syncChanges();
                    player.m_21195_(TensuraMobEffects.INSTANT_REGENERATION.get());
                    player.m_5661_(Component.m_237110_("tensura.skill.lack_magicule.toggled_off", new Object[]{((InfiniteRegenerationSkill)ExtraSkills.INFINITE_REGENERATION.get()).getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                }
            }
        }

        // Math.min keeps the result from passing maxSHP.
        TensuraEPCapability.setSpiritualHealth(entity, Math.min(SHP + lackedSHP, maxSHP));
    }

}
