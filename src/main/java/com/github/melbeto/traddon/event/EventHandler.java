package com.github.melbeto.traddon.event;

import com.github.melbeto.traddon.config.ability.skill.TrAddonSkillConfig;
import com.github.melbeto.traddon.registry.skill.TrAddonUniqueSkills;

import dev.architectury.event.EventResult;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Registered on the ManasCore entity events by TrAddonHandlers.
 */
public class EventHandler {
    private static final TrAddonSkillConfig.Necromancer CONFIG = ConfigRegistry.getConfig(TrAddonSkillConfig.class).necromancer;
    /**
     * Lich is of another version and not registered, so this id finds no skill.
     */
    private static final ResourceLocation LICH = ResourceLocation.fromNamespaceAndPath("traddon", "lich");

    public static EventResult onEntityDeath(LivingEntity entity, DamageSource source) {
        final Level level = entity.level();

        // Only the server side changes magicules; the client copy is updated through the sync call
        // below.
        if (!level.isClientSide) {
            // Players within 25 blocks of the death gain magicules from the dead entity's EP
            for (LivingEntity livingEntity : level.getEntitiesOfClass(LivingEntity.class, entity.getBoundingBox().inflate(25.)))
            {
                if (livingEntity instanceof Player player) {

                    // Necromancer counts only when it is both toggled on and mastered by this
                    // player.
                    boolean necro = SkillAPI.getSkillsFrom(player).getSkill(TrAddonUniqueSkills.NECROMANCER.get())
                            .map(instance -> instance.isToggled() && instance.isMastered(player)).orElse(false);

                    // Lich needs only to be toggled; mastery is not checked.
                    boolean reanim = SkillAPI.getSkillsFrom(player).getSkill(SkillAPI.getSkillRegistry()
                                    .get(LICH))
                            .map(instance -> instance.isToggled()).orElse(false);
                    // Players with neither skill get nothing, so no storage lookup or sync is
                    // done for them.
                    if (!necro && !reanim) continue;

                    IExistence cap = TensuraStorages.getExistenceFrom(player);

                    // Lich takes priority: a player with both skills gets the reanimation
                    // rate, never both gains added together.
                    if (reanim) {
                        // The gain is EP times the configured rate, and the total is capped at
                        // maximum magicule. For example, EP 1000 at rate 0.1 adds 100, but a
                        // player at 950 of 1000 maximum stops at 1000.
                        cap.setMagicule(Math.min(cap.getMaxMagicule(), cap.getMagicule() +
                                TensuraStorages.getExistenceFrom(entity).getEP() * CONFIG.ReanimationDeathMPGain));
                    } else {
                        cap.setMagicule(Math.min(cap.getMaxMagicule(), cap.getMagicule() +
                                TensuraStorages.getExistenceFrom(entity).getEP() * CONFIG.NecromancerDeathMPGain));
                    }

                    // Sends the changed storage to the client after every gain.
                    cap.markDirty();
                }
            }
        }
        return EventResult.pass();
    }

    /**
     * Fires on damage to any living entity within 25 blocks of a Lich user, not only damage that
     * player dealt.
     */
    public static EventResult onLivingHurt(LivingEntity entity, DamageSource source, Changeable<Float> amount) {
        final Level level = entity.level();
        // EP is read once, before the loop, so every nearby player's cap uses the same value.
        final double ep = TensuraStorages.getExistenceFrom(entity).getEP();

        if (!level.isClientSide)

            for (LivingEntity livingEntity : level.getEntitiesOfClass(LivingEntity.class, entity.getBoundingBox().inflate(25.)))
            {
                // Excluding the damaged player keeps a Lich user from gaining magicules from their
                // own injuries.
                if (livingEntity instanceof Player player && player != entity) {

                    boolean reanim = SkillAPI.getSkillsFrom(player).getSkill(SkillAPI.getSkillRegistry()
                                    .get(LICH))
                            .map(instance -> instance.isToggled()).orElse(false);

                    if (reanim) {
                        IExistence cap = TensuraStorages.getExistenceFrom(player);
                        // Gain is capped at a quarter of the damaged entity's EP
                        cap.setMagicule(Math.min(cap.getMaxMagicule(), cap.getMagicule() +
                                Math.min(ep / 4, amount.get() * CONFIG.ReanimationDamageMPGain)));
                        cap.markDirty();
                    }
                }
            }
        return EventResult.pass();
    }
}
