/*
 * Changes a player's race through the Tensura player capability. evolveRace(Player) takes the
 * current race's default evolution and hands it to the three-argument evolveRace, which accepts
 * only a target linked to the current race by evolution. It then grants an advancement, sets the
 * race, keeps majin status, optionally triggers rewards and teaches intrinsic skills. setRace does
 * the same updates without the link check and always triggers rewards. Both return false early
 * when player.m_9236_().m_5776_() is true, and sync the capability after a change.
 */
package com.github.melbeto.traddon.race;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;

import java.util.Iterator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class TrRaceHelper {
    /**
     * The constructor is package-private and the class works only through its static methods.
     */
    TrRaceHelper() {}

    /**
     * Returns false when the player has no race or that race has no default evolution; rewards are
     * always triggered on this path.
     */
    public static boolean evolveRace(Player player) {
        Race race = TensuraPlayerCapability.getRace(player);
        if (race == null) return false;
        else return (race.getDefaultEvolution(player) == null) ? false : evolveRace(player, race.getDefaultEvolution(player), true);
    }

    public static boolean evolveRace(Player player, Race race, boolean triggerRewards) {
        if (player.m_9236_().m_5776_()) return false;;
        Race originalRace = TensuraPlayerCapability.getRace(player);
        // The link is accepted in either direction: the target is among the current race's next
        // evolutions, or the current race is among the target's previous ones.
        if (originalRace == null) return false;
        else if (!originalRace.getNextEvolutions(player).contains(race) && !race.getPreviousEvolutions(player).contains(originalRace)) return false;
        else {
            // The advancement is granted before the race changes and only to a ServerPlayer.
            if (player instanceof ServerPlayer serverPlayer) TensuraAdvancementsHelper.grant(serverPlayer, TensuraAdvancementsHelper.Advancements.GROWTH_SPURT);
            TensuraPlayerCapability.getFrom(player).ifPresent((capability) -> {
                ITensuraPlayerCapability cap = (ITensuraPlayerCapability)capability;
                // Majin status is read before setRace so an existing majin flag survives the
                // change; this code only ever sets it to true, never clears it.
                boolean isMajin = TensuraEPCapability.isMajin(player);
                cap.setRace(player, race, false);
                if (isMajin || race.isMajin()) TensuraEPCapability.setMajin(player, true);
                if (triggerRewards) race.triggerEvolutionRewards(player);
                if (!race.getIntrinsicSkills(player).isEmpty()) {
                    Iterator<ManasSkill> iterator = race.getIntrinsicSkills(player).iterator();
                    while(iterator.hasNext()) {
                        ManasSkill skill = iterator.next();
                        // Only skills for which learnSkill returns true are recorded as intrinsic
                        // and announced in gold.
                        if (SkillUtils.learnSkill(player, new TensuraSkillInstance(skill))) {
                            cap.addIntrinsicSkill(skill);
                            player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{skill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                        }
                    }
                }

            });
            // Sync runs even when getFrom yielded no capability and nothing was changed.
            TensuraPlayerCapability.sync(player);
            // Returns false when the target is the same object as the original race, even though
            // the updates above already ran.
            return originalRace != race;
        }
    }

    public static boolean setRace(Player player, Race race) {
        if (player.m_9236_().m_5776_()) return false;;
        Race originalRace = TensuraPlayerCapability.getRace(player);
        // A player with no race, or one already of the target race, gets false and no change.
        if (originalRace != null && originalRace != race) {
            TensuraPlayerCapability.getFrom(player).ifPresent((capability) -> {
                ITensuraPlayerCapability cap = (ITensuraPlayerCapability)capability;
                boolean isMajin = TensuraEPCapability.isMajin(player);
                cap.setRace(player, race, false);
                if (isMajin || race.isMajin()) TensuraEPCapability.setMajin(player, true);
                race.triggerEvolutionRewards(player);
                if (!race.getIntrinsicSkills(player).isEmpty()) {
                    Iterator<ManasSkill> iterator = race.getIntrinsicSkills(player).iterator();
                    while(iterator.hasNext()) {
                        ManasSkill skill = iterator.next();
                        if (SkillUtils.learnSkill(player, new TensuraSkillInstance(skill))) {
                            cap.addIntrinsicSkill(skill);
                            player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{skill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                        }
                    }
                }

            });
            TensuraPlayerCapability.sync(player);
            // Always true here, since the check above ensures the races differ.
            return originalRace != race;
        } else return false;
    }
}
