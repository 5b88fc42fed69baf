// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.storage;

public enum Alignment {
    MAJIN
}
