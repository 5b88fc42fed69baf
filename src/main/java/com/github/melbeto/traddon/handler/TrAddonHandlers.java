/*
 * Registers the addon's event listeners, adding the Devastator death listener before
 * EventHandler's death and living-damage callbacks.
 */
package com.github.melbeto.traddon.handler;

import com.github.melbeto.traddon.event.EventHandler;

import io.github.manasmods.manascore.skill.api.EntityEvents;

public class TrAddonHandlers {
    public static void init() {
        DeathHandler.init();
        EntityEvents.DEATH_EVENT_NORMAL.register(EventHandler::onEntityDeath);
        EntityEvents.LIVING_DAMAGE.register(EventHandler::onLivingHurt);
    }
}
