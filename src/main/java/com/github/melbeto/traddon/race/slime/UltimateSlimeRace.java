/*
 * Defines a divine top slime form that follows the God Slime and has no further evolutions.
 * Progress is split evenly between the player having a name and reaching a base EP threshold set
 * in this mod's config. Its intrinsic skills extend the God Slime list with config-listed ids. Its
 * race ability flips a pair of player ability flags together and plays a sound.
 */
package com.github.melbeto.traddon.race.slime;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.race.slime.GodSlimeRace;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UltimateSlimeRace extends GodSlimeRace {
    @Override
    public double getBaseHealth(){
        return 10000;
    }
    @Override
    public double getBaseAttackDamage(){
        return 8;
    }

    @Override
    public double getBaseAttackSpeed(){
        return 7;
    }

    @Override
    public double getKnockbackResistance(){
        return 1;
    }

    @Override
    public double getJumpHeight(){
        return JumpPowerHelper.defaultPlayer(4);
    }

    @Override
    public double getSprintSpeed(){
        return 0.6;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 8;
    }

    @Override
    public Pair<Double,Double>getBaseAuraRange() {
        // Aura and magicules are both fixed at 5,000,000, since min equals max.
        return Pair.of(5000000.0 * 1, 5000000.0 * 1);
    }

    @Override
    public Pair<Double,Double>getBaseMagiculeRange() {
        return Pair.of(5000000.0 * 1, 5000000.0 * 1);
    }

    @Override
    public double getEvolutionPercentage(Player player) {
        double percentage = 0;
        if (TensuraEPCapability.getName(player) != null) {
            percentage += 50;
        }
        percentage += TensuraPlayerCapability.getBaseEP(player) * 50 / TrConfig.INSTANCE.racesConfig.UltimateSlimeEvoEP.get();
        return percentage;
    }

    @Override
    public List<Component> getRequirementsForRendering(Player player){
        // Shows two lines, one for each half of the percentage in getEvolutionPercentage.
        List<Component> requirement = new ArrayList<>();
        requirement.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        requirement.add(Component.m_237115_("tensura.evolution_menu.name_requirement"));
        return requirement;
    }

    @Override
    public List<Race> getNextEvolutions(Player player) {
        // An empty list marks this race as the end of the line.
        return new ArrayList<>();
    }

    @Override
    public List<Race> getPreviousEvolutions(Player player){
        List<Race> evolutions = new ArrayList<>();
        evolutions.add(TensuraRaces.GOD_SLIME.get());
        return evolutions;
    }

    @Override
    public boolean isDivine(){
        return true;
    }

    @Override
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // Extends the God Slime list with each id from the config list, looked up in the skill
        // registry and cast to TensuraSkill.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        TrConfig.INSTANCE.racesConfig.UltimateSlimeSkills.get().forEach(skill -> skills.add((TensuraSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation(skill))));
        return skills;
    }

    @Override
    public void raceAbility(Player entity){
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
                entity.m_6885_();
                level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
                entity.m_6885_();
                level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
            }

        }
    }
}
