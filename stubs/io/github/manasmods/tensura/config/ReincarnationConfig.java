// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.config;

import io.github.manasmods.manascore.config.api.ManasConfig;
import io.github.manasmods.manascore.config.api.ManasSubConfig;

import java.util.ArrayList;
import java.util.List;

public class ReincarnationConfig extends ManasConfig {
    public Skills Skills = new Skills();
    public Races Races = new Races();

    @Override
    public String getFileName() {
        return "tensura/reincarnation";
    }

    public static class Skills extends ManasSubConfig {
        public List<String> startingSkills = new ArrayList<>();
    }

    public static class Races extends ManasSubConfig {
        public List<String> startingRaces = new ArrayList<>();
        public List<String> randomRaces = new ArrayList<>();
        public List<String> reincarnationRaces = new ArrayList<>();
    }
}
