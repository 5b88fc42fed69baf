// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final @Nullable Item item;
    private int damage;
    private boolean broken;

    public ItemStack(@Nullable Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null || broken;
    }

    public int getDamageValue() {
        return damage;
    }

    /**
     * Wears a damageable stack; it breaks, and is empty from then on, once its damage reaches the
     * item's maximum.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (isEmpty() || item.getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) broken = true;
    }
}
