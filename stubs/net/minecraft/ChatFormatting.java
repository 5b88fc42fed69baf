// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA, DARK_PURPLE
}
