/*
 * Defines the last form of the dark-slime line: it is divine, has no further evolutions and is
 * reached only from Abyss Slime. It inherits attack speed, size, spiritual status and extra
 * spiritual health from Abyss Slime, and its intrinsic skills stack on top of the Abyss and Dark
 * lists. Progress toward it is base EP measured against the divine EP setting in the Tensura
 * config.
 */
package com.github.melbeto.traddon.race.slime;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.melbeto.traddon.registry.race.TrRaces;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.config.TensuraConfig;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class EldritchSlimeRace extends AbyssSlimeRace{

    @Override
    public double getBaseHealth(){
        return 4000;
    }

    @Override
    public double getBaseAttackDamage(){
        return 5;
    }
    
    @Override
    public double getKnockbackResistance(){
        return 0.8;
    }

    @Override
    public double getJumpHeight(){
        return JumpPowerHelper.defaultPlayer(4);
    }

    @Override
    public double getSprintSpeed(){
        return 0.4;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 6;
    }

    @Override
    public Pair<Double,Double>getBaseAuraRange() {
        // Aura and magicules are both fixed at 1,000,000, since min equals max.
        return Pair.of(1000000.0 * 1, 1000000.0 * 1);
    }

    @Override
    public Pair<Double,Double>getBaseMagiculeRange() {
        return Pair.of(1000000.0 * 1, 1000000.0 * 1);
    }

    @Override
    public double getEvolutionPercentage(Player player) {
        // Scales base EP to a percentage of the configured divine threshold. For example, with a
        // threshold of 1,000,000, an EP of 250,000 gives 25. The value is not capped in this
        // method.
        return TensuraPlayerCapability.getBaseEP(player) * 100 / TensuraConfig.INSTANCE.racesConfig.epToDivine.get();
    }

    @Override
    public List<Race> getNextEvolutions(Player player) {
        // An empty list marks this race as the end of the line.
        return new ArrayList<>();
    }

    @Override
    public List<Race> getPreviousEvolutions(Player player){
        // Only Abyss Slime is listed before this race. The default and awakening evolutions
        // inherited from Abyss Slime still point back to this race itself.
        List<Race> evolutions = new ArrayList<>();
        evolutions.add(TensuraRaces.RACE_REGISTRY.get().getValue(TrRaces.ABYSS_SLIME));
        return evolutions;
    }
    
    @Override
    public boolean isDivine(){
        return true;
    }

    @Override
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // The call passes through the Abyss and Dark overrides first, so the list holds the slime,
        // dark, abyss and eldritch config skills in that order.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        TrConfig.INSTANCE.racesConfig.eldritchSlimeSkills.get().forEach(skill -> skills.add((TensuraSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation(skill))));
        return skills;
    }

    @Override
    public List<Component> getRequirementsForRendering(Player player){
        List<Component> requirement = new ArrayList<>();
        requirement.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        return requirement;
    }
}
