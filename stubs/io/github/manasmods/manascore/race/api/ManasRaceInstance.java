// Stand-in for ManasCore, which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.manascore.race.api;

/**
 * An entity's race; nothing in traddon reads more of it than its type.
 */
public class ManasRaceInstance {
}
