/*
 * Deals damage over time to both ordinary health and spiritual health, crediting the player
 * recorded as the effect's source when there is one. The amplifier scales the damage linearly, and
 * a separate duration check limits when it acts.
 */
package com.github.melbeto.traddon.effect;

import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class CursePoisonEffect extends TensuraMobEffect {
    public CursePoisonEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Base damage grows by 5 per level: amplifier 0 gives 5 and amplifier 2 gives 15. The
        // spiritual hit below is five times this, so 25 and 75.
        float damage = 5.0F * (amplifier + 1);
        Player source = TensuraEffectsCapability.getEffectSource(entity, this);
        // Without a recorded source player, the generic soul-consumed source and a null entity are
        // used instead.
        if (source == null) {
            entity.m_6469_(TensuraDamageSources.SOUL_CONSUMED, damage);
            DamageSourceHelper.directSpiritualHurt(entity, (Entity) null, damage * 5.0F);
        } else {
            entity.m_6469_(TensuraDamageSources.soulConsume(source), damage);
            DamageSourceHelper.directSpiritualHurt(entity, source, damage * 5.0F);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 20 == 0;
    }
}
