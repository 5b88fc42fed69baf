/*
 * Replaces WeaponEPHandler.entityGetEP, which hands out the rewards for a kill. Player killers who
 * are demon lord seeds, or who hold NECROMANCER or LICH, gain soul points scaled by a multiplier.
 * Players with a race also gain magicule and aura, each capped by a game rule. Non-player killers
 * gain EP directly, and their player owner, if there is one, receives soul points under the same
 * seed-or-necromancer rule.
 */
package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.unique.MercilessSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.config.TensuraConfig;
import com.github.manasmods.tensura.handler.WeaponEPHandler;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
import com.github.manasmods.tensura.world.TensuraGameRules;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(WeaponEPHandler.class)
public abstract class NecromancerSoulGainMixin {
    @Overwrite(remap = false)
    protected static void entityGetEP(LivingEntity living, LivingEntity target, double totalEP) {
        // These are per-kill caps from the game rules. Their sum also caps the soul gain before
        // the multiplier is applied.
        double maxMP = living.m_9236_().m_46469_().m_46215_(TensuraGameRules.MAX_MP_GAIN);
        double maxAP = living.m_9236_().m_46469_().m_46215_(TensuraGameRules.MAX_AP_GAIN);
        boolean necromancer = SkillAPI.getSkillsFrom(living).getSkill(SkillAPI.getSkillRegistry().getValue(TrSkills.NECROMANCER)).isPresent() || SkillAPI.getSkillsFrom(living).getSkill(SkillAPI.getSkillRegistry().getValue(TrSkills.LICH)).isPresent();
        // LICH takes priority, so holding both skills gives 6, not 3. Without either skill the
        // multiplier is 1, and only demon lord seeds gain souls.
        double soulgain = necromancer ? (SkillAPI.getSkillsFrom(living).getSkill(SkillAPI.getSkillRegistry().getValue(TrSkills.LICH)).isPresent() ? 6.0 : 3.0) : 1.0;
        if (living instanceof Player player) {
            TensuraPlayerCapability.getFrom(player).ifPresent((playerCapability) -> {
                ITensuraPlayerCapability cap = (ITensuraPlayerCapability)playerCapability;
                if (cap.isDemonLordSeed() || necromancer) {
                    // Example: an EP gain of 1000 with epToSoulRate 50 gives 500 souls. If maxMP +
                    // maxAP is 400, that is capped to 400, and LICH then makes it 2400. Because
                    // the cap comes before the multiplier, the final gain can exceed maxMP +
                    // maxAP.
                    double souls = SkillUtils.getEPGain(target, living, false) * (Double)TensuraConfig.INSTANCE.awakeningConfig.epToSoulRate.get() / 100.0;
                    souls = Math.min(souls, maxMP + maxAP);
                    souls *= soulgain;
                    // The sum is clamped to Integer.MAX_VALUE as a double before the int cast, so
                    // the total cannot wrap around to a negative number.
                    cap.setSoulPoints((int)Math.min(cap.getSoulPoints() + souls, 2.147483647E9));

                    // Under RIMURU_MODE, reaching 20000000 soul points tries to teach MERCILESS.
                    // The gold message is sent only when learnSkill returns true.
                    if (player.m_9236_().m_46469_().m_46207_(TensuraGameRules.RIMURU_MODE) && cap.getSoulPoints() >= 20000000 && SkillUtils.learnSkill(player, UniqueSkills.MERCILESS.get())) {
                        player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{((MercilessSkill)UniqueSkills.MERCILESS.get()).getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                    }
                }

                Race race = cap.getRace();
                // A player with no race still gets souls but no magicule or aura. MP and AP are
                // each capped on their own by maxMP and maxAP.
                if (race != null) {
                    double MP = Math.min(totalEP * SkillUtils.getMagiculeGain(player, TensuraEPCapability.isMajin(living)), maxMP);
                    double AP = Math.min(totalEP * SkillUtils.getAuraGain(player, TensuraEPCapability.isMajin(living)), maxAP);
                    cap.setBaseMagicule(cap.getBaseMagicule() + MP, player);
                    cap.setBaseAura(cap.getBaseAura() + AP, player);
                    TensuraPlayerCapability.sync(player);
                }

            });
            // This runs outside the lambda, after any capability update, and it runs even when the
            // capability is absent.
            TensuraEPCapability.updateEP(player);
        } else if (totalEP * TensuraGameRules.getEPGain(living.f_19853_) >= 1.0) {
            // The added EP is capped at maxMP + maxAP, and the new total is rounded to a whole
            // number.
            TensuraEPCapability.setLivingEP(living, Math.round(TensuraEPCapability.getEP(living) + Math.min(totalEP * TensuraGameRules.getEPGain(living.f_19853_), maxMP + maxAP)));
            LivingEntity owner = SkillHelper.getSubordinateOwner(living);
            if (owner instanceof Player player) {
                TensuraPlayerCapability.getFrom(player).ifPresent((playerCapability) -> {
                    ITensuraPlayerCapability cap = (ITensuraPlayerCapability)playerCapability;
                    if (cap.isDemonLordSeed() || necromancer) {
                        // Here the souls come straight from totalEP rather than from
                        // SkillUtils.getEPGain, but the same cap and multiplier apply. The
                        // necromancer flag and soulgain reflect the subordinate's skills, not the
                        // owner's.
                        double newSoul = cap.getSoulPoints() + Math.min(totalEP * (Double)TensuraConfig.INSTANCE.awakeningConfig.epToSoulRate.get() / 100.0, maxMP + maxAP) * soulgain;
                        cap.setSoulPoints((int)Math.min(newSoul, 2.147483647E9));
                        TensuraPlayerCapability.sync(player);
                    }

                });
            }
        }

    }
}
