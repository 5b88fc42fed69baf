// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.level;

public class ClipContext {
    /**
     * There are no fluids here, so a trace never stops at one.
     */
    public enum Fluid {
        NONE
    }
}
