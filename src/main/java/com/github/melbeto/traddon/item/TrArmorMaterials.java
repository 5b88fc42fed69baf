/*
 * Defines four armor materials, each with its own per-slot protection array, toughness and
 * knockback resistance. All four share the same durability multiplier, enchantment value, equip
 * sound and repair ingredient. The slot-based getters index arrays by the slot's m_20749_ value,
 * and the repair ingredient is built lazily.
 */
package com.github.melbeto.traddon.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public enum TrArmorMaterials implements ArmorMaterial {
    MATERIAL_CREATE_1("material_create_1",
            40,
            new int[]{3, 6, 8, 3},
            20,
            SoundEvents.f_11673_,
            2.5f,
            0.1f,
            () -> Ingredient.m_43929_(new ItemLike[]{Items.f_41852_})),
    MATERIAL_CREATE_2("material_create_2",
            40,
            new int[] {4, 7, 9, 4},
            20,
            SoundEvents.f_11673_,
            4,
            0.2f,
            () -> Ingredient.m_43929_(new ItemLike[]{Items.f_41852_})),
    MATERIAL_CREATE_3("material_create_3",
            40,
            new int[] {8, 11, 13, 8},
            20,
            SoundEvents.f_11673_,
            6,
            0.4f,
            () -> Ingredient.m_43929_(new ItemLike[]{Items.f_41852_})),
    CURSE_MAIL("curse_mail",
            40,
            new int[] {5, 10, 11, 5},
            20,
            SoundEvents.f_11673_,
            4,
            0.5f,
            () -> Ingredient.m_43929_(new ItemLike[]{Items.f_41852_}));


    /**
     * Base durability for each slot index, scaled by each material's multiplier in m_7366_. This
     * array and every slotProtections array have four entries, so a slot index outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] HEALTH_PER_SLOT = new int[] {13, 15, 16, 11};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    private final LazyLoadedValue<Ingredient> repairIngredient;

    private TrArmorMaterials(String pName, int pDurabilityMultiplier, int[] pSlotProtections, int pEnchantmentValue, SoundEvent pSound, float pToughness, float pKnockbackResistance, Supplier<Ingredient> pRepairIngredient) {
        this.name = pName;
        this.durabilityMultiplier = pDurabilityMultiplier;
        this.slotProtections = pSlotProtections;
        this.enchantmentValue = pEnchantmentValue;
        this.sound = pSound;
        this.toughness = pToughness;
        this.knockbackResistance = pKnockbackResistance;
        // Wrapping the supplier delays building the Ingredient until m_6230_ first asks for it;
        // later calls return that same value.
        this.repairIngredient = new LazyLoadedValue(pRepairIngredient);
    }

    public int m_7366_(EquipmentSlot pSlot) {
        // For example, index 0 gives 13 × 40 = 520 and index 2 gives 16 × 40 = 640. All four
        // materials use multiplier 40, so their durability per slot is identical.
        return HEALTH_PER_SLOT[pSlot.m_20749_()] * this.durabilityMultiplier;
    }

    public int m_7365_(EquipmentSlot pSlot) {
        // Uses the same slot index as durability. For example, CURSE_MAIL returns 11 at index 2.
        return this.slotProtections[pSlot.m_20749_()];
    }

    public int m_6646_() {
        return this.enchantmentValue;
    }

    public SoundEvent m_7344_() {
        return this.sound;
    }

    public Ingredient m_6230_() {
        return this.repairIngredient.m_13971_();
    }

    public String m_6082_() {
        // Prefixes the mod namespace to the material name, so curse_mail becomes
        // traddon:curse_mail.
        return "traddon:" + this.name;
    }

    public float m_6651_() {
        return this.toughness;
    }

    public float m_6649_() {
        return this.knockbackResistance;
    }
}
