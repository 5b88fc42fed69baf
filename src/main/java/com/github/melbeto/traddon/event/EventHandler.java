package com.github.melbeto.traddon.event;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "traddon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventHandler {
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        final LivingEntity entity = event.getEntity();
        final Level level = entity.m_9236_();

        // Only the server side changes magicules; the client copy is updated through the sync call
        // below.
        if (!level.f_46443_) {
            // Players within 25 blocks of the death gain magicules from the dead entity's EP
            for (LivingEntity livingEntity : (level.m_45976_(LivingEntity.class, entity.m_20191_().m_82400_(25.))))
            {
                if (livingEntity instanceof Player player) {

                    // Necromancer counts only when it is both toggled on and mastered by this
                    // player.
                    boolean necro = SkillAPI.getSkillsFrom(player).getSkill((ManasSkill) SkillAPI.getSkillRegistry()
                                    .getValue(TrSkills.NECROMANCER))
                            .map(instance -> instance.isToggled() && instance.isMastered(player)).orElse(false);

                    // Lich needs only to be toggled; mastery is not checked.
                    boolean reanim = SkillAPI.getSkillsFrom(player).getSkill((ManasSkill) SkillAPI.getSkillRegistry()
                                    .getValue(TrSkills.LICH))
                            .map(instance -> instance.isToggled()).orElse(false);
                    // Players with neither skill get nothing, so no capability lookup or sync is
                    // done for them.
                    if (!necro && !reanim) continue;


                    TensuraPlayerCapability.getFrom(player).ifPresent(given -> {
                        ITensuraPlayerCapability cap = given;

                        // Lich takes priority: a player with both skills gets the reanimation
                        // rate, never both gains added together.
                        if (reanim) {
                            // The gain is EP times the configured rate, and the total is capped at
                            // base magicule. For example, EP 1000 at rate 0.1 adds 100, but a
                            // player at 950 of 1000 base stops at 1000.
                            cap.setMagicule(Math.min(cap.getBaseMagicule(), cap.getMagicule() +
                                    TensuraEPCapability.getEP(entity) * TrConfig.INSTANCE.skillsConfig.ReanimationDeathMPGain.get()));
                        } else {
                            cap.setMagicule(Math.min(cap.getBaseMagicule(), cap.getMagicule() +
                                    TensuraEPCapability.getEP(entity) * TrConfig.INSTANCE.skillsConfig.NecromancerDeathMPGain.get()));
                        }

                        // Sends the changed capability to the client after every gain.
                        TensuraPlayerCapability.sync(player);
                    });
                }
            }
        }
    }

    /**
     * Fires on damage to any living entity within 25 blocks of a Lich user, not only damage that
     * player dealt.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingDamageEvent event) {
        final LivingEntity entity = event.getEntity();
        final Level level = entity.m_9236_();
        // EP is read once, before the loop, so every nearby player's cap uses the same value.
        final double ep = TensuraEPCapability.getEP(entity);

        if (!level.f_46443_)

            for (LivingEntity livingEntity : (level.m_45976_(LivingEntity.class, entity.m_20191_().m_82400_(25.))))
            {
                // Excluding the damaged player keeps a Lich user from gaining magicules from their
                // own injuries.
                if (livingEntity instanceof Player player && player != entity) {

                    boolean reanim = SkillAPI.getSkillsFrom(player).getSkill((ManasSkill) SkillAPI.getSkillRegistry()
                                    .getValue(TrSkills.LICH))
                            .map(instance -> instance.isToggled()).orElse(false);

                    if (reanim) {
                        TensuraPlayerCapability.getFrom(player).ifPresent(given -> {
                            ITensuraPlayerCapability cap = given;
                            if (reanim) {
                                // Gain is capped at a quarter of the damaged entity's EP
                                cap.setMagicule(Math.min(cap.getBaseMagicule(), cap.getMagicule() +
                                        Math.min(ep / 4, event.getAmount() * TrConfig.INSTANCE.skillsConfig.ReanimationDamageMPGain.get())));
                            }
                            TensuraPlayerCapability.sync(player);
                        });
                    }
                }
            }
    }
}
