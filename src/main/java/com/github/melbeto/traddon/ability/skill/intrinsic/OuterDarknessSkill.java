/*
 * Provides a two-mode darkness skill. In mode 1 a press switches the OUTER_DARKNESS effect on or
 * off. Mode 2 must first be learned: presses add learning points under abyssRay until they reach
 * 100, and after that holding charges and fires a lasting darkness cannon beam. While the skill is
 * toggled and mastered, each tick restores magicules as a configured share of the maximum, and
 * while toggled, dark damage is scaled by a configured multiplier. Eldritch Slime users get
 * separate regeneration and damage settings, and both abyssRay and BeamID live in the instance
 * tag.
 */
package com.github.melbeto.traddon.ability.skill.intrinsic;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.melbeto.traddon.registry.effects.TrMobEffects;
import com.github.melbeto.traddon.registry.race.TrRaces;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.magic.MagicUltils;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.entity.magic.beam.BeamProjectile;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import java.text.DecimalFormat;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class OuterDarknessSkill extends Skill {
    /**
     * One optional decimal digit and no trailing zero, so 1.5 seconds shows as 1.5 and 2.0 shows
     * as 2.
     */
    protected final DecimalFormat roundDouble = new DecimalFormat("#.#");

    public OuterDarknessSkill() {
        super(SkillType.INTRINSIC);
    }

    @Override
    public ResourceLocation getSkillIcon(){ return new ResourceLocation("tensura", "textures/skill/extra/magic_darkness_transform.png"); }

    @Override
    public int modes() { return 2; }

    /**
     * Ignores reverse: mode 1 goes to 2 and any other mode goes to 1, so both directions just flip
     * between the two modes.
     */
    @Override
    public int nextMode(LivingEntity entity, TensuraSkillInstance instance, boolean reverse) {
        return instance.getMode() == 1 ? 2 : 1;
    }

    @Override
    public double magiculeCost(LivingEntity entity, ManasSkillInstance instance) { return 10_000; }

    @Override
    public Component getModeName(int mode) {
        return switch (mode){
            case 1 -> Component.m_237115_("traddon.skill.mode.outer_darkness.abyss_coat");
            case 2 -> Component.m_237115_("traddon.skill.mode.outer_darkness.abyss_ray");
            default -> Component.m_237119_();
        };
    }

    /**
     * Maps mode 2 to abyssRay, the same tag key that onPressed and onHeld use for its learning
     * points; every other mode gives None.
     */
    public String modeLearningId(int mode) {
        return switch (mode){
            case 2 -> "abyssRay";
            default -> "None";
        };
    }

    @Override
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) { return true; }

    @Override
    public boolean canTick(ManasSkillInstance instance, LivingEntity entity) {
        // Regeneration in onTick needs both the toggle and mastery, whereas the damage scaling
        // below needs only the toggle.
        return instance.isToggled() && instance.isMastered(entity);
    }

    @Override
    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        if (entity instanceof Player player) {
            // Regenerates a share of the maximum magicules, more for the Eldritch Slime race
            TensuraPlayerCapability.getFrom(player).ifPresent(given -> {
                ITensuraPlayerCapability cap = (ITensuraPlayerCapability) given;
                // The gain is the MAX_MAGICULE value times the race's configured rate, clamped at
                // that value. With a maximum of 50000 and a rate of 0.01, each tick adds 500 until
                // the pool is full.
                double maxMP = player.m_21133_(TensuraAttributeRegistry.MAX_MAGICULE.get());
                double mpGain = maxMP * (TensuraPlayerCapability.getRace(entity) == TensuraRaces.RACE_REGISTRY.get().getValue(TrRaces.ELDRITCH_SLIME) ? TrConfig.INSTANCE.skillsConfig.outerDarknessRegenEldritch.get() : TrConfig.INSTANCE.skillsConfig.outerDarknessRegen.get());
                cap.setMagicule(Math.min(cap.getMagicule() + mpGain, maxMP));
            });

            // Runs on every player tick, even when the capability is absent and nothing was
            // changed.
            TensuraPlayerCapability.sync(player);
        }
    }

    @Override
    public void onDamageEntity(ManasSkillInstance instance, LivingEntity living, LivingHurtEvent e) {
        // Applies only to sources that DamageSourceHelper classes as dark. The multiplier is
        // chosen by the race of the entity passed in, and the config doubles are narrowed to float
        // first: 10 damage with a buff of 1.5 becomes 15.
        if (instance.isToggled() && DamageSourceHelper.isDarkDamage(e.getSource())) {
            double buff = TrConfig.INSTANCE.skillsConfig.outerDarknessBuff.get();
            double eldritchBuff = TrConfig.INSTANCE.skillsConfig.outerDarknessBuffEldritch.get();
            float mult = (float) buff;
            float eldritchMult = (float) eldritchBuff;
            e.setAmount(e.getAmount() * (TensuraPlayerCapability.getRace(living) == TensuraRaces.RACE_REGISTRY.get().getValue(TrRaces.ELDRITCH_SLIME) ? eldritchMult : mult));
        }
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        // A press in mode 2 is the learning step, and it never fires the beam itself.
        if (instance.getMode() == 2) {
            int learnPoint = tag.m_128451_("abyssRay");
            // Points accrue only while below 100, so an earning of 7 on top of 95 gives 102 and
            // counts as learned. If the total is still under 100, a player gets a 10 cooldown,
            // learningFailPenalty and a progress message. Non-player entities gain points with no
            // feedback.
            if (learnPoint < 100) {
                tag.m_128405_("abyssRay", learnPoint + SkillUtils.getEarningLearnPoint(instance, entity, true));
                if (entity instanceof Player player){
                    if (tag.m_128451_("abyssRay") >= 100) {
                        player.m_5661_((Component.m_237110_("tensura.skill.acquire_learning", new Object[]{this.getModeName(2)}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD))), false);
                    } else {
                        instance.setCoolDown(10);
                        SkillUtils.learningFailPenalty(entity);
                        player.m_5661_((Component.m_237110_("tensura.skill.learn_points_added", new Object[]{this.getModeName(2)}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN))), true);
                    }
                    player.m_6330_(SoundEvents.f_11871_ , SoundSource.PLAYERS, 1, 1);
                }
                instance.markDirty();
            }

            // Resets BeamID to 0 on every mode-2 press, learned or not, and marks the instance
            // dirty again.
            instance.getOrCreateTag().m_128405_("BeamID", 0);
            instance.markDirty();
        } else if (instance.getMode() == 1) {
            // Acts as a switch on the effect. When the m_21023_ check for OUTER_DARKNESS is false,
            // magicules are checked, mastery is added and the effect is applied. Otherwise the
            // effect is removed with the same sound at pitch 0.5, with no magicule check.
            if (!entity.m_21023_(TrMobEffects.OUTER_DARKNESS.get())) {
                if (SkillHelper.outOfMagicule(entity, instance)) {
                    return;
                }
                addMasteryPoint(instance, entity);
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0f, 1.0f);
                // Duration is 100 * 60 = 6000 ticks, which is five minutes at 20 ticks per second,
                // at amplifier 0 with all three flags false.
                entity.m_7292_(new MobEffectInstance(TrMobEffects.OUTER_DARKNESS.get(), 100 * 60, 0, false, false, false));
            } else {
                entity.m_21195_(TrMobEffects.OUTER_DARKNESS.get());
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0f, 0.5f);
            }
        }
    }

    @Override
    public boolean onHeld(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
        CompoundTag tag = instance.getOrCreateTag();
        // Returns false both in mode 1 and before abyssRay reaches 100, so holding does nothing
        // until the ray is learned.
        if (instance.getMode() == 1 || tag.m_128451_("abyssRay") < 100) return false;
        // On the first held tick only, a casting modifier belonging to another skill, as detected
        // by alreadyCasting, stops the hold from starting.
        if (heldTicks == 0 && this.alreadyCasting(entity)) return false;
        int castTime = this.castingTime(instance, entity);
        // Mastery comes every 100 held ticks strictly after the cast time. With castTime 40 that
        // is at 100, 200 and 300; with castTime 100, the point at 100 is skipped.
        if (heldTicks % 100 == 0 && heldTicks > castTime) this.addMasteryPoint(instance, entity);
        // From castTime onward, each held tick spawns the lasting beam, passing magiculeCost for
        // both cost arguments, and plays a sound. Before that, players only see cast progress.
        if (heldTicks >= castTime) {
            double cost = this.magiculeCost(entity, instance);
            BeamProjectile.spawnLastingBeam(TensuraEntityTypes.DARKNESS_CANNON.get(), 250, 1.0F, 21, 20.0F, 0.0F, entity.m_146892_(), entity, instance, cost, cost, heldTicks);
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 0.8f, 0.5f);
        } else if (entity instanceof Player player) {
            this.addCastingParticle(instance, player, heldTicks);
        }
        return true;
    }

    /**
     * Chant annulment together with mastery gives 1. Otherwise the base is 40 if mastered or 80 if
     * not, scaled by castingSpeedMultipiler, truncated and kept at least 1. For example, 80 × 0.75
     * gives 60, while 80 × 0.01 = 0.8 truncates to 0 and becomes 1.
     */
    public int castingTime(ManasSkillInstance instance, LivingEntity entity) {
        if (MagicUltils.hasChantAnnulment(entity) && instance.isMastered(entity)) {
            return 1;
        } else {
            int castTime = instance.isMastered(entity) ? 40 : 80;
            return Math.max((int) ((float) castTime * MagicUltils.castingSpeedMultipiler(entity)), 1);
        }
    }

    /**
     * Looks up the modifier with a fixed UUID on Attributes.f_22279_, and a missing attribute or
     * modifier counts as not casting. It returns true only when the modifier's m_22214_ value
     * differs from the id that Util.m_137492_ builds from skill and this registry name, so this
     * skill's own modifier never blocks it.
     */
    protected boolean alreadyCasting(LivingEntity entity) {
        AttributeInstance attributeInstance = entity.m_21051_(Attributes.f_22279_);
        if (attributeInstance == null) return false;
        AttributeModifier modifier = attributeInstance.m_22111_(UUID.fromString("d1d356ef-eceb-41db-b85b-3174f8f149eb"));
        if (modifier == null) return false;
        return !modifier.m_22214_().equals(Util.m_137492_("skill", this.getRegistryName()));
    }

    protected void addCastingParticle(ManasSkillInstance instance, Player player, int heldTicks) {
        int cast = this.castingTime(instance, player);
        // Elapsed seconds stop at the cast time. With cast 80 and heldTicks 30, sec is 1.5 against
        // a maximum of 4.0; at heldTicks 90, sec is 4.0.
        double sec = heldTicks >= cast ? cast / 20.0 : heldTicks / 20.0;
        player.m_5661_(Component.m_237110_("tensura.magic.cast_time.max", new Object[]{this.roundDouble.format(sec), cast / 20.0}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), true);
        // With chant annulment, particles appear only on every tenth held tick; without it they
        // appear on every call.
        if (MagicUltils.hasChantAnnulment(player)) {
            if (heldTicks % 10 == 0) {
                TensuraParticleHelper.addServerParticlesAroundSelf(player, ParticleTypes.f_123809_, 2.0);
            }
        } else {
            TensuraParticleHelper.addServerParticlesAroundSelf(player, ParticleTypes.f_123809_, 2.0);
        }
    }
}
