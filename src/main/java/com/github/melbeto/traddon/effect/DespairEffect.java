/*
 * Defines a harmful purple effect that scales attack damage, attack speed, movement speed and
 * chant speed by multipliers from the Devastator skill config, and periodically deals fear
 * spiritual damage and may remove a player's flight. The multipliers are read once in the
 * constructor, so later config changes do not reach an already built effect.
 * shouldApplyEffectTickThisTick decides on which ticks applyEffectTick runs.
 */
package com.github.melbeto.traddon.effect;

import com.github.melbeto.traddon.ability.skill.unique.DevastatorSkill;
import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;

import io.github.manasmods.tensura.damage.TensuraDamageHelper;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.effect.template.TensuraMobEffect;
import io.github.manasmods.tensura.race.RaceUtils;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import java.awt.Color;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class DespairEffect extends TensuraMobEffect {

    protected static final ResourceLocation DESPAIR = ResourceLocation.fromNamespaceAndPath("traddon", "despair");

    public DespairEffect() {
        super(MobEffectCategory.HARMFUL, (new Color(92, 31, 184)).getRGB());

        TrAddonSkillConfig.Devastator CONFIG = DevastatorSkill.CONFIG;
        // ADD_MULTIPLIED_TOTAL multiplies the final attribute value by one plus the amount, so a
        // config value of -0.5 halves attack damage.
        addAttributeModifier(Attributes.ATTACK_DAMAGE, DESPAIR, CONFIG.attack, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.ATTACK_SPEED, DESPAIR, CONFIG.attackSpeed, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.MOVEMENT_SPEED, DESPAIR, CONFIG.movementSpeed, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(TensuraAttributes.CHANT_SPEED, DESPAIR, CONFIG.chantSpeed, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    // Deals fear spiritual damage and strips flight unless the player can still fly by other means
    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        // Damage is one percent of max spiritual health per amplifier level, with a floor of 5:
        // for 1000 max and amplifier 1 it is max(5, 1000 × 0.02) = 20, and for 100 max and
        // amplifier 0 it is max(5, 1) = 5.
        TensuraDamageHelper.directSpiritualHurt(livingEntity, null, TensuraDamageTypes.getDamageSource(livingEntity.level(), TensuraDamageTypes.FEAR), (float)Math.max(5.0, livingEntity.getAttributeValue(TensuraAttributes.MAX_SPIRITUAL_HEALTH) * (0.01F * (amplifier + 1))));
        if (livingEntity instanceof Player player) {
            // A player who may not fly has no flight to strip.
            if (!player.getAbilities().mayfly) {
                return true;
            } else if (RaceUtils.canStillFly(player, true, true, true)) {
                return true;
            } else {
                // onUpdateAbilities pushes the changed abilities to the client so the removal
                // takes effect there as well.
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
                player.onUpdateAbilities();
                return true;
            }
        } else {
            return true;
        }
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // The remaining duration counts down, so the tick action fires whenever it is a multiple
        // of 40, which is every two seconds at 20 ticks per second.
        return duration % 40 == 0;
    }
}
