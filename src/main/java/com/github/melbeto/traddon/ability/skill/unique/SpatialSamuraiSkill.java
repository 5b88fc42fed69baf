/*
 * Defines a unique skill with a magicule-paid cleave bonus on physical hits and a severance-cutter
 * projectile fired by pressing mode 0. Until the instance is mastered, mode cycling is limited to
 * modes 0 and 1; once mastered, it covers all three. Projectile damage and size switch to their
 * mastered config values on mastery, and each shot awards mastery and starts the mode's cooldown.
 */
package com.github.melbeto.traddon.ability.skill.unique;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;
import io.github.manasmods.tensura.entity.projectile.TensuraFlyingProjectile;
import io.github.manasmods.tensura.entity.projectile.magic.SeveranceCutterProjectile;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.util.EnergyHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SpatialSamuraiSkill extends Skill {
    public static final TrAddonSkillConfig.SpatialSamurai CONFIG = ConfigRegistry.getConfig(TrAddonSkillConfig.class).spatialSamurai;

    public SpatialSamuraiSkill() {
        super(Skill.SkillType.UNIQUE);
    }

    public ResourceLocation getSkillIcon() {
        return ResourceLocation.fromNamespaceAndPath("tensura", "textures/skill/unique/predator.png");
    }

    @Override
    public double getDefaultAcquiringMagiculeCost() {
        return CONFIG.mpAcquirement;
    }

    /**
     * Fixed EP and learning costs that do not depend on config.
     */
    public double getObtainingEpCost() {
        return 75000.0;
    }

    public double learningCost() {
        return 1000.0;
    }

    public int getModes(ManasSkillInstance instance) {
        return 3;
    }

    public int nextMode(LivingEntity entity, ManasSkillInstance instance, int mode, boolean reverse) {
        // Mastered cycling wraps through 0, 1 and 2 in either direction; reverse from 0 gives 2.
        if (instance.isMastered(entity)) {
            return reverse ? (mode == 0 ? 2 : (mode - 1)) : (mode == 2 ? 0 : (mode + 1));
        }
        // Unmastered cycling flips between 0 and 1 in either direction, so mode 2 is unreachable;
        // from 2 it returns 0.
        return mode == 0 ? 1 : 0;
    }

    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) {
        return instance.getMastery() >= 0.0;
    }

    @Override
    public boolean onTouchEntity(ManasSkillInstance instance, LivingEntity owner, LivingEntity target, DamageSource source, Changeable<Float> amount) {
        // Applies only while slotted or toggled, and only to physical attacks dealt directly by
        // the owner.
        if ((isInSlot(owner) || instance.isToggled()) && source.getEntity() == owner && TensuraDamageHelper.isPhysicalAttack(source)) {
            IExistence existence = TensuraStorages.getExistenceFrom(owner);

            // The bonus scales with the target's max health; e.g. 200 max at a multiplier of 0.1
            // gives 20 extra, which at 5 magicules per damage costs 100.
            double extraDamage = target.getMaxHealth() * CONFIG.cleaveMaxHealthMultiplier;

            double magiculeCost = extraDamage * CONFIG.cleaveMagiculePerDamage;

            double userMagicules = existence.getMagicule();
            if (userMagicules < magiculeCost) {
                // Short of the cost, all the magicule pays for the part of the bonus it covers.
                extraDamage = extraDamage * userMagicules / magiculeCost;
                magiculeCost = userMagicules;
            }

            // The bonus is added only when isOutOfEnergy reports false for the magicule cost;
            // otherwise false is returned and the damage is unchanged.
            if (!EnergyHelper.isOutOfEnergy(owner, 0.0, magiculeCost)) {
                amount.set(amount.get() + (float) extraDamage);
                return true;
            }
        }
        return false;
    }

    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {
        // Nothing happens when the energy check for this mode fails.
        if (!EnergyHelper.isOutOfEnergy(entity, instance, mode)) {
            switch (mode) {
                case 0:
                    SeveranceCutterProjectile spaceCutter = new SeveranceCutterProjectile(entity.level(), entity);
                    spaceCutter.setSpeed(2.5f);
                    // Damage and size use the mastered config values once the instance is
                    // mastered.
                    spaceCutter.setDamage((float) (instance.isMastered(entity) ? CONFIG.projectileDamageMastered : CONFIG.projectileDamage));
                    spaceCutter.setSize((float) (instance.isMastered(entity) ? CONFIG.projectileSizeMastered : CONFIG.projectileSize));

                    spaceCutter.setSkill(entity, instance, this, mode);
                    spaceCutter.setNoGravity(true);
                    // Positioned and aimed from the owner before the middle-direction offset is
                    // set, then spawned into the level.
                    spaceCutter.setPosAndShoot(entity);
                    spaceCutter.setPosDirection(entity, TensuraFlyingProjectile.PositionDirection.MIDDLE);
                    entity.level().addFreshEntity(spaceCutter);

                    // Each cast earns mastery and starts mode 0's configured cooldown.
                    instance.addMasteryPoint(entity);
                    instance.setCoolDown(CONFIG.projectileCooldown, mode);

                    entity.swing(InteractionHand.MAIN_HAND, true);
                    entity.swing(InteractionHand.OFF_HAND, true);

                    // A null player means no one is excluded, so everyone nearby hears the sound,
                    // the caster included.
                    entity.level().playSound((Player) null, entity.getX(), entity.getY(), entity.getZ(), TensuraSoundEvents.CAST_SPACE.get(), SoundSource.PLAYERS, 1, 1);
                    break;
                default:
            }
        }
    }

}
