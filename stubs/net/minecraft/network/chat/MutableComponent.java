// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String key;
    private Style style = Style.EMPTY;

    MutableComponent(String key) {
        this.key = key;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return key;
    }
}
