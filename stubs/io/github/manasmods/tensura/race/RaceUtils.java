// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.race;

import net.minecraft.world.entity.player.Player;

public final class RaceUtils {
    /**
     * Whether something other than the lost ability still lets the player fly. No race, item or
     * skill grants flight here, so only a creative player keeps it.
     */
    public static boolean canStillFly(Player player, boolean checkRace, boolean checkItems, boolean checkSkills) {
        return player.getAbilities().instabuild;
    }
}
