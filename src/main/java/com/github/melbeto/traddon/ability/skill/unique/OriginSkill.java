/*
 * Defines a unique resistance skill that, while toggled on, grants attribute bonuses under one
 * shared id, keeps self-regeneration running, resists several damage kinds and blocks a fixed list
 * of mob effects. Toggling on adds the modifiers and the regen effect. Each tick refreshes the
 * regen and, while the owner is below effective max health, counts activations to award mastery.
 * Toggling off removes every modifier and the effect by the same id. Learning it with non-negative
 * mastery, outside a temporary grant, marks the owner's existence as blessed.
 */
package com.github.melbeto.traddon.ability.skill.unique;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.extra.ThoughtAccelerationSkill;
import io.github.manasmods.tensura.ability.skill.resist.ResistSkill;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

public class OriginSkill extends ResistSkill {
   /**
    * Config section resolved once at class load and shared by every instance; it supplies the
    * acquisition cost, the regen level and all bonus amounts.
    */
   public static final TrAddonSkillConfig.Origin CONFIG = ConfigRegistry.getConfig(TrAddonSkillConfig.class).origin;
   /**
    * One modifier id is used for every attribute bonus and for the thought-acceleration toggle, so
    * onToggleOff can remove each bonus by this id and a repeated toggle replaces rather than
    * stacks.
    */
   protected static final ResourceLocation ORIGIN = ResourceLocation.fromNamespaceAndPath("traddon", "origin");

   public OriginSkill() {
      super(Skill.SkillType.UNIQUE, ResistSkill.ResistType.RESISTANCE);
   }

   /**
    * Always false, so this requirement check never lets the skill be acquired.
    */
   public boolean checkAcquiringRequirement(Player entity, double newEP) {
      return false;
   }

   public double getDefaultAcquiringMagiculeCost() {
      return CONFIG.mpAcquirement;
   }

   /**
    * Mastery of zero or more allows toggling; negative mastery blocks it.
    */
   public boolean canBeToggled(ManasSkillInstance instance, LivingEntity livingEntity) {
      return instance.getMastery() >= 0.0;
   }

   /**
    * Ticks run only while toggled, so onTick's regen refresh and mastery counting stop when the
    * skill is off.
    */
   public boolean canTick(ManasSkillInstance instance, LivingEntity entity) {
      return instance.isToggled();
   }

   /**
    * Abnormal, natural-effect, poison and physical-attack damage count as resisted; every other
    * source falls through to false.
    */
   public boolean isDamageResisted(LivingEntity livingEntity, DamageSource source, ManasSkillInstance instance) {
    if(TensuraDamageHelper.isAbnormal(source)) return true;

    if(TensuraDamageHelper.isNaturalEffects(source)) return true;
    if(TensuraDamageHelper.isPoison(source)) return true;

    if(TensuraDamageHelper.isPhysicalAttack(source)) return true;

      return false;
   }

   /**
    * Checks run in order and the first match returns true: skill off, non-abnormal source,
    * nullification disabled for the level, a positive resistance multiplier, a non-negative HP
    * multiplier, or a nullification bypass; only when all fail does isResistanceBypass decide.
    */
   public boolean onBeingDamaged(ManasSkillInstance instance, LivingEntity entity, DamageSource source, float amount) {
      if (!instance.isToggled()) {
         return true;
      } else if (!TensuraDamageHelper.isAbnormal(source)) {
         return true;
      } else if (isNullificationDisabled(entity.level())) {
         return true;
      } else if (getResistanceDamageMultiplier(true) > 0.0) {
         return true;
      } else if (getHpMultiplierForResistance(true) >= 0.0) {
         return true;
      } else if (isNullificationBypass(source)) {
         return true;
      } else {
          return isResistanceBypass(source);

      }
   }

