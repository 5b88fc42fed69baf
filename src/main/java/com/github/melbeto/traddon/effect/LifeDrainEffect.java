/*
 * Drains health as a proportional damage-over-time effect, credited to the source player when the
 * capability records one and to the shared drain source otherwise.
 */
package com.github.melbeto.traddon.effect;

import com.github.melbeto.traddon.util.damage.TrDamageSources;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class LifeDrainEffect extends TensuraMobEffect {
    public LifeDrainEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Takes one hundredth of m_21233_(), raises it to at least 1, then multiplies by the
        // level. A value of 40 gives 0.4, raised to 1, so 2 at amplifier 1; a value of 500 gives
        // 5, so 10.
        float damage = Math.max(1.0F, entity.m_21233_() / 100f) * (amplifier + 1);
        Player source = TensuraEffectsCapability.getEffectSource(entity, this);
        if (source == null) {
            entity.m_6469_(TrDamageSources.DRAIN, damage);
        } else {
            entity.m_6469_(TrDamageSources.drain(source), damage);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 20 == 0;
    }
}
