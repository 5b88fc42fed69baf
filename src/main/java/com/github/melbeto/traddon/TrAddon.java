/*
 * Holds the mod id and the common startup sequence shared by loaders. Configs are set up first,
 * then registries and handlers, and only then are config entries added. Client-only setup runs
 * just when the current environment is the client, so server builds never touch client classes.
 */
package com.github.melbeto.traddon;

import com.github.melbeto.traddon.client.TrAddonClient;
import com.github.melbeto.traddon.config.TrAddonConfigs;
import com.github.melbeto.traddon.handler.TrAddonHandlers;
import com.github.melbeto.traddon.registry.TrAddonRegistry;

import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

public final class TrAddon {
    public static final String MOD_ID = "traddon";

    public static void init() {
        TrAddonConfigs.init();
        TrAddonRegistry.init();
        TrAddonHandlers.init();

        // Runs after registries and handlers are set up, so any entries it adds can refer to
        // objects that now exist.
        TrAddonConfigs.addToConfig();

        if (Platform.getEnvironment() == Env.CLIENT) {
            TrAddonClient.init();
        }
    }
}
