/*
 * Defines a beneficial red effect that raises attack damage and attack speed by the Devastator
 * config's surgeAttack and surgeAttackSpeed values. Both are read once at construction and applied
 * as ADD_MULTIPLIED_TOTAL, so each scales the final attribute value.
 */
package com.github.melbeto.traddon.effect;

import com.github.melbeto.traddon.ability.skill.unique.DevastatorSkill;
import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;

import io.github.manasmods.tensura.effect.template.TensuraMobEffect;

import java.awt.Color;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PostMortemSurgeEffect extends TensuraMobEffect {

    protected static final ResourceLocation POST_MORTEM_SURGE = ResourceLocation.fromNamespaceAndPath("traddon", "post_mortem_surge");

    public PostMortemSurgeEffect() {
        super(MobEffectCategory.BENEFICIAL, (new Color(255, 0, 0)).getRGB());
        TrAddonSkillConfig.Devastator CONFIG = DevastatorSkill.CONFIG;
        // A surgeAttack of 0.5 turns 10 attack damage into 10 × 1.5 = 15.
        addAttributeModifier(Attributes.ATTACK_DAMAGE, POST_MORTEM_SURGE, CONFIG.surgeAttack, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.ATTACK_SPEED, POST_MORTEM_SURGE, CONFIG.surgeAttackSpeed, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

}
