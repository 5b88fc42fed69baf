/*
 * Toggle skill that keeps the photon blade effect on its user for as long as it is on. Turning it
 * on applies the effect, each tick while toggled applies it again so it never lapses, and turning
 * it off removes it. Forgetting the skill goes through the same toggle-off path, so no effect is
 * left behind. Mastery sign decides the control style: zero or more allows toggling, a negative
 * value allows slotting instead.
 */
package com.github.melbeto.traddon.ability.skill.intrinsic;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;
import com.github.melbeto.traddon.registry.effect.TrAddonMobEffects;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.effect.template.TensuraMobEffect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class PhotonBladeSkill extends Skill {
    public PhotonBladeSkill() {
        super(SkillType.INTRINSIC);
    }

    @Override
    public @Nullable ResourceLocation getSkillIcon() {
        return ResourceLocation.fromNamespaceAndPath("tensura", "textures/skill/intrinsic/magic_aura.png");
    }

    @Override
    public String getModeId(ManasSkillInstance instance, int mode) {
        return "default";
    }

    @Override
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) {
        return instance.getMastery() >= 0;
    }

    @Override
    public boolean canBeSlotted(ManasSkillInstance instance, int mode) {
        // Mirrors the toggle check, so at any mastery value exactly one of toggling or slotting is
        // allowed.
        return instance.getMastery() < 0;
    }

    @Override
    public void onToggleOn(ManasSkillInstance instance, LivingEntity entity) {
        // 2400 ticks is two minutes at 20 ticks per second; amplifier 0 is the base level, and the
        // three false flags make it non-ambient with no particles and no icon.
        TensuraMobEffect.addEffect(entity, new MobEffectInstance(
                TrAddonMobEffects.getReference(TrAddonMobEffects.PHOTON_BLADE), 2400, 0, false, false, false),
                entity, this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onToggleOff(ManasSkillInstance instance, LivingEntity entity) {
        if (entity.hasEffect(TrAddonMobEffects.getReference(TrAddonMobEffects.PHOTON_BLADE))) {
            entity.removeEffect(TrAddonMobEffects.getReference(TrAddonMobEffects.PHOTON_BLADE));
        }
    }

    @Override
    public void onForgetSkill(ManasSkillInstance instance, LivingEntity entity) {
        // Calls through the instance so the effect is removed just as on a normal toggle-off.
        instance.onToggleOff(entity);
    }

    @Override
    public boolean canTick(ManasSkillInstance instance, LivingEntity entity) {
        // Ticking only while toggled means the effect is only renewed while the skill is on.
        return instance.isToggled();
    }

    @Override
    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        // Applying the effect again every tick resets its 2400-tick duration, so it only runs out
        // after the skill stops ticking.
        TensuraMobEffect.addEffect(entity, new MobEffectInstance(
                TrAddonMobEffects.getReference(TrAddonMobEffects.PHOTON_BLADE), 2400, 0, false, false, false),
                entity, this);
    }

    @Override
    public boolean onTouchEntity(ManasSkillInstance instance, LivingEntity attacker, LivingEntity target, DamageSource damageSource, Changeable<Float> amount) {
        // Both branches return true; the only difference is that a toggled skill not already
        // cooling down puts mode 0 on a one-tick cooldown.
        if (instance.isToggled() && !instance.onCoolDown(0)) {
            instance.setCoolDown(1, 0);
            return true;
        }
        return true;
    }

    public static final TrAddonSkillConfig.PhotonBlade CONFIG = ConfigRegistry.getConfig(TrAddonSkillConfig.class).PhotonBlade;
}
