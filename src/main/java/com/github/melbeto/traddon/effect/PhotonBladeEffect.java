/*
 * Defines a beneficial gold effect that, when its holder attacks, finds the skill that applied it
 * and deals extra light elemental damage attributed to that skill. It also grants +1 physical
 * resist degradation when PhotonBladeSkill's config enables physicalResist, decided once at
 * construction. Every path through onPlayerAttack returns true; the bonus hit happens only when
 * the effect, its source ability slot and the matching skill instance are all present and the
 * skill is off cooldown.
 */
package com.github.melbeto.traddon.effect;

import com.github.melbeto.traddon.ability.skill.intrinsic.PhotonBladeSkill;
import com.github.melbeto.traddon.registry.effect.TrAddonMobEffects;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.effect.template.DamageAction;
import io.github.manasmods.tensura.effect.template.TensuraMobEffect;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import io.github.manasmods.tensura.storage.ability.AbilitySlot;

import java.awt.Color;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

public class PhotonBladeEffect extends TensuraMobEffect implements DamageAction {

    /**
     * Modifier id for the physical resist bonus; unlike the other effects' ids it uses the tensura
     * namespace.
     */
    public static final ResourceLocation PHOTON_BLADE = ResourceLocation.fromNamespaceAndPath("tensura", "photon_blade");

    public PhotonBladeEffect() {
        super(MobEffectCategory.BENEFICIAL, (new Color(229, 180, 9)).getRGB());
        // Checked only when the effect is built, so changing physicalResist afterwards does not
        // alter this effect's modifiers.
        if (PhotonBladeSkill.CONFIG.physicalResist) {addAttributeModifier(TensuraAttributes.PHYSICAL_RESIST_DEGRADATION, PHOTON_BLADE, 1.0, AttributeModifier.Operation.ADD_VALUE);}
    }

    // Adds light elemental damage from the source skill to each player attack while it is off cooldown
    public boolean onPlayerAttack(Player attacker, Entity entity) {
        // The attacker's own instance is fetched because the source ability is stored on the
        // instance, not on the effect type.
        MobEffectInstance photonBlade = attacker.getEffect(TensuraMobEffects.getReference(TrAddonMobEffects.PHOTON_BLADE));
        if (photonBlade == null) {
            return true;
        } else {
            AbilitySlot abilitySlot = photonBlade.tensura$getSourceAbility();
            // Without a recorded source slot there is no skill to attribute the damage to, so the
            // attack goes on with no bonus.
            if (abilitySlot != null && !abilitySlot.isEmpty()) {
                ManasSkillInstance skillInstance = SkillAPI.getSkillsFrom(attacker).getSkill(abilitySlot.getSkill()).orElse(null);
                // A skill on cooldown skips the bonus hit but does not block the attack itself.
                if (skillInstance != null && !skillInstance.onCoolDown(0)) {
                    DamageSource source = TensuraDamageHelper.getAbilityDamageSource(TensuraDamageTypes.LIGHT_ELEMENTAL, attacker, abilitySlot);
                    // A mastered skill uses photonBladeMasteredExtraDamage in place of
                    // photonBladeBaseDamage, not on top of it.
                    entity.hurt(source, (float)(SkillUtils.isSkillMastered(attacker, skillInstance.getSkill()) ? PhotonBladeSkill.CONFIG.photonBladeMasteredExtraDamage : PhotonBladeSkill.CONFIG.photonBladeBaseDamage));
                    // Resetting the hurt cooldown keeps this extra hit from blocking the next
                    // damage the target takes.
                    entity.invulnerableTime = 0;
                    // A null player plays the sound to every nearby player, the attacker included.
                    entity.level().playSound((Player)null, entity.getX(), entity.getY(), entity.getZ(), TensuraSoundEvents.CAST_LIGHT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    return true;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }
}
