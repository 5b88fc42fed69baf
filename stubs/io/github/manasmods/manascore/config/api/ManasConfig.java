// Stand-in for ManasCore, which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.manascore.config.api;

/**
 * A config file: its public fields, sub-configs among them, are what is saved and loaded.
 */
public abstract class ManasConfig {
    /**
     * The file's path under the config folder, without the .json ending.
     */
    public abstract String getFileName();
}
