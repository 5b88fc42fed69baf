/*
 * Defines a playable race with fixed stat values, a large intrinsic skill list and a race ability
 * that toggles two of the player's fields. Every getter returns a constant or a freshly built
 * value, so the race keeps no state between calls. The player is used in only two places:
 * raceAbility, which reads and flips the player's own fields, and getIntrinsicSkills, which passes
 * the player to the superclass before appending its own skills. Neither direction of evolution
 * offers another race.
 */
package com.github.melbeto.traddon.race.fallen;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.skill.CommonSkills;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class FallenRace extends Race{
    public FallenRace() {
        // The difficulty is the only value passed to the superclass; every other stat comes from
        // the overridden getters below.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 8000;
    }

    @Override
    public float getPlayerSize() {
        return 2;
    }

    @Override
    public double getBaseAttackDamage() {
        return 20;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 6;
    }

    @Override
    public double getKnockbackResistance() {
        return 1;
    }

    @Override
    public double getJumpHeight() {
        // Unlike the other stats, jump height is not a literal; JumpPowerHelper computes it from
        // the argument 3.
        return JumpPowerHelper.defaultPlayer(3);
    }

    @Override
    public double getSprintSpeed() {
        return 1.4;
    }

    @Override
    public double getMovementSpeed() {
        return 0.1;
    }

    @Override
    public Pair<Double, Double> getBaseAuraRange() {
        // Both ends of the pair hold the same product, 5000 * 1000.0 = 5,000,000.0, so the two
        // values do not differ. The 1000.0 literal makes the multiplication happen in double,
        // which matches the Pair<Double, Double> type.
        return Pair.of(5000 * 1000.0, 5000 * 1000.0);
    }

    @Override
    public Pair<Double, Double> getBaseMagiculeRange() {
        // This uses the same fixed 5,000,000.0 pair as the aura range, written out separately, so
        // changing one getter leaves the other unchanged.
        return Pair.of(5000 * 1000.0, 5000 * 1000.0);
    }

    @Nullable
    @Override
    public Race getDefaultEvolution() {
        // Together with the empty lists below, this null means no evolution target is offered, so
        // callers must handle the null, as the Nullable annotation signals.
        return null;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 8;
    }


    @Override
    public List<Race> getNextEvolutions() {
        // A new ArrayList is built on each call, so a caller that adds to the returned list does
        // not change what later calls return.
        return new ArrayList<Race>();
    }
    @Override
    public List<Race> getPreviousEvolutions() {
        return new ArrayList<Race>();
    }


    @Override
    public double getEvolutionPercentage(Player player) {
        // This is fixed at zero for every player, which fits the empty evolution lists.
        return 0.0;
    }

    @Override
    public boolean isDivine() {
        return true;
    }

    @Override
    public boolean isSpiritual() {
        return true;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // The list starts from the superclass result and then gets 44 skills appended in a fixed
        // order: 38 in this block and 6 unique skills below. The player argument reaches only the
        // superclass call. Nothing here checks whether a skill is already in the list that came
        // back from the superclass.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add((TensuraSkill) IntrinsicSkills.DIVINE_KI_RELEASE.get()); //Divine ki release
        list.add((TensuraSkill) IntrinsicSkills.EYE_OF_TRUTH.get()); //Eye of truth
        list.add((TensuraSkill) IntrinsicSkills.UNPREDICTABILITY.get()); //Unpredictability
        list.add((TensuraSkill) CommonSkills.CORROSION.get()); //Corrosion
        list.add((TensuraSkill) ExtraSkills.ANALYTICAL_APPRAISAL.get()); //Appraisal
        list.add((TensuraSkill) ExtraSkills.CHANT_ANNULMENT.get()); //Chant annulment
        list.add((TensuraSkill) ExtraSkills.DEMON_LORD_HAKI.get()); //Demon Lord Haki
        list.add((TensuraSkill) ExtraSkills.INFINITE_REGENERATION.get()); //Infinite regeneration
        list.add((TensuraSkill) ExtraSkills.MAGIC_AURA.get()); //Magic aura
        list.add((TensuraSkill) ExtraSkills.MAGIC_JAMMING.get()); //Magic jamming
        list.add((TensuraSkill) ExtraSkills.UNIVERSAL_PERCEPTION.get()); //Universal perception
        list.add((TensuraSkill) ExtraSkills.SAGE.get());
        list.add((TensuraSkill) ExtraSkills.THOUGHT_ACCELERATION.get());
        list.add((TensuraSkill) ExtraSkills.SPATIAL_MANIPULATION.get());
        list.add((TensuraSkill) ExtraSkills.SPATIAL_DOMINATION.get());
        list.add((TensuraSkill) ExtraSkills.MULTILAYER_BARRIER.get());
        list.add((TensuraSkill) ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get()); //Abnormal resistance
        list.add((TensuraSkill) ResistanceSkills.COLD_RESISTANCE.get()); //Cold resistance
        list.add((TensuraSkill) ResistanceSkills.CORROSION_RESISTANCE.get()); //Corrosion resistance
        list.add((TensuraSkill) ResistanceSkills.DARKNESS_ATTACK_RESISTANCE.get()); //darkness resistance
        list.add((TensuraSkill) ResistanceSkills.EARTH_ATTACK_RESISTANCE.get()); //earth resistance
        list.add((TensuraSkill) ResistanceSkills.ELECTRICITY_RESISTANCE.get()); //electricity resistance
        list.add((TensuraSkill) ResistanceSkills.FLAME_ATTACK_RESISTANCE.get()); //flame resistance
        list.add((TensuraSkill) ResistanceSkills.GRAVITY_ATTACK_RESISTANCE.get()); //gravity resistance
        list.add((TensuraSkill) ResistanceSkills.HEAT_RESISTANCE.get()); //heat resistance
        list.add((TensuraSkill) ResistanceSkills.HOLY_ATTACK_RESISTANCE.get()); //holy resistance
        list.add((TensuraSkill) ResistanceSkills.LIGHT_ATTACK_RESISTANCE.get()); //light resistance
        list.add((TensuraSkill) ResistanceSkills.MAGIC_RESISTANCE.get()); //magic resistance
        list.add((TensuraSkill) ResistanceSkills.PAIN_RESISTANCE.get()); //pain resistance
        list.add((TensuraSkill) ResistanceSkills.PARALYSIS_RESISTANCE.get()); //paralysis resistance
        list.add((TensuraSkill) ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get()); //physical resistance
        list.add((TensuraSkill) ResistanceSkills.PIERCE_RESISTANCE.get()); //pierce resistance
        list.add((TensuraSkill) ResistanceSkills.POISON_RESISTANCE.get()); //poison resistance
        list.add((TensuraSkill) ResistanceSkills.SPATIAL_ATTACK_RESISTANCE.get()); //spatial resistance
        list.add((TensuraSkill) ResistanceSkills.SPIRITUAL_ATTACK_RESISTANCE.get()); //spiritual resistance
        list.add((TensuraSkill) ResistanceSkills.THERMAL_FLUCTUATION_RESISTANCE.get()); //thermal resistance
        list.add((TensuraSkill) ResistanceSkills.WATER_ATTACK_RESISTANCE.get()); //water resistance
        list.add((TensuraSkill) ResistanceSkills.WIND_ATTACK_RESISTANCE.get()); //wind resistance

        // Unique skills are appended last, so reordering these adds changes only their position in
        // the returned list.
        list.add((TensuraSkill) UniqueSkills.ABSOLUTE_SEVERANCE.get());
        list.add((TensuraSkill) UniqueSkills.CREATOR.get());
        list.add((TensuraSkill) UniqueSkills.FALSIFIER.get());
        list.add((TensuraSkill) UniqueSkills.GODLY_CRAFTSMAN.get());
        list.add((TensuraSkill) UniqueSkills.GREED.get());
        list.add((TensuraSkill) UniqueSkills.BERSERKER.get());





        // This returns the same list object that the superclass call produced, now extended in
        // place.
        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Both checks must be false for anything to happen; otherwise the method does nothing and
        // plays no sound.
        if (!entity.m_5833_() && !entity.m_7500_()) { //Spectator and creative players already control their own flight
            Level level = entity.m_9236_();
            // Toggle flight on or off
            if (entity.m_150110_().f_35936_) {
                // f_35936_ and f_35935_ are always written together with the same value, so they
                // agree after either branch, and m_6885_ runs only after both are set.
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
                entity.m_6885_();
                // The sound plays at the player's own coordinates with volume 1.0 and pitch 1.0,
                // and the null first argument is passed the same way on both branches. Because
                // both branches play the same sound, the sound alone does not tell the two states
                // apart.
                level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
            } else {
                // This branch mirrors the one above with true in place of false. The branch is
                // chosen by the current value of f_35936_, so repeated calls alternate between the
                // two states.
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
                entity.m_6885_();
                level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
            }

        }

    }
}