   public void onTick(ManasSkillInstance instance, LivingEntity entity) {
      // Effective max health is max health minus the severance amount; e.g. 40 max with 10 severed
      // gives 30, so a player at 30 health counts as full.
      double maxHealth = entity.getMaxHealth() - TensuraStorages.getEffectFrom(entity).getSeveranceAmount();
      // Non-players always get the regen refresh; players get it only while below effective max,
      // so a healed player's effect is left to run out.
      if (!(entity instanceof Player) || !(entity.getHealth() >= maxHealth)) {
         // Reapplied with a 240-tick duration; the amplifier is zero-based, so a regenLevel of 3
         // gives amplifier 2, and the three false flags make it non-ambient with no particles and
         // no icon.
         entity.addEffect(new MobEffectInstance(TensuraMobEffects.getReference(TensuraMobEffects.SELF_REGENERATION), 240, CONFIG.regenLevel - 1, false, false, false));
         // Mastery is counted only below effective max, so a non-player at full health gets regen
         // but no progress.
         if (entity.getHealth() < maxHealth) {
            CompoundTag tag = instance.getOrCreateTag();
            // The activation counter lives in the instance's tag; a missing key reads as 0.
            int time = tag.getInt("activatedTimes");
            // Awards a point whenever the count is a multiple of masteryActivateTime; with 20,
            // counts 0, 20 and 40 each award one.
            if (time % BASE_CONFIG.Mastery.masteryActivateTime == 0) {
               instance.addMasteryPoint(entity);
            }

            // Incremented after the check, so the very first counted activation, at count 0,
            // already earns a point.
            tag.putInt("activatedTimes", time + 1);
         }

      }
   }

   /**
    * Slotting is allowed only while mastery is negative, whereas toggling requires it to be
    * non-negative.
    */
   public boolean canBeSlotted(ManasSkillInstance instance, int mode) {
      return instance.getMastery() < 0.0;
   }

   /**
    * A fixed list built on each call; the instance and entity are not consulted, so immunity is
    * the same for every owner.
    */
   public List<Holder<MobEffect>> getImmuneEffects(ManasSkillInstance instance, LivingEntity entity) {
      return List.of(MobEffects.HUNGER, MobEffects.POISON,
              MobEffects.BLINDNESS, MobEffects.CONFUSION, MobEffects.DARKNESS,
              MobEffects.DIG_SLOWDOWN, MobEffects.MOVEMENT_SLOWDOWN, MobEffects.WEAKNESS,
              TensuraMobEffects.getReference(TensuraMobEffects.BURDEN),
              TensuraMobEffects.getReference(TensuraMobEffects.CHILL),
              TensuraMobEffects.getReference(TensuraMobEffects.FRAGILITY),
              TensuraMobEffects.getReference(TensuraMobEffects.CURSE),
              TensuraMobEffects.getReference(TensuraMobEffects.FATAL_POISON),
              TensuraMobEffects.getReference(TensuraMobEffects.INFECTION),
              TensuraMobEffects.getReference(TensuraMobEffects.PARALYSIS),
              TensuraMobEffects.getReference(TensuraMobEffects.PETRIFICATION));
   }

   public void onLearnSkill(ManasSkillInstance instance, LivingEntity entity) {
      // Skips negative mastery and temporary grants, so only a lasting learned copy sets the
      // blessed flag.
      if (!(instance.getMastery() < 0.0) && !instance.isTemporarySkill()) {
         IExistence existence = TensuraStorages.getExistenceFrom(entity);
         existence.setBlessed(true);
         existence.markDirty();
      }
   }

