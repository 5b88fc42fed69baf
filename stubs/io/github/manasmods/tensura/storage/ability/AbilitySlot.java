// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.storage.ability;

import io.github.manasmods.manascore.skill.api.ManasSkill;

import org.jetbrains.annotations.Nullable;

public class AbilitySlot {
    private final @Nullable ManasSkill skill;

    public AbilitySlot(@Nullable ManasSkill skill) {
        this.skill = skill;
    }

    public @Nullable ManasSkill getSkill() {
        return skill;
    }

    public boolean isEmpty() {
        return skill == null;
    }
}
