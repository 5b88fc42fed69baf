// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.entity;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.EntityEvents;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    /**
     * Every living entity has every attribute, at its default until changed.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Unlike Minecraft, which gives null for an attribute the entity's type does not have,
        // this stub makes one on demand.
        return attributes.computeIfAbsent(attribute.value(), AttributeInstance::new);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /**
     * Only the arm animation, which nobody sees here.
     */
    public void swing(InteractionHand hand, boolean updateSelf) {
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return List.copyOf(effects.values());
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect.value());
    }

    public @Nullable MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.value());
    }

    /**
     * A running effect is only replaced by a higher level, or by a longer one of the same level.
     */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance old = effects.get(effect);
        // A weaker effect is dropped here, unlike Minecraft, which keeps it hidden to resume once
        // the stronger one ends.
        if (old != null && (instance.getAmplifier() < old.getAmplifier()
                || instance.getAmplifier() == old.getAmplifier() && instance.getDuration() <= old.getDuration())) {
            return false;
        }
        effects.put(effect, instance);
        effect.addAttributeModifiers(this, instance.getAmplifier());
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        if (effects.remove(effect.value()) == null) return false;
        effect.value().removeAttributeModifiers(this);
        return true;
    }

    /**
     * The target's skills may cancel the hit first; then the attacker's skills and the target's
     * skills change the amount, in that order, before the damage event and the health loss.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Unlike Minecraft, armor, absorption and the invulnerability time after a hit neither
        // reduce nor block damage here.
        if (isRemoved() || isDeadOrDying()) return false;
        Collection<ManasSkillInstance> skills = SkillAPI.getSkillsFrom(this).getLearnedSkills();
        for (ManasSkillInstance instance : skills) {
            if (!instance.getSkill().onBeingDamaged(instance, this, source, amount)) return false;
        }
        Changeable<Float> damage = Changeable.of(amount);
        if (source.getEntity() instanceof LivingEntity attacker) {
            for (ManasSkillInstance instance : SkillAPI.getSkillsFrom(attacker).getLearnedSkills()) {
                ManasSkill skill = instance.getSkill();
                skill.onTouchEntity(instance, attacker, this, source, damage);
                if (!skill.onDamageEntity(instance, attacker, this, source, damage)) return false;
            }
        }
        for (ManasSkillInstance instance : skills) {
            if (!instance.getSkill().onTakenDamage(instance, this, source, damage)) return false;
        }
        for (EntityEvents.LivingDamage listener : EntityEvents.LIVING_DAMAGE.listeners()) {
            listener.damage(this, source, damage);
        }
        setHealth(health - damage.get());
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) {
        for (EntityEvents.LivingDeath listener : EntityEvents.DEATH_EVENT_NORMAL.listeners()) {
            listener.die(this, source);
        }
        // Removed at once here; in Minecraft a dead entity stays about a second for its death
        // animation before removal.
        discard();
    }

    /**
     * Effects count down and tick, then the skills tick.
     */
    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance instance : getActiveEffects()) {
            MobEffect effect = instance.getEffect().value();
            boolean stays = !effect.shouldApplyEffectTickThisTick(instance.getDuration(), instance.getAmplifier())
                    || effect.applyEffectTick(this, instance.getAmplifier());
            if (!stays || !instance.tick()) removeEffect(instance.getEffect());
        }
        if (!isRemoved()) SkillAPI.getSkillsFrom(this).tick();
    }
}
