// Stand-in for ManasCore, which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.manascore.skill.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

/**
 * One entity's copy of a skill: mastery, toggle, cooldowns per mode and its own data.
 */
public class ManasSkillInstance {
    private final ManasSkill skill;
    private final Map<Integer, Integer> coolDowns = new HashMap<>();
    private final CompoundTag tag = new CompoundTag();
    private double mastery;
    private boolean toggled;

    public ManasSkillInstance(ManasSkill skill) {
        this.skill = skill;
    }

    public ManasSkill getSkill() {
        return skill;
    }

    public double getMastery() {
        return mastery;
    }

    public void setMastery(double mastery) {
        this.mastery = mastery;
    }

    /**
     * One point, up to the skill's maximum.
     */
    public void addMasteryPoint(LivingEntity entity) {
        mastery = Math.min(mastery + 1, skill.getMaxMastery());
    }

    public boolean isMastered(LivingEntity entity) {
        return mastery >= skill.getMaxMastery();
    }

    /**
     * Temporary grants do not exist here; every instance is learned for good.
     */
    public boolean isTemporarySkill() {
        return false;
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    public void onToggleOn(LivingEntity entity) {
        skill.onToggleOn(this, entity);
    }

    public void onToggleOff(LivingEntity entity) {
        skill.onToggleOff(this, entity);
    }

    public int getCoolDown(int mode) {
        return coolDowns.getOrDefault(mode, 0);
    }

    /**
     * In ticks.
     */
    public void setCoolDown(int coolDown, int mode) {
        coolDowns.put(mode, coolDown);
    }

    public boolean onCoolDown(int mode) {
        return getCoolDown(mode) > 0;
    }

    public void decreaseCoolDowns() {
        coolDowns.replaceAll((mode, coolDown) -> Math.max(0, coolDown - 1));
    }

    public CompoundTag getOrCreateTag() {
        return tag;
    }

    /**
     * Asks for the instance to be synced to the client; there is no client here.
     */
    public void markDirty() {
    }
}