   public void onToggleOn(ManasSkillInstance instance, LivingEntity entity) {
      // Passes the shared id so the matching call in onToggleOff can undo the thought-acceleration
      // bonus.
      ThoughtAccelerationSkill.onToggle(instance, entity, ORIGIN, true);
      AttributeInstance melee = entity.getAttribute(TensuraAttributes.MELEE_DODGE_CHANCE);
      // An attribute can be absent on an entity, so each bonus is guarded by a null check and
      // skipped when missing.
      if (melee != null) {
         // addOrReplace keyed by ORIGIN means toggling on twice overwrites this bonus instead of
         // stacking it.
         melee.addOrReplacePermanentModifier(new AttributeModifier(ORIGIN, CONFIG.meleeDodge, AttributeModifier.Operation.ADD_VALUE));
      }

      AttributeInstance projectile = entity.getAttribute(TensuraAttributes.PROJECTILE_DODGE_CHANCE);
      if (projectile != null) {
          projectile.addOrReplacePermanentModifier(new AttributeModifier(ORIGIN, CONFIG.projectileDodge, AttributeModifier.Operation.ADD_VALUE));
      }

      AttributeInstance negate = entity.getAttribute(TensuraAttributes.DODGE_NEGATE_CHANCE);
      if (negate != null) {
         negate.addOrReplacePermanentModifier(new AttributeModifier(ORIGIN, CONFIG.dodgeNegation, AttributeModifier.Operation.ADD_VALUE));
      }

      AttributeInstance learning = entity.getAttribute(TensuraAttributes.ABILITY_LEARNING_GAIN);
      if (learning != null) {
         learning.addOrReplacePermanentModifier(new AttributeModifier(ORIGIN, CONFIG.learningPoint, AttributeModifier.Operation.ADD_VALUE));
      }

      AttributeInstance mastery = entity.getAttribute(TensuraAttributes.ABILITY_MASTERY_GAIN);
      if (mastery != null) {
         mastery.addOrReplacePermanentModifier(new AttributeModifier(ORIGIN, CONFIG.masteryPoint, AttributeModifier.Operation.ADD_VALUE));
      }

      double bonusAura = CONFIG.auraPercentage;
      AttributeInstance aura = entity.getAttribute(TensuraAttributes.AURA_GAIN);
      // Aura and magicule gains are added only when no ORIGIN modifier is present yet, so an
      // existing one keeps its old value even if the config amount differs.
      if (aura != null && !aura.hasModifier(ORIGIN)) {
         aura.addOrReplacePermanentModifier(new AttributeModifier(ORIGIN, bonusAura, AttributeModifier.Operation.ADD_VALUE));
      }

      double bonusMagicule = CONFIG.magiculePercentage;
      AttributeInstance magicule = entity.getAttribute(TensuraAttributes.MAGICULE_GAIN);
      if (magicule != null && !magicule.hasModifier(ORIGIN)) {
         magicule.addOrReplacePermanentModifier(new AttributeModifier(ORIGIN, bonusMagicule, AttributeModifier.Operation.ADD_VALUE));
      }

      // Applied here so regeneration starts at once instead of waiting for the first tick.
      entity.addEffect(new MobEffectInstance(TensuraMobEffects.getReference(TensuraMobEffects.SELF_REGENERATION), 240, CONFIG.regenLevel - 1, false, false, false));

   }

   /**
    * Undoes onToggleOn, removing each bonus by the shared id and skipping attributes the entity
    * lacks.
    */
   public void onToggleOff(ManasSkillInstance instance, LivingEntity entity) {
      ThoughtAccelerationSkill.onToggle(instance, entity, ORIGIN, false);
      AttributeInstance melee = entity.getAttribute(TensuraAttributes.MELEE_DODGE_CHANCE);
      if (melee != null) {
         melee.removeModifier(ORIGIN);
      }

      AttributeInstance projectile = entity.getAttribute(TensuraAttributes.PROJECTILE_DODGE_CHANCE);
      if (projectile != null) {
         projectile.removeModifier(ORIGIN);
      }

      AttributeInstance negate = entity.getAttribute(TensuraAttributes.DODGE_NEGATE_CHANCE);
      if (negate != null) {
         negate.removeModifier(ORIGIN);
      }
      AttributeInstance learning = entity.getAttribute(TensuraAttributes.ABILITY_LEARNING_GAIN);
      if (learning != null) {
         learning.removeModifier(ORIGIN);
      }

      AttributeInstance mastery = entity.getAttribute(TensuraAttributes.ABILITY_MASTERY_GAIN);
      if (mastery != null) {
         mastery.removeModifier(ORIGIN);
      }
      AttributeInstance aura = entity.getAttribute(TensuraAttributes.AURA_GAIN);
      if (aura != null) {
         aura.removeModifier(ORIGIN);
      }

      AttributeInstance magicule = entity.getAttribute(TensuraAttributes.MAGICULE_GAIN);
      if (magicule != null) {
         magicule.removeModifier(ORIGIN);
      }

      // Removes self-regeneration by type, so a copy granted by any other source is cleared as
      // well.
      entity.removeEffect(TensuraMobEffects.getReference(TensuraMobEffects.SELF_REGENERATION));

   }
}
