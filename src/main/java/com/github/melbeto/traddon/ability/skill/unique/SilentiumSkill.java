/*
 * Defines a unique nullification skill that resists sound damage and zeroes any damage whose
 * message id mentions acid or liquid. Mode 0 is a pressed area ability that collects nearby living
 * entities other than the owner and starts a cooldown. Radius, duration and cooldown come from
 * config, with fallbacks when a value is zero or negative.
 */
package com.github.melbeto.traddon.ability.skill.unique;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.resist.ResistSkill;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class SilentiumSkill extends ResistSkill {
   public static final TrAddonSkillConfig.Silentium CONFIG = ConfigRegistry.getConfig(TrAddonSkillConfig.class).silentium;
   public static final ResourceLocation NULL_FIELD = ResourceLocation.fromNamespaceAndPath("traddon", "null_field");


   public SilentiumSkill() {
      super(Skill.SkillType.UNIQUE, ResistSkill.ResistType.NULLIFICATION);
   }

   /**
    * Reports three modes, though only mode 0 acts on a press.
    */
   public int getModes(ManasSkillInstance instance) {
      return 3;
   }

   public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) {
      return instance.getMastery() >= 0.0;
   }

   public boolean canBeSlotted(ManasSkillInstance instance, LivingEntity entity, int mode) {
      return true;
   }

   public boolean isDamageResisted(LivingEntity entity, DamageSource damageSource, ManasSkillInstance instance) {
    return TensuraDamageHelper.isSoundDamage(damageSource);
   }

   public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {
      if (mode == 0) {
          // Non-positive config values fall back to defaults: a radius of 100 blocks and a
          // duration of 200 ticks.
          int radius = CONFIG.acousticNullRadius > 0 ? CONFIG.acousticNullRadius : 100;
          int duration = CONFIG.acousticNullDuration > 0 ? CONFIG.acousticNullDuration : 200;

          // inflate grows the owner's box by radius on every side, so a radius of 100 spans 200
          // blocks plus the owner's own width on each axis.
          AABB area = entity.getBoundingBox().inflate(radius);

          // The filter leaves the owner out of the collected entities.
          List<LivingEntity> targets = entity.level().getEntitiesOfClass(LivingEntity.class, area, e -> e != entity);
          for (LivingEntity target : targets) {
          }
          // Cooldown falls back to 400 ticks when unset and is set even when no entity was in
          // range.
          int cooldown = CONFIG.acousticNullCooldown > 0 ? CONFIG.acousticNullCooldown : 400;
          instance.setCoolDown(cooldown, mode);
      }
   }

    @Override
    public boolean onTakenDamage(ManasSkillInstance instance, LivingEntity entity, DamageSource damageSource, Changeable<Float> amount) {
        // Matches a substring anywhere in the damage message id; ids without acid or liquid go to
        // the parent handler.
        if (!damageSource.getMsgId().contains("acid") && !damageSource.getMsgId().contains("liquid")) {
            return super.onTakenDamage(instance, entity, damageSource, amount);
        } else {
            // Nullifies the hit entirely and reports it as handled.
            amount.set(0F);
            return true;
        }
    }
}
