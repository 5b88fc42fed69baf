// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.config.race;

import io.github.manasmods.manascore.config.api.ManasSubConfig;

public class RaceConfig {
    /**
     * A race's config section; its base stats are the game mod's and nothing here reads them.
     */
    public static class Default extends ManasSubConfig {
    }
}
