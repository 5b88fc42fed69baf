/*
 * Defines a unique nullification skill with two modes. Holding mode 0 adds a held modifier that
 * zeroes movement speed; while that modifier is present, incoming Tensura magic damage is cut to a
 * seventh and the same reduced amount is dealt to a living attacker. Mode 1 is a cooldown-gated
 * debuff applied on hit while the skill is slotted. Physical attacks are always resisted, and hold
 * duration, cooldowns and debuff length come from config.
 */
package com.github.melbeto.traddon.ability.skill.unique;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.resist.ResistSkill;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.jetbrains.annotations.Nullable;

public class ResonantCoreSkill extends ResistSkill {
   public static final TrAddonSkillConfig.ResonantCore CONFIG = ConfigRegistry.getConfig(TrAddonSkillConfig.class).ResonantCore;
   public static final ResourceLocation REFRACTION = ResourceLocation.fromNamespaceAndPath("traddon", "refraction");

   public ResonantCoreSkill() {
      super(Skill.SkillType.UNIQUE, ResistSkill.ResistType.NULLIFICATION);
      // ADD_MULTIPLIED_TOTAL with -1.0 multiplies final speed by zero, so the owner cannot move
      // while it is held; its presence is also what hasRefraction detects.
      this.addHeldAttributeModifier(Attributes.MOVEMENT_SPEED, REFRACTION, -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
   }

   @Nullable
   public ResourceLocation getSkillIcon() {
      return ResourceLocation.fromNamespaceAndPath("tensura", "textures/skill/unique/guardian.png");
   }

    @Override
   public String getModeId(ManasSkillInstance instance, int mode) {
      // Modes 0 and 1 get their own ids; any other index falls back to the parent's id.
      return switch (mode) {
          case 0 -> "resonant_core.refraction";
          case 1 -> "resonant_core.overload";
          default -> super.getModeId(instance, mode);
      };
   }

   public int getModes(ManasSkillInstance instance) {
      return 2;
   }

   /**
    * Always returns 0, so cycling in either direction lands on mode 0.
    */
   public int nextMode(LivingEntity entity, ManasSkillInstance instance, int mode, boolean reverse) {
      return 0;
   }

   public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) {
      return instance.getMastery() >= 0.0;
   }

   public boolean canBeSlotted(ManasSkillInstance instance, LivingEntity entity, int mode) {
      return true;
   }

   public boolean isDamageResisted(LivingEntity entity, DamageSource damageSource, ManasSkillInstance instance) {
      return TensuraDamageHelper.isPhysicalAttack(damageSource);
   }

   public boolean onHeld(ManasSkillInstance instance, LivingEntity entity, int heldTicks, int mode) {
      // Mode 1, or any mode on cooldown, ends the hold at once by returning false.
      if (mode != 1 && !instance.onCoolDown(mode)) {
         // Past the configured duration the hold ends and that mode's cooldown starts; with a
         // duration of 100 it ends on tick 101.
         if (heldTicks > CONFIG.spectralRefractionDuration) {
            instance.setCoolDown(CONFIG.spectralRefractionCooldown, mode);
            return false;
         } else {
            // Mastery every masteryHoldTick held ticks, skipping tick 0; with 20, ticks 20, 40 and
            // 60 each earn a point.
            if (heldTicks % BASE_CONFIG.Mastery.masteryHoldTick == 0 && heldTicks > 0) {
               instance.addMasteryPoint(entity);
            }

            return true;
         }
      } else {
         return false;
      }
   }

    @Override
   public boolean onTakenDamage(ManasSkillInstance instance, LivingEntity entity, DamageSource damageSource, Changeable<Float> amount) {
      // Only while the refraction modifier is on and the damage counts as Tensura magic; e.g. 14
      // incoming becomes 2, and the attacker also takes 2 from the same source.
      if (hasRefraction(entity) && TensuraDamageHelper.isTensuraMagic(damageSource)) {
         float original = amount.get();
         float reduced = original / 7.0F;
         amount.set(reduced);
         // Only living attackers other than the owner are hit back, since the returned hit keeps
         // the same source; other sources get the reduction alone.
         if (damageSource.getEntity() instanceof LivingEntity attacker && attacker != entity) {
            attacker.hurt(damageSource, reduced);
         }

         return true;
      } else {
         return super.onTakenDamage(instance, entity, damageSource, amount);
      }
   }

    @Override
   public void addHeldAttributeModifiers(ManasSkillInstance instance, LivingEntity entity, int mode) {
      // The speed-zeroing held modifier applies only in mode 0, so mode 1 leaves movement
      // untouched.
      if (mode == 0) {
         super.addHeldAttributeModifiers(instance, entity, mode);
      }
   }

   /**
    * Refraction is detected only by the REFRACTION modifier on movement speed, so it is true just
    * while that held modifier is applied.
    */
   public static boolean hasRefraction(LivingEntity entity) {
      AttributeInstance attributeInstance = entity.getAttribute(Attributes.MOVEMENT_SPEED);
      if (attributeInstance == null) {
         return false;
      } else {
         return attributeInstance.getModifier(REFRACTION) != null;
      }
   }

   public boolean onDamageEntity(ManasSkillInstance instance, LivingEntity entity, LivingEntity target, DamageSource source, Changeable<Float> amount) {
      // Fires on a damaging hit while slotted, off mode-1 cooldown and not against the owner; the
      // cooldown then gates the next trigger.
      if (isInSlot(entity, instance) && !instance.onCoolDown(1) && target != null && target != entity) {
          int duration = CONFIG.dataOverloadStunDuration;
          // Amplifiers are zero-based: slowness and mining fatigue at level III, nausea at level
          // I, all for the same duration.
          target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, duration, 2));
          target.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, duration, 2));
          target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, duration, 0));

          instance.setCoolDown(CONFIG.dataOverloadCooldown, 1);
      }

      // Returns true whether or not the debuff fired.
      return true;
   }

}
