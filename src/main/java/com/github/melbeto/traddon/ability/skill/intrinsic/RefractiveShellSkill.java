/*
 * Intrinsic resistance skill against Tensura magic damage that can also be held to form a shell.
 * While held in mode 0, a movement speed modifier with the DISPERSION id is applied, and
 * hasDispersion checks for that modifier. This is how onTakenDamage knows the shell is active.
 * While it is active, magic hits are paid for in magicules, and only the share the user cannot
 * afford gets through. Holding drains energy, ends once energy runs out, and grants mastery at
 * fixed tick intervals.
 */
package com.github.melbeto.traddon.ability.skill.intrinsic;

import com.github.melbeto.traddon.TrAddon;
import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.resist.ResistSkill;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;
import io.github.manasmods.tensura.data.TensuraTags;
import io.github.manasmods.tensura.util.EnergyHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class RefractiveShellSkill extends ResistSkill {
    public RefractiveShellSkill() {
        super(SkillType.INTRINSIC, ResistSkill.ResistType.RESISTANCE);
        // ADD_MULTIPLIED_TOTAL scales the final speed by one plus the amount, so subtracting 1
        // makes the config value a direct factor: 0.5 halves speed and 1.0 leaves it unchanged.
        this.addHeldAttributeModifier(
                Attributes.MOVEMENT_SPEED, DISPERSION, CONFIG.refractiveShellSpeed - 1,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );
    }

    @Override
    public int getModes(ManasSkillInstance manasSkillInstance) {
        return 1;
    }

    @Override
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity living) {
        return true;
    }

    @Override
    public boolean canBeSlotted(ManasSkillInstance instance, int mode) {
        return true;
    }

    @Override
    public boolean isDamageResisted(LivingEntity entity, DamageSource damageSource, ManasSkillInstance instance) {
        // Counts as resisted exactly when the damage is Tensura magic, the same test used for the
        // shell below.
        return TensuraDamageHelper.isTensuraMagic(damageSource);
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {

    }

    @Override
    public boolean onHeld(ManasSkillInstance instance, LivingEntity entity, int heldTicks, int mode) {
        // Energy is checked only on every 20th tick, about once per second, including tick 0;
        // running out returns false and ends the hold.
        if (heldTicks % 20 == 0 && EnergyHelper.isOutOfEnergy(entity, instance, mode)) {
            return false;
        } else {
            // The heldTicks > 0 check skips tick 0; with a hold interval of 60, mastery is granted
            // at ticks 60, 120, 180 and so on.
            if (heldTicks % BASE_CONFIG.Mastery.masteryHoldTick == 0 && heldTicks > 0) {
                instance.addMasteryPoint(entity);
            }

            return true;
        }
    }

    @Override
    public void addHeldAttributeModifiers(ManasSkillInstance instance, LivingEntity entity, int mode) {
        // The speed modifier is applied only in mode 0, which is the sole mode this skill reports.
        if (mode == 0) {
            super.addHeldAttributeModifiers(instance, entity, mode);
        }
    }

    @Override
    public boolean onTakenDamage(ManasSkillInstance instance, LivingEntity entity, DamageSource source, Changeable<Float> amount) {

        // Without the DISPERSION modifier the shell is not held, so the hit passes through
        // unchanged.
        if (!hasDispersion(entity)) {
            return true;
        }

        // Damage that bypasses invulnerability or dimension faults, severance damage and non-magic
        // damage all skip the magicule payment.
        if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) || source.is(TensuraTags.DamageTypes.BYPASS_DIMENSION_FAULT)) {
            return true;
        } else if (TensuraDamageHelper.isSeveranceDamage(source, entity, true)) {
            return true;
        } else if (!TensuraDamageHelper.isTensuraMagic(source)) {
            return true;
        } else {
            // Magic damage is paid for with magicule; only the part that can't be paid gets through
            float damageCanceled = amount.get();
            // Fractional damage is paid in full: 7.9 damage at cost 10 asks for 79 magicules.
            double lackedMagicule = EnergyHelper.isOutOfMagiculeConsuming(entity, damageCanceled * CONFIG.magiculeCostRefractiveShell);
            // A positive result is treated as the magicule shortfall and turned back into damage
            // points. With 10 damage at cost 5, 50 magicules are asked for; a shortfall of 20
            // means 4 points go unpaid, so 6 are cancelled and the hit becomes 4.
            if (lackedMagicule > 0) {
                damageCanceled -= lackedMagicule / CONFIG.magiculeCostRefractiveShell;
                amount.set(amount.get() - damageCanceled);
                return true;
            }

            // False is returned only when the whole hit was paid for in magicules.
            return false;
        }
    }

    /**
     * Returns false for entities that have no movement speed attribute, as well as when the shell
     * modifier is absent.
     */
    public static boolean hasDispersion(LivingEntity entity) {
        AttributeInstance attributeInstance = entity.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attributeInstance == null) {
            return false;
        }
        return attributeInstance.getModifier(DISPERSION) != null;
    }

    public static final TrAddonSkillConfig.RefractiveShell CONFIG = ConfigRegistry.getConfig(TrAddonSkillConfig.class).RefractiveShell;
    /**
     * This single id both adds the speed modifier in the constructor and finds it again in
     * hasDispersion, so the two must stay the same.
     */
    public static final ResourceLocation DISPERSION = ResourceLocation.fromNamespaceAndPath(TrAddon.MOD_ID, "dispersion");
}
