/*
 * Implements a two-mode unique skill. While toggled, it keeps an effect refreshed on its user and
 * lets projectile hits pass. While equipped, it wears down the armor of targets it hits and the
 * weapon of attackers, adds spiritual damage to physical hits, and spreads despair to targets that
 * are afraid. Mode 0 is held to project a haki field and earn mastery. Mode 1 is pressed to hit
 * every non-allied living entity in a radius with spiritual damage, scaled by how each target's
 * max EP compares to the user's. Costs, multipliers and the radius all come from one shared config
 * section.
 */
package com.github.melbeto.traddon.ability.skill.unique;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;
import com.github.melbeto.traddon.registry.effect.TrAddonMobEffects;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.EntityEvents;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.extra.HakiSkill;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;
import io.github.manasmods.tensura.effect.template.TensuraMobEffect;
import io.github.manasmods.tensura.entity.magic.field.haki.HakiField;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import io.github.manasmods.tensura.util.EnergyHelper;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.Nullable;

public class DevastatorSkill extends Skill {
    /**
     * Shared by every instance of the skill; each cost, multiplier, durability amount and radius
     * in this class is read from this one section.
     */
    public static final TrAddonSkillConfig.Devastator CONFIG = ConfigRegistry.getConfig(TrAddonSkillConfig.class).devastator;
    protected static final ResourceLocation DEVASTATOR = ResourceLocation.fromNamespaceAndPath("traddon", "devastator");

    public DevastatorSkill() {
        super(SkillType.UNIQUE);
    }

    /**
     * Uses an existing texture from the tensura namespace rather than one under traddon.
     */
    @Nullable
    public ResourceLocation getSkillIcon() {
        return ResourceLocation.fromNamespaceAndPath("tensura", "textures/skill/unique/wrath.png");
    }

    public double getDefaultAcquiringMagiculeCost() {
        return CONFIG.mpAcquirement;
    }

