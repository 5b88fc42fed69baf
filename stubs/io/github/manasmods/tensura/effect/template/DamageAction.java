// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.effect.template;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * An effect that acts when its bearer, a player, attacks.
 */
public interface DamageAction {
    boolean onPlayerAttack(Player attacker, Entity target);
}
