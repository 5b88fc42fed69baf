/*
 * Defines the middle slime form of a three-step line. It raises Dark Slime's stats, adds spiritual
 * health and evolves only into Eldritch Slime. It keeps Dark Slime's movement speed and
 * constructor difficulty, and it adds to Dark Slime's intrinsic skills rather than replacing them.
 * Evolution progress is all or nothing: it depends on whether the player holds true demon lord or
 * true hero status.
 */
package com.github.melbeto.traddon.race.slime;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.melbeto.traddon.registry.race.TrRaces;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class AbyssSlimeRace extends DarkSlimeRace{

    @Override
    public double getBaseHealth(){
        return 1000;
    }

    @Override
    public double getBaseAttackDamage(){
        return 3;
    }

    @Override
    public double getBaseAttackSpeed(){
        return 8;
    }

    @Override
    public double getKnockbackResistance(){
        return 0.4;
    }

    /**
     * Size, spiritual status, attack speed and extra spiritual health set in this class carry on
     * into Eldritch Slime, which does not override them.
     */
    @Override
    public float getPlayerSize(){
        return 0.65f;
    }

    @Override
    public double getJumpHeight(){
        return JumpPowerHelper.defaultPlayer(3);
    }

    @Override
    public double getSprintSpeed(){
        return 0.2;
    }

    @Override
    public double getAdditionalSpiritualHealth() {
        return 50;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 3;
    }

    /**
     * Min and max are equal, so the aura is a fixed 4000 × 100 = 400,000. The magicule range below
     * works out to 600,000 the same way.
     */
    @Override
    public Pair<Double,Double>getBaseAuraRange() {
        return Pair.of(4000.0 * 100, 4000.0 * 100);
    }

    @Override
    public Pair<Double,Double>getBaseMagiculeRange() {
        return Pair.of(6000.0 * 100,6000.0 * 100);
    }

    @Override
    public boolean isSpiritual(){
        return true;
    }

    /**
     * Progress jumps straight from 0 to 100 once either capability check passes. There is no
     * partial value in between.
     */
    @Override
    public double getEvolutionPercentage(Player player) {
        SkillAPI.getSkillsFrom(player);
        return (TensuraPlayerCapability.isTrueDemonLord(player) || TensuraPlayerCapability.isTrueHero(player)) ? 100 : 0;
    }

    @Override
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // The list starts from Dark Slime's result, which already holds the base slime skills and
        // the dark-slime config entries. Each abyss-slime config id is then looked up in the skill
        // registry and cast to TensuraSkill, so an id that names a skill of another type throws a
        // ClassCastException.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        TrConfig.INSTANCE.racesConfig.abyssSlimeSkills.get().forEach(skill -> skills.add((TensuraSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation(skill))));
        return skills;
    }
    
    /**
     * The default and the awakening route both lead to Eldritch Slime, so the route taken does not
     * change the result.
     */
    @Nullable
    @Override
    public Race getDefaultEvolution(Player player) {
       return TensuraRaces.RACE_REGISTRY.get().getValue(TrRaces.ELDRITCH_SLIME);
    }

    @Nullable
    @Override
    public Race getAwakeningEvolution(Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TrRaces.ELDRITCH_SLIME);
    }

    @Override
    public List<Race> getNextEvolutions(Player player) {
        // A new list is built on each call, so a caller can change it without affecting later
        // calls.
        List<Race> evolutions = new ArrayList<>();
        evolutions.add(TensuraRaces.RACE_REGISTRY.get().getValue(TrRaces.ELDRITCH_SLIME));
        return evolutions;
    }

    @Override
    public List<Race> getPreviousEvolutions(Player player){
        List<Race> evolutions = new ArrayList<>();
        evolutions.add(TensuraRaces.RACE_REGISTRY.get().getValue(TrRaces.DARK_SLIME));
        return evolutions;
    }

    @Override
    public List<Component> getRequirementsForRendering(Player player){
        List<Component> requirement = new ArrayList<>();
        // Shows one line built from the awaken-requirement key, with the two titles as arguments
        // in dark purple and gold. These are the same two titles that getEvolutionPercentage
        // checks.
        requirement.add(Component.m_237110_("tensura.evolution_menu.awaken_requirement", Component.m_237115_("tensura.attribute.true_demon_lord.name").m_130940_(ChatFormatting.DARK_PURPLE), Component.m_237115_("tensura.attribute.true_hero.name").m_130940_(ChatFormatting.GOLD)));
        return requirement;
    }
}
