// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.race.template;

public interface EvolutionRequirement {
    /**
     * The entity must have this much EP.
     */
    record EPRequirement(double ep) implements EvolutionRequirement {
    }
}
