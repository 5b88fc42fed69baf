/*
 * Checks what loading the mod registers. It compares the traddon-namespaced ids of mob effects,
 * skills and races against ordered lists. It also checks that the crystal dust cloud entity type
 * sits under the tensura namespace, that it has a client renderer, and how many death and damage
 * listeners exist.
 */
package com.github.melbeto.traddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.melbeto.traddon.registry.entity.TrAddonMiscEntityTypes;

import dev.architectury.registry.client.level.entity.EntityRendererRegistry;

import io.github.manasmods.manascore.race.api.RaceAPI;
import io.github.manasmods.manascore.skill.api.EntityEvents;
import io.github.manasmods.manascore.skill.api.SkillAPI;

import java.util.List;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void modLoadRegistersEffectsSkillsRacesTheCloudAndTheHandlers() {
        // Reading this field loads Game, which starts the mod before any registry is queried.
        assertNotNull(Game.CONFIG_FOLDER);
        // The ids are compared as ordered lists, so the test also pins the order in which each
        // registry's keySet returns them.
        assertEquals(List.of("despair", "post_mortem_surge", "atomic_annihilation", "photon_blade"), traddonIds(BuiltInRegistries.MOB_EFFECT));
        assertEquals(List.of("resonant_core", "total_reflection", "silentium", "spatial_samurai", "origin", "necromancer", "devastator",
                "crystal_dust", "refractive_shell", "photon_blade"), traddonIds(SkillAPI.getSkillRegistry()));
        assertEquals(List.of("shardling", "geode_golem", "prism_knight", "diamond_sovereign"),
                traddonIds(BuiltInRegistries.registry(RaceAPI.getRaceRegistryKey())));

        // The cloud uses the tensura namespace, so traddonIds would skip it; it is therefore
        // looked up by its full id.
        ResourceLocation cloud = ResourceLocation.fromNamespaceAndPath("tensura", "crystal_dust_cloud");
        assertSame(TrAddonMiscEntityTypes.CRYSTAL_DUST_CLOUD.get(), BuiltInRegistries.registry(Registries.ENTITY_TYPE).get(cloud));
        // The tests run as the client, so the cloud has its no-op renderer.
        assertInstanceOf(NoopRenderer.class, EntityRendererRegistry.getRenderer(TrAddonMiscEntityTypes.CRYSTAL_DUST_CLOUD.get()).create(null));

        // DeathHandler and EventHandler listen to deaths; EventHandler also to damage.
        assertEquals(2, EntityEvents.DEATH_EVENT_NORMAL.listeners().size());
        // The listener counts are exact, so any additional listener registered for these events
        // makes the test fail.
        assertEquals(1, EntityEvents.LIVING_DAMAGE.listeners().size());
    }

    private static List<String> traddonIds(Registry<?> registry) {
        // Keeps only ids in the traddon namespace and returns their paths in keySet order.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("traddon")).map(ResourceLocation::path).toList();
    }
}
