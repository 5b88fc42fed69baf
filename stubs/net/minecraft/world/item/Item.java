// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.item;

public class Item {
    private final int maxDamage;

    /**
     * A maximum damage of 0 makes an item that does not wear.
     */
    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }
}
