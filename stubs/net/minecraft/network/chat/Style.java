// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

public record Style(@Nullable ChatFormatting color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(ChatFormatting color) {
        return new Style(color);
    }
}
