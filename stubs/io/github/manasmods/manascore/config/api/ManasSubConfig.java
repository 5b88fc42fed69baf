// Stand-in for ManasCore, which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.manascore.config.api;

/**
 * A section of a config file.
 */
public abstract class ManasSubConfig {
}
