/*
 * An ultimate skill that, while toggled on for a player, turns stored soul points into flat stat
 * bonuses, spawns owned undead on key press, and spends souls or a nearby owned undead to cancel
 * the player's death. getSouls reads soul points from the player capability in thousands, and the
 * four static helpers turn that count into modifier amounts. Every modifier is registered under
 * the one NECROMANCER id, so onToggleOff can remove each by id. onTick rebuilds the bonuses by
 * toggling off then on when the soul count changes. summonUndead deducts soul points for each
 * spawn, and onSubordinateDeath refunds a configured share of that cost.
 */
package com.github.melbeto.traddon.ability.skill.ultimate;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.melbeto.traddon.entity.SummonedUndeadEntity;
import com.github.melbeto.traddon.registry.effects.TrMobEffects;
import com.github.melbeto.traddon.registry.entities.TrEntities;
import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.ThoughtAccelerationSkill;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;

public class LichSkill extends Skill {
    /**
     * Used for the four player bonuses and the four modifiers on each summoned undead; removal in
     * onToggleOff goes by this id alone, one modifier per attribute.
     */
    public static final UUID NECROMANCER = UUID.fromString("1465ec3c-4e31-11ee-be56-0242ac120002");
    /**
     * Passed to ThoughtAccelerationSkill.onToggle on both toggle on and toggle off, so the same
     * modifier id is added and later removed.
     */
    protected static final UUID ACCELERATION = UUID.fromString("9cc54e77-84f6-4323-8439-423a193cec1e");
    /**
     * Shared immutable list returned by getImmuneEffects for every holder.
     */
    public static final ImmutableList<MobEffect> NECRO = ImmutableList.of(MobEffects.f_19614_, MobEffects.f_19615_, (MobEffect)TensuraMobEffects.FEAR.get());

    public LichSkill() {
        super(Skill.SkillType.ULTIMATE);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("tensura", "textures/skill/unique/reaper.png");
    }

    /**
     * The config switch is checked first and newEP is not used; a holder without the necromancer
     * skill maps to false.
     */
    public boolean meetEPRequirement(Player entity, double newEP) {
        if (!(Boolean) TrConfig.INSTANCE.skillsConfig.UltimateEnabled.get()) {
            return false;
        }
        SkillStorage storage = SkillAPI.getSkillsFrom(entity);
        return ((TensuraPlayerCapability.isTrueDemonLord(entity) || TensuraPlayerCapability.isTrueHero(entity)) && storage.getSkill((ManasSkill)SkillAPI.getSkillRegistry().getValue(TrSkills.NECROMANCER)).map(instance -> instance.isMastered(entity)).orElse(false));
    }

    public double getObtainingEpCost() {
        return 5.0E5;
    }

    public int getMaxMastery() {
        return 2000;
    }

    public int getMasteryOnEPAcquirement(Player entity) {
        return 0;
    }

    /**
     * Mode 1 summons one undead and mode 2 summons three, so the triple summon costs 125000 rather
     * than 3 × 50000; any other mode falls back to 1000.
     */
    public double magiculeCost(LivingEntity entity, ManasSkillInstance instance) {
        double cost;
        switch (instance.getMode()) {
            case 1:
                cost = 50000.0;
                break;
            case 2:
                cost = 125000.0;
                break;
            default:
                cost = 1000.0;
                break;
        }
        return cost;
    }

