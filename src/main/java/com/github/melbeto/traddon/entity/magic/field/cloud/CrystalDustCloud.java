/*
 * Works as an area-damage entity. The owner is set by the constructor or by setSkill, and damage,
 * size and height are set through their setters. The bounding box is rebuilt from the current
 * position and those fields on every call, and tick uses it both to pick targets and to build the
 * owner's skill damage source. The skill is kept as an AbilitySlot so the damage source can name
 * it.
 */
package com.github.melbeto.traddon.entity.magic.field.cloud;

import com.github.melbeto.traddon.registry.entity.TrAddonMiscEntityTypes;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.storage.ability.AbilitySlot;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * A short-lived cloud: every 10 ticks it hurts each living entity inside it other than its owner,
 * on behalf of the owner's skill, and after 100 ticks it is gone. Its size is its radius and its
 * height reaches up from where it stands.
 */
public class CrystalDustCloud extends Entity {
    private @Nullable LivingEntity owner;
    private @Nullable AbilitySlot skill;
    private float damage;
    private float size;
    private float height;

    public CrystalDustCloud(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Uses the registered CRYSTAL_DUST_CLOUD type, so the registry entry must already exist when
     * this is called.
     */
    public CrystalDustCloud(Level level, LivingEntity owner) {
        this(TrAddonMiscEntityTypes.CRYSTAL_DUST_CLOUD.get(), level);
        this.owner = owner;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Replaces any owner set earlier and wraps the skill in a new AbilitySlot. The damage source
     * built in tick uses that slot.
     */
    public void setSkill(LivingEntity owner, ManasSkillInstance instance, ManasSkill skill, int mode) {
        this.owner = owner;
        this.skill = new AbilitySlot(skill);
    }

    @Override
    public AABB getBoundingBox() {
        // Centred on x and z and starting at the cloud's own y. For example, at (3.5, 64, −1.5)
        // with size 2 and height h, the box spans x 1.5..5.5, y 64..64+h and z −3.5..0.5.
        return new AABB(getX() - size, getY(), getZ() - size, getX() + size, getY() + height, getZ() + size);
    }

    @Override
    public void tick() {
        super.tick();
        // In CrystalDustTest, nine hits have landed by the 99th tick and the tenth lands on the
        // 100th. That last hit runs before the discard check in the same tick.
        if (tickCount % 10 == 0) {
            // One source is built per pulse and shared by every target hit in that pulse.
            DamageSource source = TensuraDamageHelper.getAbilityDamageSource(TensuraDamageTypes.EARTH_ELEMENTAL, owner, skill);
            // Only the owner is excluded. A cloud with no owner has nothing to exclude, so it hits
            // every living entity in the box.
            for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(), e -> e != owner)) {
                target.hurt(source, damage);
            }
        }
        if (tickCount >= 100) {
            discard();
        }
    }
}
