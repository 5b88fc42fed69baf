// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String key;

    MutableComponent(String key) {
        this.key = key;
    }

    /**
     * The style only colours the text on the client, which is not here.
     */
    public MutableComponent setStyle(Style style) {
        return this;
    }

    @Override
    public String getString() {
        return key;
    }
}