    /**
     * Blocked only while the necromancer skill is toggled; a holder that lacks that skill may
     * toggle freely (orElse(true)).
     */
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity living) {
        return SkillAPI.getSkillsFrom(living).getSkill((ManasSkill)SkillAPI.getSkillRegistry().getValue(TrSkills.NECROMANCER)).map(skill -> !skill.isToggled()).orElse(true);
    }

    public boolean canTick(ManasSkillInstance instance, LivingEntity entity) {
        return instance.isToggled() && entity instanceof Player;
    }

    public boolean canIgnoreCoolDown(ManasSkillInstance instance, LivingEntity entity) {
        // Cooldown up to 50 is ignorable, so summon cooldown can stack over several presses (10 or
        // 20 per unmastered press) before it blocks; onDeath reads the same counter against 80 and
        // 160.
        return instance.getCoolDown() <= 50;
    }

    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        // The limit message needs a player; for any other entity the else branch runs, where
        // getSouls is 0.
        if (entity.m_20193_().m_45976_(SummonedUndeadEntity.class, entity.m_20191_().m_82400_(50.0D)).size() >= (Integer)TrConfig.INSTANCE.skillsConfig.ReanimationSummonedUndeadMax.get() && entity instanceof Player player) {
            player.m_5661_(Component.m_237110_("traddon.skill.necromancer.too_many_undead", new Object[0]).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);
        } else {
            // getSouls counts thousands and getSoulCost multiplies the config cost by 1000, so
            // both sides agree: with cost 5 in mode 2 this needs 15 souls, and summonUndead then
            // deducts 3 × 5000 = 15000 points. The summonAmount set by onScroll is not read here.
            if (getSouls(entity) >= (Integer)TrConfig.INSTANCE.skillsConfig.ReanimationSummonCost.get() * (instance.getMode() == 1 ? 1 : 3)) {
                // outOfMagicule is consulted only after the soul check passes, and the summon goes
                // ahead only when it returns false.
                if (!SkillHelper.outOfMagicule(entity, instance)) {
                    this.summonUndead(instance, entity, instance.getMode() == 1 ? 1 : 3);
                }
            } else if (entity instanceof Player player) {
                player.m_5661_(Component.m_237110_("traddon.skill.necromancer.no_souls", new Object[0]).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);
            }

            // Only a player's capability is synced.
            if (entity instanceof Player player) TensuraPlayerCapability.sync(player);
        }

    }

    public int modes() {
        return 2;
    }

    public int nextMode(LivingEntity entity, TensuraSkillInstance instance, boolean reverse) {
        // Flips between 1 and 2 in either direction; any other stored mode becomes 2 going forward
        // or 1 in reverse.
        return reverse ? (instance.getMode() == 1 ? 2 : 1) : (instance.getMode() == 2 ? 1 : 2);
    }

    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1:
                component = Component.m_237115_("traddon.skill.mode.necromancer.summon");
                break;
            case 2:
                component = Component.m_237115_("traddon.skill.mode.necromancer.summon_3");
                break;
            default:
                // Unknown modes get an empty component instead of a translation key.
                component = Component.m_237119_();
        }

        return component;
    }

    public void onTouchEntity(ManasSkillInstance instance, LivingEntity attacker, LivingHurtEvent e) {
        if (instance.isToggled()) {
            // Durations are in ticks: a mastered holder gives 2400 ticks (120 s) at amplifier 1,
            // otherwise 1200 ticks at amplifier 0; the attacker is passed as the effect's source.
            e.getEntity().m_147207_(new MobEffectInstance(TrMobEffects.NECROSIS.get(), instance.isMastered(attacker) ? 2400 : 1200, instance.isMastered(attacker) ? 1 : 0, false, false), attacker);
        }

    }

    public void onDamageEntity(ManasSkillInstance instance, LivingEntity entity, LivingHurtEvent e) {
        // Applies only when the damage source's entity from m_7639_ is this holder and the hit is
        // physical; the same amount is dealt again as spiritual damage, e.g. a 12-point hit adds
        // 12 spiritual.
        if (instance.isToggled() && e.getSource().m_7639_() == entity && DamageSourceHelper.isPhysicalAttack(e.getSource())) {
            DamageSourceHelper.directSpiritualHurt(e.getEntity(), entity, e.getAmount(), 0.0F);
        }

    }

    public void onToggleOn(ManasSkillInstance instance, LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, true);
        // Read before the modifier is added, since raising the maximum would make this equality
        // false afterwards.
        boolean maxShp = TensuraEPCapability.getSpiritualHealth(entity) == entity.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
        // Non-players receive only the thought acceleration step above.
        if (entity instanceof Player) {
            AttributeInstance damage = entity.m_21051_(Attributes.f_22281_);
            // Worked example at 4000 souls: attack 16, armor 20, speed 8 / 20 = 0.4, spiritual
            // health 2000.
            AttributeModifier damageModifier = new AttributeModifier(NECROMANCER, "NecromancerAttack", getAttack(this.getSouls(entity)), AttributeModifier.Operation.ADDITION);
            // A modifier already present is kept as is, so new amounts need onToggleOff first;
            // onTick relies on that order.
            if (damage != null && !damage.m_22109_(damageModifier)) {
                damage.m_22125_(damageModifier);
            }

            AttributeInstance armor = entity.m_21051_(Attributes.f_22284_);
            AttributeModifier armorModifier = new AttributeModifier(NECROMANCER, "NecromancerArmor", getArmor(this.getSouls(entity)), AttributeModifier.Operation.ADDITION);
            if (armor != null && !armor.m_22109_(armorModifier)) {
                armor.m_22125_(armorModifier);
            }

            AttributeInstance speed = entity.m_21051_(Attributes.f_22279_);
            AttributeModifier speedModifier = new AttributeModifier(NECROMANCER, "NecromancerSpeed", getSpeed(this.getSouls(entity)), AttributeModifier.Operation.ADDITION);
            if (speed != null && !speed.m_22109_(speedModifier)) {
                speed.m_22125_(speedModifier);
            }

            AttributeInstance shp = entity.m_21051_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
            AttributeModifier shpModifier = new AttributeModifier(NECROMANCER, "NecromancerShp", getShp(this.getSouls(entity)), AttributeModifier.Operation.ADDITION);
            if (shp != null && !shp.m_22109_(shpModifier)) {
                shp.m_22125_(shpModifier);
            }

            // Keep spiritual health full if it was full before the bonus was applied
            if (maxShp) {
                // Without this, the raised maximum would leave full spiritual health short by the
                // bonus amount.
                TensuraEPCapability.setSpiritualHealth(entity, entity.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get()));
            }
        }

    }

    public int getSouls(LivingEntity entity) {
        if (entity instanceof Player player) {
            // Integer division: 1999 points give 1 soul; a missing capability or non-player gives
            // 0.
            return TensuraPlayerCapability.getFrom(player).map(cap -> cap.getSoulPoints() / 1000).orElse(0);
        } else {
            return 0;
        }
    }

    public void onToggleOff(ManasSkillInstance instance, LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, false);
        // Runs for any entity type; attributes without a NECROMANCER modifier are skipped.
        AttributeInstance damage = entity.m_21051_(Attributes.f_22281_);
        if (damage != null && damage.m_22111_(NECROMANCER) != null) {
            damage.m_22127_(NECROMANCER);
        }

        AttributeInstance speed = entity.m_21051_(Attributes.f_22279_);
        if (speed != null && speed.m_22111_(NECROMANCER) != null) {
            speed.m_22127_(NECROMANCER);
        }

        AttributeInstance armor = entity.m_21051_(Attributes.f_22284_);
        if (armor != null && armor.m_22111_(NECROMANCER) != null) {
            armor.m_22127_(NECROMANCER);
        }

        AttributeInstance shp = entity.m_21051_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
        if (shp != null && shp.m_22111_(NECROMANCER) != null) {
            shp.m_22127_(NECROMANCER);
        }

        // Only amplifier 1, the level onTick applies, is removed, so presence sense at any other
        // amplifier stays; heat and auditory sense below are removed unconditionally.
        if (entity.m_21023_((MobEffect)TensuraMobEffects.PRESENCE_SENSE.get())) {
            // Non-null is guaranteed by the check on the line above.
            int level = Objects.requireNonNull(entity.m_21124_((MobEffect)TensuraMobEffects.PRESENCE_SENSE.get())).m_19564_();
            if (level == 1) {
                entity.m_21195_((MobEffect)TensuraMobEffects.PRESENCE_SENSE.get());
            }
        }

        entity.m_21195_((MobEffect)TensuraMobEffects.HEAT_SENSE.get());
        entity.m_21195_((MobEffect)TensuraMobEffects.AUDITORY_SENSE.get());
    }

    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        if (instance.isToggled() && entity instanceof Player) {
            AttributeInstance shp = entity.m_21051_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
            // Reapply the modifiers when the soul count has changed
            if (shp.m_22111_(NECROMANCER) != null && shp.m_22111_(NECROMANCER).m_22218_() != getShp(this.getSouls(entity))) {
                // Off must run before on, because onToggleOn skips modifiers that are still
                // present.
                instance.onToggleOff(entity);
                instance.onToggleOn(entity);
            }

            // Owned undead are those whose m_21805_ equals this player's m_20148_, the same id
            // summonUndead stores; only those below full health within 15 get regeneration for 600
            // ticks, amplifier 3 when mastered, else 2.
            List<LivingEntity> entities = entity.m_20193_().m_45976_(LivingEntity.class, entity.m_20191_().m_82400_(15.0D));
            Iterator<LivingEntity> iterator = entities.iterator();

            while(iterator.hasNext()) {
                LivingEntity livingEntity = iterator.next();
                if (livingEntity instanceof SummonedUndeadEntity undead) {
                    if (undead.m_21805_().equals(entity.m_20148_()) && livingEntity.m_21223_() < livingEntity.m_21233_()) {
                        MobEffectInstance mobEffect = new MobEffectInstance((MobEffect)TensuraMobEffects.SELF_REGENERATION.get(), 600, instance.isMastered(entity) ? 3 : 2, false, false);
                        livingEntity.m_147207_(mobEffect, entity);
                    }
                }
            }

            // Reapplied each tick with a 200-tick duration, so the senses last while the skill is
            // toggled; amplifier 1 here matches the removal check in onToggleOff.
            entity.m_7292_(new MobEffectInstance((MobEffect)TensuraMobEffects.PRESENCE_SENSE.get(), 200, 1, false, false, false));
            entity.m_7292_(new MobEffectInstance((MobEffect)TensuraMobEffects.HEAT_SENSE.get(), 200, 0, false, false, false));
            entity.m_7292_(new MobEffectInstance((MobEffect)TensuraMobEffects.AUDITORY_SENSE.get(), 200, 0, false, false, false));
        }

    }

    /**
     * Each summon takes getSoulCost() soul points before spawning. onPressed checks whole souls
     * against the same reanimation cost setting.
     */
    public void summonUndead(ManasSkillInstance instance, LivingEntity entity, int amount) {
        Level level = entity.m_9236_();
        EntityType<SummonedUndeadEntity> skeletonType = (EntityType<SummonedUndeadEntity>) TrEntities.SUMMONED_UNDEAD.get();

        for(int i = 0; i < amount; ++i) {
            // The holder is cast to Player, and soul points are deducted once per undead before it
            // spawns.
            TensuraPlayerCapability.getFrom((Player) entity).ifPresent(cap -> cap.setSoulPoints(cap.getSoulPoints() - this.getSoulCost()));
            SummonedUndeadEntity skeleton = new SummonedUndeadEntity(skeletonType, level);
            // Each undead lands at a random offset in [-5, 5) on the first and third coordinates,
            // with the middle one unchanged.
            skeleton.m_7678_(entity.m_20185_() + (Math.random() - 0.5D) * 10.0D, entity.m_20186_(), entity.m_20189_() + (Math.random() - 0.5D) * 10.0D, entity.m_6080_(), 0.0F);
            level.m_7967_(skeleton);
            skeleton.m_6710_(entity);
            // Records the summoner's id; onTick and onDeath match this value to find owned undead.
            skeleton.m_21816_(entity.m_20148_());
            // The undead's EP and current EP are both set to 15,000.
            TensuraEPCapability.getFrom(skeleton).ifPresent(cap -> cap.setEP(skeleton, 15000.0D));
            TensuraEPCapability.getFrom(skeleton).ifPresent(cap -> cap.setCurrentEP(skeleton, 15000.0D));
            AttributeInstance damage = skeleton.m_21051_(Attributes.f_22281_);
            // The entity is freshly created, so these presence checks pass; two modifiers share
            // the name NecromancerHealth but sit on different attributes.
            AttributeModifier damageModifier = new AttributeModifier(NECROMANCER, "NecromancerAttack", 15.0D, AttributeModifier.Operation.ADDITION);
            if (damage != null && !damage.m_22109_(damageModifier)) {
                damage.m_22125_(damageModifier);
            }

            AttributeInstance armor = skeleton.m_21051_(Attributes.f_22284_);
            AttributeModifier armorModifier = new AttributeModifier(NECROMANCER, "NecromancerArmor", 16.0D, AttributeModifier.Operation.ADDITION);
            if (armor != null && !armor.m_22109_(armorModifier)) {
                armor.m_22125_(armorModifier);
            }

            AttributeInstance shealth = skeleton.m_21051_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
            AttributeModifier shealthModifier = new AttributeModifier(NECROMANCER, "NecromancerHealth", 800.0D, AttributeModifier.Operation.ADDITION);
            if (shealth != null && !shealth.m_22109_(shealthModifier)) {
                shealth.m_22125_(shealthModifier);
            }

            AttributeInstance health = skeleton.m_21051_(Attributes.f_22276_);
            AttributeModifier healthModifier = new AttributeModifier(NECROMANCER, "NecromancerHealth", 80.0D, AttributeModifier.Operation.ADDITION);
            if (health != null && !health.m_22109_(healthModifier)) {
                health.m_22125_(healthModifier);
            }

            skeleton.m_21153_(120.0F);
            SkillAPI.getSkillsFrom(skeleton).learnSkill((ManasSkill)ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get());
            SkillAPI.getSkillsFrom(skeleton).getSkill((ManasSkill)ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get()).ifPresent(skill -> {
                skill.setToggled(true);
            });
            skeleton.m_6710_((LivingEntity)null);
            // One mastery point per undead, so a mode 2 press gives three.
            this.addMasteryPoint(instance, entity);
        }

        if (!instance.isMastered(entity)) {
            // Unmastered adds 10 per press in mode 1 and 20 in mode 2; mastered halves that to 5
            // and 10.
            instance.setCoolDown(instance.getCoolDown() + 10 * (instance.getMode() == 1 ? 1 : 2));
        } else {
            instance.setCoolDown(instance.getCoolDown() + 5 * (instance.getMode() == 1 ? 1 : 2));
        }

    }

    public void onSubordinateDeath(ManasSkillInstance instance, LivingEntity owner, LivingDeathEvent e) {
        if (instance.isToggled() && e.getEntity() instanceof SummonedUndeadEntity) {
            // The refund is truncated to int: cost 5 gives 5000 points, and a return fraction of
            // 0.5 gives back 2500. The owner is cast to Player.
            TensuraPlayerCapability.getFrom((Player) owner).ifPresent(cap -> cap.setSoulPoints(cap.getSoulPoints() + (int)(this.getSoulCost() * (Double)TrConfig.INSTANCE.skillsConfig.ReanimationSummonedDeathSoulReturn.get())));
            TensuraPlayerCapability.sync((Player) owner);
            instance.setCoolDown(instance.getCoolDown() - 10);
        }

    }

    public void onDeath(ManasSkillInstance instance, LivingDeathEvent event) {
        if (!event.isCanceled()) {
            DamageSource source = event.getSource();
            // One specific DamageSource constant is never prevented.
            if (source != DamageSource.f_19317_) {
                if (source instanceof TensuraDamageSource damageSource) {
                    // A Tensura damage source with barrier ignoring of 3 or more lets the death go
                    // through.
                    if (damageSource.getIgnoreBarrier() >= 3.0F) {
                        return;
                    }
                }

                if (instance.isToggled() && event.getEntity() instanceof Player player) {
                    // 10000 souls equal the 10,000,000 points the full revive deducts; a cooldown
                    // above 80 also forces the sacrifice path even with enough souls.
                    if (this.getSouls(player) < 10000 || instance.getCoolDown() > 80) {
                        // Not enough souls: sacrifice a nearby owned undead to survive instead
                        LivingEntity sub = null;
                        // Scans within 20, and the last owned undead in list order becomes the
                        // sacrifice.
                        List<LivingEntity> entities = player.m_20193_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(20.0D));
                        Iterator<LivingEntity> iterator = entities.iterator();

                        while(iterator.hasNext()) {
                            LivingEntity livingEntity = iterator.next();
                            if (livingEntity instanceof SummonedUndeadEntity undead) {
                                if (undead.m_21805_().equals(player.m_20148_())) {
                                    sub = livingEntity;
                                }
                            }
                        }

                        // Above 160 cooldown, or with no owned undead nearby, the death is not
                        // canceled.
                        if (sub != null && instance.getCoolDown() <= 160) {
                            sub.m_142687_(Entity.RemovalReason.KILLED);
                            // Health becomes 2000, or the maximum if that is lower; magicule and
                            // spiritual health below are likewise capped at base and maximum.
                            player.m_21153_(Math.min(2000.0F, player.m_21233_()));
                            player.f_19802_ = Math.max(60, player.f_19802_);
                            TensuraEffectsCapability.resetEverything(player, false, false);
                            TensuraPlayerCapability.getFrom(player).ifPresent((cap) -> {
                                cap.setMagicule(Math.min(cap.getBaseMagicule(), cap.getMagicule() + 500000.0D));
                            });
                            TensuraEPCapability.setSpiritualHealth(player, Math.min(TensuraEPCapability.getSpiritualHealth(player) + 4000.0D, player.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get())));
                            TensuraPlayerCapability.sync(player);
                            player.m_9236_().m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
                            TensuraParticleHelper.addServerParticlesAroundSelf(player, ParticleTypes.f_123767_, 1.0D);
                            // Cooldown is raised by 30 for the sacrifice path, half the full
                            // revive's 60.
                            instance.setCoolDown(instance.getCoolDown() + 30);
                            event.setCanceled(true);
                        }
                    } else {
                        // Spend souls to revive fully
                        player.m_21153_(Math.max(player.m_21223_(), player.m_21233_()));
                        player.f_19802_ = Math.max(60, player.f_19802_);
                        TensuraEffectsCapability.resetEverything(player, false, false);
                        TensuraPlayerCapability.getFrom(player).ifPresent((cap) -> {
                            cap.setMagicule(Math.min(cap.getBaseMagicule(), cap.getMagicule() + 1000000.0D));
                        });
                        TensuraEPCapability.setSpiritualHealth(player, Math.min(TensuraEPCapability.getSpiritualHealth(player) + 10000.0D, player.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get())));
                        TensuraPlayerCapability.getFrom(player).ifPresent(cap -> cap.setSoulPoints(cap.getSoulPoints() - 10000000));
                        TensuraPlayerCapability.sync(player);
                        player.m_9236_().m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
                        TensuraParticleHelper.addServerParticlesAroundSelf(player, ParticleTypes.f_123767_, 1.0D);
                        // Chained deaths move between paths: from cooldown 30 a full revive brings
                        // it to 90, which is above 80, so the next death can only sacrifice an
                        // undead, allowed up to 160.
                        instance.setCoolDown(instance.getCoolDown() + 60);
                        event.setCanceled(true);
                    }
                }
            }
        }

    }

    public void onScroll(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        // A missing key reads as 0, so the first scroll stores 1; values cycle 1 to 5 and 5 wraps
        // back to 1.
        int summonAmount = tag.m_128451_("summonAmount");
        if (summonAmount < 5) {
            tag.m_128405_("summonAmount", summonAmount + 1);
        } else {
            tag.m_128405_("summonAmount", 1);
        }

        if (entity instanceof Player player) {
            // The message shows the stored amount.
            player.m_5661_(Component.m_237110_("traddon.skill.summon_amount", new Object[]{tag.m_128451_("summonAmount"), new Object[0]}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
        }

        // Flags the instance as changed after its tag was edited.
        instance.markDirty();
    }

    public int getSoulCost() {
        // Points per undead; onPressed compares the same config cost in thousands via getSouls.
        return 1000 * (Integer)TrConfig.INSTANCE.skillsConfig.ReanimationSummonCost.get();
    }

    public static double getArmor(double souls) {
        // The cap meets the formula at the threshold (10000 / 200 = 50), so there is no jump.
        return souls >= 10000.0D ? 50.0D : souls / 200.0D;
    }

    public static double getAttack(double souls) {
        // Continuous at the cap: 10000 / 250 = 40.
        return souls >= 10000.0D ? 40.0D : souls / 250.0D;
    }

    public static double getSpeed(double souls) {
        // Caps at 5000 souls, half the other thresholds: 5000 / 500 = 10, then / 20 gives at most
        // 0.5.
        return (souls >= 5000.0D ? 10.0D : souls / 500.0D) / 20.0D;
    }

    public static double getShp(double souls) {
        // Continuous at the cap: 10000 / 2 = 5000; onTick compares against this value.
        return souls >= 10000.0D ? 5000.0D : souls / 2.0D;
    }

    /**
     * Returns the same NECRO list regardless of instance or entity.
     */
    @NotNull
    public List<MobEffect> getImmuneEffects(ManasSkillInstance instance, LivingEntity entity) {
        return NECRO;
    }
}
