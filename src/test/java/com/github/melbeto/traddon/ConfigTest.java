/*
 * Checks how TrAddonConfigs merges the addon's skills and races into Tensura's reincarnation and
 * unique-skill configs. The first check confirms the state after the first start: entries present
 * and the refresh flag false in memory and on disk. It then edits the JSON files by hand and
 * simulates restarts with restart(). With refresh false, user edits survive untouched. With
 * refresh true, missing entries are appended after the user's, duplicates are collapsed and the
 * flag is written back as false.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.melbeto.traddon.config.TrAddonConfigs;
import com.github.melbeto.traddon.config.TrAddonGeneral;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.tensura.config.ReincarnationConfig;
import io.github.manasmods.tensura.config.ability.skill.UniqueSkillConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigTest {
    /**
     * The order matters, because assertEquals compares lists element by element.
     */
    private static final List<String> SKILLS = List.of("traddon:total_reflection", "traddon:devastator");
    private static final List<String> RACES = List.of("traddon:shardling");

    @Test
    void firstStartAddsTheEntriesOnceAndRefreshAddsThemAgainWithoutDuplicates() throws IOException {
        Path folder = Game.CONFIG_FOLDER;
        ReincarnationConfig reincarnation = ConfigRegistry.getConfig(ReincarnationConfig.class);
        assertEquals(SKILLS, reincarnation.Skills.startingSkills);
        assertEquals(SKILLS, ConfigRegistry.getConfig(UniqueSkillConfig.class).Creator.uniqueSkills);
        // Packs the three race lists into one assertion; each must equal exactly
        // ["traddon:shardling"].
        assertEquals(List.of(RACES, RACES, RACES), List.of(reincarnation.Races.startingRaces, reincarnation.Races.randomRaces,
                reincarnation.Races.reincarnationRaces));
        assertTrue(Files.readString(folder.resolve("tensura/reincarnation.json")).contains("traddon:shardling"));
        assertFalse(ConfigRegistry.getConfig(TrAddonGeneral.class).General.refresh);
        // Checks that the file holds no "true" anywhere, which shows refresh was saved as false.
        assertFalse(Files.readString(folder.resolve("traddon/general.json")).contains("true"));

        // A user removes the entries; with refresh cleared the next start leaves the lists alone.
        Files.writeString(folder.resolve("tensura/reincarnation.json"),
                "{\"Skills\":{\"startingSkills\":[\"tensura:a\"]},\"Races\":{\"startingRaces\":[\"tensura:b\",\"tensura:b\"]}}");
        Files.writeString(folder.resolve("tensura/skills/unique.json"), "{\"Creator\":{\"uniqueSkills\":[]}}");
        restart();
        reincarnation = ConfigRegistry.getConfig(ReincarnationConfig.class);
        assertEquals(List.of("tensura:a"), reincarnation.Skills.startingSkills);
        // The duplicate survives because no refresh ran on this start.
        assertEquals(List.of("tensura:b", "tensura:b"), reincarnation.Races.startingRaces);

        // Set back to true, refresh adds them after the user's entries, drops duplicates and clears itself.
        Files.writeString(folder.resolve("traddon/general.json"), "{\"General\":{\"refresh\":true}}");
        restart();
        reincarnation = ConfigRegistry.getConfig(ReincarnationConfig.class);
        assertEquals(List.of("tensura:a", "traddon:total_reflection", "traddon:devastator"), reincarnation.Skills.startingSkills);
        // Refresh reduced the two "tensura:b" entries to one and appended the Shardling race after
        // it.
        assertEquals(List.of("tensura:b", "traddon:shardling"), reincarnation.Races.startingRaces);
        // The unique-skill list was emptied by hand and has been refilled in SKILLS order.
        assertEquals(SKILLS, ConfigRegistry.getConfig(UniqueSkillConfig.class).Creator.uniqueSkills);
        assertFalse(Files.readString(folder.resolve("traddon/general.json")).contains("true"));
    }

    /**
     * A new start of the game reads every config from its file again, then the mod adds its
     * entries.
     */
    private static void restart() {
        // The Tensura configs are registered anew, so they reload from the edited files. Only then
        // do init and addToConfig run, in that order.
        ConfigRegistry.registerConfig(new ReincarnationConfig());
        ConfigRegistry.registerConfig(new UniqueSkillConfig());
        TrAddonConfigs.init();
        TrAddonConfigs.addToConfig();
    }
}
