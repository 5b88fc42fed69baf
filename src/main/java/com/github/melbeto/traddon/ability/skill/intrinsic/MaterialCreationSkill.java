/*
 * Equips and removes tiered created gear for the user. Each press reads the user's EP and maps it
 * to tier 1, 2 or 3. It then either toggles a tier sword in the main hand or creates or clears a
 * four-piece armour set, and every press ends with a sound. Ticking keeps a counter under
 * activatedTimes in the instance tag and awards mastery for worn items in the body-armour tag.
 * Creating gear is gated by SkillHelper.outOfMagicule, but clearing created pieces has no magicule
 * check in this code.
 */
package com.github.melbeto.traddon.ability.skill.intrinsic;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.melbeto.traddon.registry.item.TrItems;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.race.daemon.LesserDaemonRace;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MaterialCreationSkill extends Skill {

    public MaterialCreationSkill() {
        super(Skill.SkillType.INTRINSIC);
    }

    @Override
    public ResourceLocation getSkillIcon() { return new ResourceLocation("tensura", "textures/skill/intrinsic/body_armor.png"); }

    /**
     * Returns true only when three rules hold: the race is a LesserDaemonRace, the
     * materialCreation config value is not negative, and newEP reaches that value. A negative
     * setting disables the check outright. With 20000 configured, 25000 passes and 19999 fails.
     */
    public boolean meetEPRequirement(Player entity, double newEP) {
        if (!(TensuraPlayerCapability.getRace(entity) instanceof LesserDaemonRace)) return false;
        if (TrConfig.INSTANCE.skillsConfig.materialCreation.get() < 0) return false;
        return newEP >= TrConfig.INSTANCE.skillsConfig.materialCreation.get();
    }

    /**
     * Flat cost, whatever the entity, the instance or the current tier.
     */
    @Override
    public double magiculeCost(LivingEntity entity, ManasSkillInstance instance) { return 5000; }

    /**
     * Ticks unconditionally, so mastery from worn armour is tracked whether or not the skill is
     * used.
     */
    @Override
    public boolean canTick(ManasSkillInstance instance, LivingEntity entity) { return true; }

    @Override
    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        // The counter is kept in the instance tag, so it belongs to each skill instance and not to
        // the Skill object.
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 10 == 0) {
            // Tests every equipment slot, hands included, against BODY_ARMOR_ITEMS, and each match
            // adds one mastery point. Three tagged pieces therefore give three points in one
            // award.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (entity.m_6844_(slot).m_204117_(TensuraTags.Items.BODY_ARMOR_ITEMS)) {
                    this.addMasteryPoint(instance, entity);
                }
            }

            tag.m_128405_("activatedTimes", 0);
        } else {
            tag.m_128405_("activatedTimes", time + 1);
        }
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        // Thresholds are inclusive: EP 400000 gives tier 3, 250000 gives tier 2 and 99999 gives
        // tier 1. Tier is always 1 to 3, so one branch of each tier chain below always matches.
        double EP = TensuraEPCapability.getEP(entity);
        int tier;

        if (EP >= 400_000) {
            tier = 3;
        } else if (EP >= 100_000) {
            tier = 2;
        } else {
            tier = 1;
        }
        // Sneaking creates or dismisses the sword; otherwise the armour set is handled
        if (entity.m_6144_()) {
            // Makes a sword only when the main-hand stack passes m_41619_ and outOfMagicule
            // reports false. When the first test fails, short-circuiting skips the magicule check,
            // and if either test fails, control falls to the removal branch.
            if (entity.m_6844_(EquipmentSlot.MAINHAND).m_41619_() && !SkillHelper.outOfMagicule(entity, instance)) {
                if (tier == 1) {
                    entity.m_8061_(EquipmentSlot.MAINHAND, TrItems.MATERIAL_CREATE_1_SWORD.get().m_7968_());
                } else if (tier == 2) {
                    entity.m_8061_(EquipmentSlot.MAINHAND, TrItems.MATERIAL_CREATE_2_SWORD.get().m_7968_());
                } else if (tier == 3) {
                    entity.m_8061_(EquipmentSlot.MAINHAND, TrItems.MATERIAL_CREATE_3_SWORD.get().m_7968_());
                }
            } else {
                // Only a created sword of any tier is swapped for f_41583_. Any other main-hand
                // item is left alone, so such a press changes nothing but still plays the sound.
                if (entity.m_6844_(EquipmentSlot.MAINHAND).m_150930_(TrItems.MATERIAL_CREATE_1_SWORD.get()) ||
                        entity.m_6844_(EquipmentSlot.MAINHAND).m_150930_(TrItems.MATERIAL_CREATE_2_SWORD.get()) ||
                        entity.m_6844_(EquipmentSlot.MAINHAND).m_150930_(TrItems.MATERIAL_CREATE_3_SWORD.get())) {
                    entity.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                }
            }
        } else {
            // Clearing runs only when none of the four armour slots passes m_41619_. Each slot is
            // then checked on its own, so created pieces are removed while other armour in the
            // remaining slots stays.
            if (!entity.m_6844_(EquipmentSlot.HEAD).m_41619_() && !entity.m_6844_(EquipmentSlot.CHEST).m_41619_() &&
                    !entity.m_6844_(EquipmentSlot.LEGS).m_41619_() && !entity.m_6844_(EquipmentSlot.FEET).m_41619_()) {
                if (entity.m_6844_(EquipmentSlot.HEAD).m_150930_(TrItems.MATERIAL_CREATE_1_HELMET.get()) ||
                        entity.m_6844_(EquipmentSlot.HEAD).m_150930_(TrItems.MATERIAL_CREATE_2_HELMET.get()) ||
                        entity.m_6844_(EquipmentSlot.HEAD).m_150930_(TrItems.MATERIAL_CREATE_3_HELMET.get())) {
                    entity.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                }

                if (entity.m_6844_(EquipmentSlot.CHEST).m_150930_(TrItems.MATERIAL_CREATE_1_CHESTPLATE.get()) ||
                        entity.m_6844_(EquipmentSlot.CHEST).m_150930_(TrItems.MATERIAL_CREATE_2_CHESTPLATE.get()) ||
                        entity.m_6844_(EquipmentSlot.CHEST).m_150930_(TrItems.MATERIAL_CREATE_3_CHESTPLATE.get())) {
                    entity.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
                }

                if (entity.m_6844_(EquipmentSlot.LEGS).m_150930_(TrItems.MATERIAL_CREATE_1_LEGGINGS.get()) ||
                        entity.m_6844_(EquipmentSlot.LEGS).m_150930_(TrItems.MATERIAL_CREATE_2_LEGGINGS.get()) ||
                        entity.m_6844_(EquipmentSlot.LEGS).m_150930_(TrItems.MATERIAL_CREATE_3_LEGGINGS.get())) {
                    entity.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
                }

                if (entity.m_6844_(EquipmentSlot.FEET).m_150930_(TrItems.MATERIAL_CREATE_1_BOOTS.get()) ||
                        entity.m_6844_(EquipmentSlot.FEET).m_150930_(TrItems.MATERIAL_CREATE_2_BOOTS.get()) ||
                        entity.m_6844_(EquipmentSlot.FEET).m_150930_(TrItems.MATERIAL_CREATE_3_BOOTS.get())) {
                    entity.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
                }
            } else if (!SkillHelper.outOfMagicule(entity, instance)) {
                if (entity.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
                    if (tier == 1) {
                        entity.m_8061_(EquipmentSlot.HEAD, TrItems.MATERIAL_CREATE_1_HELMET.get().m_7968_());
                    } else if (tier == 2) {
                        entity.m_8061_(EquipmentSlot.HEAD, TrItems.MATERIAL_CREATE_2_HELMET.get().m_7968_());
                    } else if (tier == 3) {
                        entity.m_8061_(EquipmentSlot.HEAD, TrItems.MATERIAL_CREATE_3_HELMET.get().m_7968_());
                    }
                }

                if (entity.m_6844_(EquipmentSlot.CHEST).m_41619_()) {
                    if (tier == 1) {
                        entity.m_8061_(EquipmentSlot.CHEST, TrItems.MATERIAL_CREATE_1_CHESTPLATE.get().m_7968_());
                    } else if (tier == 2) {
                        entity.m_8061_(EquipmentSlot.CHEST, TrItems.MATERIAL_CREATE_2_CHESTPLATE.get().m_7968_());
                    } else if (tier == 3) {
                        entity.m_8061_(EquipmentSlot.CHEST, TrItems.MATERIAL_CREATE_3_CHESTPLATE.get().m_7968_());
                    }
                }

                if (entity.m_6844_(EquipmentSlot.LEGS).m_41619_()) {
                    if (tier == 1) {
                        entity.m_8061_(EquipmentSlot.LEGS, TrItems.MATERIAL_CREATE_1_LEGGINGS.get().m_7968_());
                    } else if (tier == 2) {
                        entity.m_8061_(EquipmentSlot.LEGS, TrItems.MATERIAL_CREATE_2_LEGGINGS.get().m_7968_());
                    } else if (tier == 3) {
                        entity.m_8061_(EquipmentSlot.LEGS, TrItems.MATERIAL_CREATE_3_LEGGINGS.get().m_7968_());
                    }
                }

                if (entity.m_6844_(EquipmentSlot.FEET).m_41619_()) {
                    if (tier == 1) {
                        entity.m_8061_(EquipmentSlot.FEET, TrItems.MATERIAL_CREATE_1_BOOTS.get().m_7968_());
                    } else if (tier == 2) {
                        entity.m_8061_(EquipmentSlot.FEET, TrItems.MATERIAL_CREATE_2_BOOTS.get().m_7968_());
                    } else if (tier == 3) {
                        entity.m_8061_(EquipmentSlot.FEET, TrItems.MATERIAL_CREATE_3_BOOTS.get().m_7968_());
                    }
                }
            }
        }
        // Plays after either branch regardless of outcome, including presses that created or
        // removed nothing.
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11679_, SoundSource.PLAYERS, 1.0f, 1.0f);
    }
}
