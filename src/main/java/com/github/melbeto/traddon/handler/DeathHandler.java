/*
 * Grants a stacking Post Mortem Surge effect to a killer whose Devastator skill is toggled on. It
 * works through a normal death event listener that never cancels the event.
 */
package com.github.melbeto.traddon.handler;

import com.github.melbeto.traddon.registry.effect.TrAddonMobEffects;
import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

import dev.architectury.event.EventResult;

import io.github.manasmods.manascore.skill.api.EntityEvents;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.effect.template.TensuraMobEffect;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class DeathHandler {
    public static void init() {
        EntityEvents.DEATH_EVENT_NORMAL.register((entity, source) -> {
            // Only a living killer can get the effect, so a source with no entity or a non-living
            // one skips the grant.
            if (source.getEntity() instanceof LivingEntity livingSource
                    && SkillUtils.isSkillToggled(livingSource, TrAddonUniqueSkills.DEVASTATOR.get())) {
                // Raises the current amplifier by one, or starts at 0 when the effect is absent;
                // for example, amplifier 2 becomes 3.
                int amplifier = livingSource.hasEffect(TrAddonMobEffects.getReference(TrAddonMobEffects.POST_MORTEM_SURGE))
                        ? livingSource.getEffect(TrAddonMobEffects.getReference(TrAddonMobEffects.POST_MORTEM_SURGE)).getAmplifier() + 1
                        : 0;

                // Each kill resets the duration to 400 ticks with the ambient, particle and icon
                // flags off. Math.min caps the level, so at amplifier 9 the value 9 + 1 is clamped
                // back to 9.
                TensuraMobEffect.addEffect(
                        livingSource,
                        new MobEffectInstance(TrAddonMobEffects.getReference(TrAddonMobEffects.POST_MORTEM_SURGE), 400, Math.min(amplifier, 9), false, false, false),
                        livingSource,
                        TrAddonUniqueSkills.DEVASTATOR.get()
                );
            }

            return EventResult.pass();
        });
    }
}
