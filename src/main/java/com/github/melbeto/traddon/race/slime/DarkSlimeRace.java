/*
 * Defines the first form of the dark-slime line, reached from the ordinary or metal slime and
 * leading only to Abyss Slime. It sets low base stats and adds config-listed skills on top of the
 * slime skills. Evolution is tied to how many abyss cores the player has used, read from the
 * statistics object on whichever side the call runs. Abyss Slime, and through it Eldritch Slime,
 * extend this class, so its skill list and movement speed flow into both.
 */
package com.github.melbeto.traddon.race.slime;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.melbeto.traddon.registry.item.TrItems;
import com.github.melbeto.traddon.registry.race.TrRaces;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.race.slime.SlimeRace;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class DarkSlimeRace extends SlimeRace {
    public DarkSlimeRace() {
        // Passes EASY difficulty to the slime base class. The subclasses declare no constructor,
        // so they get this difficulty too.
        super(Race.Difficulty.EASY);
    }

    @Override
    public double getBaseHealth(){
        return 100;
    }

    @Override
    public double getBaseAttackDamage(){
        return 1;
    }

    @Override
    public double getBaseAttackSpeed(){
        return 4.2;
    }

    @Override
    public double getKnockbackResistance(){
        return 0.4;
    }

    @Override
    public double getJumpHeight(){
        return JumpPowerHelper.defaultPlayer(2);
    }
    
    @Override
    public double getMovementSpeed() {
        return 0.1;
    }

    @Override
    public double getSprintSpeed() {
        return 0.15;
    }

    /**
     * Min and max are equal, giving a fixed aura of 3000. Magicules below are fixed at 7000.
     */
    @Override
    public Pair<Double,Double>getBaseAuraRange(){
        return Pair.of(3000.0 * 1,3000.0 * 1);
    }

    @Override
    public Pair<Double,Double>getBaseMagiculeRange(){
        return Pair.of(7000.0 * 1,7000.0 * 1);
    }

    @Override
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // The base slime skills come first, then each id from the dark-slime config list, looked
        // up in the skill registry and cast to TensuraSkill.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        TrConfig.INSTANCE.racesConfig.darkSlimeSkills.get().forEach(skillName -> {
            // Entries equal to the empty string are skipped before a ResourceLocation is built
            // from them.
            if(!skillName.equals("")){
                skills.add((TensuraSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation(skillName)));
            }
        });
        return skills;
    }

    @Override
    public List<Race> getNextEvolutions(Player player){
        List<Race> evolutions = new ArrayList<>();
        evolutions.add(TensuraRaces.RACE_REGISTRY.get().getValue(TrRaces.ABYSS_SLIME));
        return evolutions;
    }

    @Nullable
    @Override
    public Race getDefaultEvolution(Player player){
        return TensuraRaces.RACE_REGISTRY.get().getValue(TrRaces.ABYSS_SLIME);
    }

    @Nullable
    @Override
    public Race getAwakeningEvolution(Player player){
        return TensuraRaces.RACE_REGISTRY.get().getValue(TrRaces.ABYSS_SLIME);
    }

    @Override
    public List<Race> getPreviousEvolutions(Player player){
        // Both the base slime and the metal slime are listed as predecessors, so either one can
        // lead here.
        List<Race> evolutions = new ArrayList<>();
        evolutions.add(TensuraRaces.SLIME.get());
        evolutions.add(TensuraRaces.METAL_SLIME.get());
        return evolutions;
    }


    @Override
    public double getEvolutionPercentage(Player player){
        int coresUsed = 0;
        if(player instanceof LocalPlayer localPlayer){
            coresUsed = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TrItems.ABYSS_CORE.get()));
        }else if(player instanceof ServerPlayer serverPlayer){
            coresUsed = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TrItems.ABYSS_CORE.get()));
        }
        return coresUsed * 100;
    }

    @Override
    public List<Component> getRequirementsForRendering(Player player){
        List<Component> requirement = new ArrayList<>();
        // Shows the consume requirement with the abyss core's name in dark purple, matching the
        // stat counted in getEvolutionPercentage.
        requirement.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", Component.m_237115_("item.traddon.abyss_core").m_130940_(ChatFormatting.DARK_PURPLE)));
        return requirement;
    }
}
