// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.network.chat;

public interface Component {
    /**
     * No language is loaded here, so the text is the translation key, as the game shows an
     * untranslated key.
     */
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key);
    }

    static MutableComponent empty() {
        return new MutableComponent("");
    }
}
