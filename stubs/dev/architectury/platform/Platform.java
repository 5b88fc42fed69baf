// Stand-in for Architectury, which no registry serves: only what traddon calls, written from its callers.
package dev.architectury.platform;

import dev.architectury.utils.Env;

import java.nio.file.Path;

public final class Platform {
    /**
     * The side the game runs on: the client unless the system property architectury.env says
     * SERVER.
     */
    public static Env getEnvironment() {
        return Env.valueOf(System.getProperty("architectury.env", "CLIENT"));
    }

    /**
     * The game's config folder: ./config unless the system property architectury.configFolder
     * names another.
     */
    public static Path getConfigFolder() {
        return Path.of(System.getProperty("architectury.configFolder", "config"));
    }
}
