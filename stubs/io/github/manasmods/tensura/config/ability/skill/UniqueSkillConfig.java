// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.config.ability.skill;

import io.github.manasmods.manascore.config.api.ManasConfig;
import io.github.manasmods.manascore.config.api.ManasSubConfig;

import java.util.ArrayList;
import java.util.List;

public class UniqueSkillConfig extends ManasConfig {
    public Creator Creator = new Creator();

    @Override
    public String getFileName() {
        return "tensura/skills/unique";
    }

    public static class Creator extends ManasSubConfig {
        public List<String> uniqueSkills = new ArrayList<>();
    }
}