    /**
     * Any mastery of zero or more allows toggling, so only a negative mastery value blocks it.
     */
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) {
        return instance.getMastery() >= 0;
    }

    /**
     * Grants the effect for 2400 ticks at amplifier 0 with all three display flags false. onTick
     * re-adds it every 20 ticks, so it does not run out while the skill stays on.
     */
    public void onToggleOn(ManasSkillInstance instance, LivingEntity entity) {
        TensuraMobEffect.addEffect(entity,
                new MobEffectInstance(TrAddonMobEffects.getReference(TrAddonMobEffects.ATOMIC_ANNIHILATION), 2400, 0, false, false, false),
                entity, this);
    }

    /**
     * Strips both effects tied to the skill. The hasEffect guards mean nothing is removed when an
     * effect has already expired.
     */
    public void onToggleOff(ManasSkillInstance instance, LivingEntity entity) {
        if (entity.hasEffect(TrAddonMobEffects.getReference(TrAddonMobEffects.POST_MORTEM_SURGE)))
            entity.removeEffect(TrAddonMobEffects.getReference(TrAddonMobEffects.POST_MORTEM_SURGE));
        if (entity.hasEffect(TrAddonMobEffects.getReference(TrAddonMobEffects.ATOMIC_ANNIHILATION)))
            entity.removeEffect(TrAddonMobEffects.getReference(TrAddonMobEffects.ATOMIC_ANNIHILATION));
    }

    @Override
    public double getMagiculeCost(LivingEntity entity, ManasSkillInstance instance, int mode) {
        // Every mode other than 0 is billed at the End of Days cost; that covers mode 1, the only
        // other mode getModes reports.
        return mode == 0 ? CONFIG.tyrantsHakiCost : CONFIG.endOfDaysCost;
    }

    @Override
    public String getModeId(ManasSkillInstance instance, int mode) {
        // Mode ids are per-skill keys; any mode outside 0 and 1 falls back to the parent's id.
        return switch (mode) {
            case 0 -> "devastator.tyrants_haki";
            case 1 -> "devastator.end_of_days";
            default -> super.getModeId(instance, mode);
        };
    }

    @Override
    public void onForgetSkill(ManasSkillInstance instance, LivingEntity entity) {
        // Forgetting the skill runs the toggle-off path, so both effects are removed instead of
        // staying on the entity.
        instance.onToggleOff(entity);
    }

    @Override
    public int getModes(ManasSkillInstance instance) {
        return 2;
    }

    @Override
    public int nextMode(LivingEntity entity, ManasSkillInstance instance, int mode, boolean reverse) {
        // Flips between the two modes and ignores reverse, since two modes cycle the same either
        // way; any unexpected value goes back to 0.
        return mode == 0 ? 1 : 0;
    }

    @Override
    public boolean onTouchEntity(ManasSkillInstance instance, LivingEntity entity, LivingEntity target, DamageSource source, Changeable<Float> amount) {
        if (!isInSlot(entity, instance))
            return true;
        else {
            // Only hits where the owner is the direct damager and the source counts as physical
            // wear armor, so a projectile fired by the owner does not.
            if (source.getDirectEntity() == entity && TensuraDamageHelper.isPhysicalAttack(source)) {
                // Wear per slot is the damage times the config factor, floored at 1 and truncated.
                // For example, 12.5 damage with factor 0.4 gives 5 points, and 1 damage with
                // factor 0.4 still gives 1.
                int durabilityBreak = (int)Math.max(1.0, amount.get() * CONFIG.armorDurability);

                // Every equipment slot of the target, hands included, loses the same amount.
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    target.getItemBySlot(slot).hurtAndBreak(durabilityBreak, target, slot);
                }
            }

            return true;
        }
    }

    @Override
    public boolean onDamageEntity(ManasSkillInstance instance, LivingEntity owner, LivingEntity target, DamageSource source, Changeable<Float> amount) {
        boolean inSlot = isInSlot(owner, instance);
        // Runs only while the skill is equipped. Despair itself satisfies the check, so each hit
        // on a target already in despair re-adds another 100 ticks of it.
        if (inSlot && (target.hasEffect(TensuraMobEffects.getReference(TensuraMobEffects.FEAR)) ||
        target.hasEffect(TrAddonMobEffects.getReference(TrAddonMobEffects.DESPAIR)))) {
            TensuraMobEffect.addEffect(target,
                    new MobEffectInstance(TrAddonMobEffects.getReference(TrAddonMobEffects.DESPAIR), 100, 0, false, false, false),
                    owner, this);
        }
        if (TensuraDamageHelper.isPhysicalAttack(source) && inSlot) {
            // The physical multiplier is applied first, so the spiritual hit uses the boosted
            // amount. For example, 10 damage with multiplier 1.5 becomes 15, and a spiritual
            // multiplier of 0.5 then adds 7.5 spiritual damage.
            amount.set(amount.get() * (float)CONFIG.physicalDamageMultiplier);
            float spiritualMult = instance.isMastered(owner) ? (float)CONFIG.masterDamageMultiplier :
                    (float)CONFIG.spiritualDamageMultiplier;
            TensuraDamageHelper.directSpiritualHurt(target, owner, amount.get() * spiritualMult);
        }
        return true;
    }

    @Override
    public boolean onTakenDamage(ManasSkillInstance instance, LivingEntity owner, DamageSource source, Changeable<Float> amount) {
        if (!isInSlot(owner, instance))
            return true;
        else {
            // getEntity is the entity responsible for the damage, not the projectile, so ranged
            // attackers also lose durability on whatever is in their main hand.
            if (source.getEntity() instanceof LivingEntity attacker) {
                // A fixed config amount per hit, independent of how much damage was taken.
                attacker.getItemInHand(InteractionHand.MAIN_HAND).hurtAndBreak(CONFIG.weaponDurability, attacker, EquipmentSlot.MAINHAND);
            }

            return true;
        }
    }

    @Override
    public void onProjectileHit(ManasSkillInstance instance, LivingEntity entity, EntityHitResult hitResult, Projectile projectile, Changeable<ProjectileDeflection> deflection, Changeable<EntityEvents.ProjectileHitResult> result) {
        // Applies whenever the skill is toggled, whether or not it is equipped.
        if (instance.isToggled())
            result.set(EntityEvents.ProjectileHitResult.PASS);
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {
        // Pressing in mode 0 only resets the stored HakiID and marks the instance dirty; the haki
        // itself runs from onHeld.
        if (mode == 0) {
            instance.getOrCreateTag().putInt("HakiID", 0);
            instance.markDirty();
        } else if (!EnergyHelper.isOutOfEnergy(entity, instance, mode)) {
            castEndOfDays(instance, entity);
        }
    }

    @Override
    public boolean onHeld(ManasSkillInstance instance, LivingEntity entity, int heldTicks, int mode) {
        // Only mode 0 has held behaviour; returning false ends the hold for any other mode.
        if (mode != 0)
            return false;
        else if (heldTicks % 20 == 0 && EnergyHelper.isOutOfEnergy(entity, instance, mode))
            return false;
        else {
            // Mastery is granted every masteryHoldTick held ticks, and tick 0 is skipped so a bare
            // press earns nothing. With 100, points come at ticks 100, 200 and so on.
            if (heldTicks % BASE_CONFIG.Mastery.masteryHoldTick == 0 && heldTicks > 0)
                instance.addMasteryPoint(entity);
            // The hold lasts as long as summonHaki returns true, using the demon lord variant and
            // the config EP-difference multiplier.
            return HakiSkill.summonHaki(instance, entity, mode, heldTicks, this,
                    HakiField.HakiVariant.DEMON_LORD, CONFIG.epDifferenceMultiplier);
        }
    }

    private void castEndOfDays(ManasSkillInstance instance, LivingEntity user) {
        double radius = CONFIG.endOfDaysRadius;
        double userEP = EnergyHelper.getMaxEP(user);
        RandomSource rnd = user.getRandom();
        // The search box is the user's bounding box grown by radius on every side, so it reaches
        // further at its corners. The user and its allies are excluded.
        List<LivingEntity> targets = user.level().getEntitiesOfClass(LivingEntity.class,
                user.getBoundingBox().inflate(radius), (e) -> e != user && !e.isAlliedTo(user));

        for (LivingEntity t : targets) {
            double tEP = EnergyHelper.getMaxEP(t);
            // Targets below 75% of the user's max EP roll for a heavy hit. The chance is one minus
            // their EP ratio, and the ratio is capped at 0.9 so the chance never drops under 10%.
            // For example, a user with 10000 EP and a target with 4000 gives a 0.6 chance of twice
            // max spiritual health, otherwise half of it.
            if (tEP < userEP * 0.75) {
                // Math.max(1.0, userEP) keeps the divisor at least 1 when the user's max EP is
                // zero or tiny.
                double resistFactor = Math.min(0.9, tEP / Math.max(1.0, userEP));
                double chance = 1.0 - resistFactor;
                if (rnd.nextDouble() < chance) {
                    TensuraDamageHelper.directSpiritualHurt(t, user, (float)(t.getAttributeValue(TensuraAttributes.MAX_SPIRITUAL_HEALTH) * 2.0));
                } else {
                    TensuraDamageHelper.directSpiritualHurt(t, user, (float)(t.getAttributeValue(TensuraAttributes.MAX_SPIRITUAL_HEALTH) * 0.5));
                }
            } else {
                // Targets at 75% or more of the user's EP take about a tenth of their max
                // spiritual health, with no roll.
                TensuraDamageHelper.directSpiritualHurt(t, user, (float)(t.getAttributeValue(TensuraAttributes.MAX_SPIRITUAL_HEALTH) * 0.1F));
            }
        }

        // Plays once per cast at the user's position even when no target was found; a null player
        // means no one is left out of hearing it.
        user.level().playSound((Player) null, user.getX(), user.getY(), user.getZ(), TensuraSoundEvents.TRANSFORM_BERSERKER.get(), SoundSource.PLAYERS, 2.0F, 0.85F);
    }

    @Override
    public boolean canTick(ManasSkillInstance instance, LivingEntity entity) {
        // Ticking runs only while toggled, so onTick needs no toggle check of its own.
        return instance.isToggled();
    }

    @Override
    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        // Re-adding every 20 ticks of the entity's own tick count keeps the 2400-tick effect far
        // from expiring.
        if (entity.tickCount % 20 == 0) {
            TensuraMobEffect.addEffect(entity,
                    new MobEffectInstance(TrAddonMobEffects.getReference(TrAddonMobEffects.ATOMIC_ANNIHILATION), 2400, 0, false, false, false),
                    entity, this);
        }
    }
}
