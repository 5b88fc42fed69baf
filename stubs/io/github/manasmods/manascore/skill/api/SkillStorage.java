// Stand-in for ManasCore, which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.manascore.skill.api;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * The skills of one entity, and what its player does with them: learn, forget, toggle, press,
 * hold, release and scroll. Each tick counts cooldowns down, ticks the skills that can tick and
 * goes on with the held one.
 */
public class SkillStorage {
    private final LivingEntity owner;
    private final Map<ManasSkill, ManasSkillInstance> skills = new LinkedHashMap<>();
    private @Nullable ManasSkillInstance held;
    private int heldMode;
    private int heldTicks;

    SkillStorage(LivingEntity owner) {
        this.owner = owner;
    }

    public Optional<ManasSkillInstance> getSkill(@Nullable ManasSkill skill) {
        return Optional.ofNullable(skills.get(skill));
    }

    public Collection<ManasSkillInstance> getLearnedSkills() {
        return List.copyOf(skills.values());
    }

    public ManasSkillInstance learnSkill(ManasSkill skill) {
        ManasSkillInstance instance = new ManasSkillInstance(skill);
        skills.put(skill, instance);
        skill.onLearnSkill(instance, owner);
        return instance;
    }

    public void forgetSkill(ManasSkill skill) {
        ManasSkillInstance instance = skills.remove(skill);
        if (instance != null) skill.onForgetSkill(instance, owner);
    }

    public void toggleSkill(ManasSkill skill) {
        getSkill(skill).ifPresent(instance -> {
            if (instance.isToggled()) {
                instance.setToggled(false);
                instance.onToggleOff(owner);
            } else if (skill.canBeToggled(instance, owner)) {
                instance.setToggled(true);
                instance.onToggleOn(owner);
            }
        });
    }

    /**
     * Nothing happens while the mode is on cooldown or the skill refuses the entity.
     */
    public void pressSkill(ManasSkill skill, int keyNumber, int mode) {
        getSkill(skill).filter(instance -> !instance.onCoolDown(mode) && skill.canInteractSkill(instance, owner))
                .ifPresent(instance -> skill.onPressed(instance, owner, keyNumber, mode));
    }

    /**
     * Puts the held modifiers on; from the next tick the skill's onHeld runs each tick until it
     * answers false or the skill is released.
     */
    public void holdSkill(ManasSkill skill, int mode) {
        releaseSkill();
        getSkill(skill).ifPresent(instance -> {
            held = instance;
            heldMode = mode;
            heldTicks = 0;
            skill.addHeldAttributeModifiers(instance, owner, mode);
        });
    }

    public void releaseSkill() {
        if (held != null) {
            held.getSkill().removeHeldAttributeModifiers(held, owner, heldMode);
            held = null;
        }
    }

    public void scrollSkill(ManasSkill skill) {
        getSkill(skill).ifPresent(instance -> skill.onScroll(instance, owner));
    }

    public void tick() {
        for (ManasSkillInstance instance : getLearnedSkills()) {
            instance.decreaseCoolDowns();
            if (instance.getSkill().canTick(instance, owner)) instance.getSkill().onTick(instance, owner);
        }
        if (held != null && !held.getSkill().onHeld(held, owner, heldTicks++, heldMode)) releaseSkill();
    }
}
