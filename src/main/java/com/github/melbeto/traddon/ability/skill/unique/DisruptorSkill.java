/*
 * Implements a toggleable unique skill with four pressed modes that apply damage and effects to
 * nearby or targeted living entities. onPressed dispatches on the current mode. Mode 1 sweeps a
 * line of hit boxes ahead of the caster, and mode 2 hits every matching entity in a radius. Mode 3
 * must first collect 100 learn points under the "systemShutdown" tag before it strikes the entity
 * returned by SkillHelper.getTargetingEntity, and mode 4 flips two player ability flags.
 * spatialAmp, gravityAmp and SpiritAmp compute the effect amplifiers these modes share, and a
 * negative result means the effect is skipped; while toggled, onTick adds a passive aura and
 * onDamageEntity scales spatial and gravity damage.
 */
package com.github.melbeto.traddon.ability.skill.unique;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.particle.TensuraParticles;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Has no fields; all per-holder state lives in the skill instance, namely its mode, cooldown,
 * mastery and the learn-point count in its tag.
 */
public class DisruptorSkill extends Skill {

    public DisruptorSkill() {
        super(SkillType.UNIQUE);
    }
    @Override
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) {
        return true;
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("tensura","textures/skill/unique/suppressor.png");
    }

    @Override
    public double getObtainingEpCost() {
        return 25000;
    }

    /**
     * Mode 4 falls to the default branch, so gravity manipulation costs no magicules, while mode 3
     * is the most expensive at 5000.
     */
    @Override
    public double magiculeCost(LivingEntity entity, ManasSkillInstance instance) {
        switch (instance.getMode()) {
            case 1 -> {return 1500;}
            case 2 -> {return 500;}
            case 3 -> {return 5000;}
            default -> {return 0;}
        }
    }
    @Override
    public int modes() {
        return 4;
    }
    /**
     * Cycles modes 1 to 4 with wrap-around: forward from 4 returns 1 and reverse from 1 returns 4.
     * Any other mode just steps by one, e.g. reverse from 3 gives 2.
     */
    @Override
    public int nextMode(LivingEntity entity, TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            if (instance.getMode() == 1) {
                return 4; } else {
                return instance.getMode() - 1;
            }
        } else {
            if (instance.getMode() == 4) {
                return 1; } else {
                return instance.getMode() + 1;
            }
        }
    }

    /**
     * Only mode 3 has a learning key, and the same "systemShutdown" string is the tag key under
     * which onPressed counts learn points.
     */
    @Override
    public String modeLearningId(int mode) {
        return (mode == 3) ? "systemShutdown" : "None";
    }
    /**
     * Mode 4 ignores cooldown, so the ability flags can be flipped again at once.
     */
    @Override
    public boolean canIgnoreCoolDown(ManasSkillInstance instance, LivingEntity entity) {
        return instance.getMode() == 4;
    }
    @Override
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1 -> component = Component.m_237115_("traddon.skill.mode.disruptor.mind_scramble");
            case 2 -> component = Component.m_237115_("traddon.skill.mode.disruptor.motion_cancel");
            case 3 -> component = Component.m_237115_("traddon.skill.mode.disruptor.system_shutdown");
            case 4 -> component = Component.m_237115_("traddon.skill.mode.disruptor.gravity_manipulation");
            // Modes outside 1 to 4 get the fallback component instead of a translation key.
            default -> component = Component.m_237119_();
        }

        return component;
    }

    /**
     * Only while toggled, scales spatial and then gravity damage in this event. For each kind, an
     * early return happens if domination (when mastered) or manipulation (when not) is toggled on
     * the entity passed as living; a return in the spatial block also skips the gravity block.
     * Traced through, a mastered instance doubles the amount when manipulation is toggled and
     * quadruples it otherwise, e.g. 10 becomes 40. An unmastered instance doubles it, because
     * reaching the branches means manipulation is off.
     */
    @Override
    public void onDamageEntity(ManasSkillInstance instance, LivingEntity living, LivingHurtEvent e) {
        if (instance.isToggled()) {
            if (DamageSourceHelper.isSpatialDamage(e.getSource())) {
                if ((instance.isMastered(living)) ? SkillUtils.isSkillToggled(living, (ManasSkill) ExtraSkills.SPATIAL_DOMINATION.get()) :
                        SkillUtils.isSkillToggled(living, (ManasSkill)ExtraSkills.SPATIAL_MANIPULATION.get())) {
                    return;
                }
                if (instance.isMastered(living) &&
                        SkillUtils.isSkillToggled(living, (ManasSkill)ExtraSkills.SPATIAL_MANIPULATION.get())) {
                    e.setAmount(e.getAmount() * 2.0F);
                } else if (instance.isMastered(living) &&
                        !SkillUtils.isSkillToggled(living, (ManasSkill)ExtraSkills.SPATIAL_DOMINATION.get())) {
                    e.setAmount(e.getAmount() * 4.0F);
                } else if (!SkillUtils.isSkillToggled(living, (ManasSkill)ExtraSkills.SPATIAL_MANIPULATION.get())) {
                    e.setAmount(e.getAmount() * 2.0F);
                }
            }
            if (DamageSourceHelper.isGravityDamage(e.getSource())) {
                if ((instance.isMastered(living)) ? SkillUtils.isSkillToggled(living, (ManasSkill) ExtraSkills.GRAVITY_DOMINATION.get()) :
                        SkillUtils.isSkillToggled(living, (ManasSkill)ExtraSkills.GRAVITY_MANIPULATION.get())) {
                    return;
                }
                if (instance.isMastered(living) &&
                        SkillUtils.isSkillToggled(living, (ManasSkill)ExtraSkills.GRAVITY_MANIPULATION.get())) {
                    e.setAmount(e.getAmount() * 2.0F);
                } else if (instance.isMastered(living) &&
                        !SkillUtils.isSkillToggled(living, (ManasSkill)ExtraSkills.GRAVITY_DOMINATION.get())) {
                    e.setAmount(e.getAmount() * 4.0F);
                } else if (!SkillUtils.isSkillToggled(living, (ManasSkill)ExtraSkills.GRAVITY_MANIPULATION.get())) {
                    e.setAmount(e.getAmount() * 2.0F);
                }
            }
        }
    }
    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int learnPoint;
        switch (instance.getMode()) {
            case 1 -> mindScramble(instance, entity);
            case 2 -> motionCancel(instance, entity);
            // Mode 3 is gated by learning: while the stored count is below 100, a press only adds
            // learn points and breaks out of the switch, so the shutdown runs first on a later
            // press. E.g. 95 plus 10 earned gives 105, the acquired message is shown, and the next
            // press calls systemShutdown.
            case 3 -> {
                learnPoint = tag.m_128451_("systemShutdown");
                if (learnPoint < 100) {
                    tag.m_128405_("systemShutdown", learnPoint + SkillUtils.getEarningLearnPoint(instance, entity, true));
                    if (entity instanceof Player player) {
                        if(tag.m_128451_("systemShutdown") >= 100) {
                            player.m_5661_(Component.m_237110_("tensura.skill.acquire_learning",
                                            new Object[]{ getModeName(3) })
                                    .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                        } else {
                            // A press that leaves the count under 100 costs a cooldown of 10 and
                            // the learning fail penalty; reaching 100 skips both.
                            instance.setCoolDown(10);
                            SkillUtils.learningFailPenalty(entity);
                            player.m_5661_(Component.m_237110_("tensura.skill.learn_points_added",
                                            new Object[]{ getModeName(3) })
                                    .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)), true);
                        }
                        // Messages and sound only go to players; other entities still gain points
                        // silently.
                        player.m_6330_(SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                    // Flags the instance as changed after its tag was written; break then ends the
                    // switch without reaching systemShutdown.
                    instance.markDirty();
                    break;
                }
                systemShutdown(instance, entity);
            }
            case 4 -> gravityManip(instance, entity);
            default -> {
            }
        }
    }

    private void mindScramble(ManasSkillInstance instance, LivingEntity entity) {
        if (!(SkillHelper.outOfMagicule(entity,instance))) {
            Level level = entity.m_9236_();
            // The target is 14 blocks and the source 2 blocks past the eye position along the
            // view, so the offset is 12 long. The loop then runs indices 1 to 11, placing points 3
            // to 13 blocks ahead of the eye.
            Vec3 targetPos = entity.m_146892_().m_82549_(entity.m_20154_().m_82490_(14.0D));
            Vec3 source = entity.m_146892_().m_82549_(entity.m_20154_().m_82490_(2.0D));
            Vec3 offSetToTarget = targetPos.m_82546_(source);
            Vec3 normalizes = offSetToTarget.m_82541_();
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_215771_, SoundSource.PLAYERS, 5.0F, 1.0F);
            boolean success = false;
            for (int particleIndex = 1; particleIndex < Mth.m_14107_(offSetToTarget.m_82553_()); particleIndex++) {
                // Spawns one particle per point; the cast to ServerLevel requires this to run on a
                // server-side level.
                Vec3 particlePos = source.m_82549_(normalizes.m_82490_(particleIndex));
                ((ServerLevel)level).m_8767_((SimpleParticleType)TensuraParticles.SONIC_SOUND.get(),
                        particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                // Each point queries its own box grown by 4 around the block at that point. Boxes
                // of neighbouring points overlap, so an entity inside several of them is damaged
                // and affected once per box.
                AABB aabb = (new AABB(new BlockPos(particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_))).m_82400_(4.0D);
                List<LivingEntity> livingEntityList = level.m_6443_(LivingEntity.class, aabb, (living) ->
                        !living.m_7306_(entity) && !living.m_7307_(entity));

                if (!livingEntityList.isEmpty()) {
                    success = true;
                    for (LivingEntity target: livingEntityList) {
                        // Spiritual damage is 200 when mastered and 50 otherwise.
                        DamageSourceHelper.directSpiritualHurt(target, entity, TensuraDamageSources.mindRequiem(entity), (instance.isMastered(entity) ? 200.0F : 50.0F));
                        // SpiritAmp starts from 1. With neither spiritual skill on the target the
                        // effect lasts 180 ticks, and with one the value drops to 0 and it lasts
                        // 30. With both the value is -1 and nothing is applied; the effect's own
                        // amplifier stays 0 in every case.
                        int spiritAmp = SpiritAmp(entity,instance,target,1);
                        int spiritTime = ((spiritAmp == 0) ? 30 : 180);
                        if (spiritAmp >= 0) {
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, spiritTime,0,false,false));
                        }
                    }
                }
            }
            // Mastery and the 2 or 5 cooldown are given only when at least one point found an
            // entity, so a miss costs no cooldown.
            if (success) {
                addMasteryPoint(instance,entity);
                instance.setCoolDown((instance.isMastered(entity) ? 2 : 5));
            }
        }
    }
    private void motionCancel(ManasSkillInstance instance, LivingEntity entity) {
        if (SkillHelper.outOfMagicule(entity, instance)) {
            return;
        }
        List<LivingEntity> list = entity.m_9236_().m_6443_(LivingEntity.class,
                entity.m_20191_().m_82400_(15.0D),
                living -> !living.m_7306_(entity) && living.m_6084_() && !living.m_7307_(entity));
        for(LivingEntity target : list) {
            // With base 1 and no modifiers, spatialAmp gives 1, so the blockade runs 600 ticks at
            // amplifier 1. A result of 0 halves the duration to 300, and a negative result skips
            // the effect.
            int spatialAmp = spatialAmp(entity, instance, target, 1);
            int spatialTime = ((spatialAmp == 0) ? 300 : 600);
            // With base 1 and no modifiers, gravityAmp ends at 2, because its final check sees
            // spatialAmp(…, 1) >= 1 and adds one; the three gravity effects then last 600 ticks at
            // amplifier 2.
            int gravityAmp = gravityAmp(entity, instance, target, 1);
            int gravityTime = ((gravityAmp == 0) ? 300 : 600);
            if (spatialAmp >= 0) {
                target.m_7292_(new MobEffectInstance(TensuraMobEffects.SPATIAL_BLOCKADE.get(), spatialTime, spatialAmp, false, false));
            }
            if (gravityAmp >= 0) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, gravityTime, gravityAmp, false, false));
                target.m_7292_(new MobEffectInstance(TensuraMobEffects.BURDEN.get(), gravityTime, gravityAmp, false, false));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, gravityTime, gravityAmp, false, false));
            }
        }
        entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 1.0F, 1.0F);
        // Unlike mind scramble, the cooldown and mastery point are given even when no entity lies
        // within the 15-block box.
        instance.setCoolDown(10);
        addMasteryPoint(instance, entity);
    }
    private void systemShutdown(ManasSkillInstance instance, LivingEntity entity) {
        if (SkillHelper.outOfMagicule(entity, instance)) {
            return;
        }
        LivingEntity target = SkillHelper.getTargetingEntity(entity, 20.0D, false);
        // Returns with no cooldown or mastery when no target is found within 20 blocks.
        if (target == null) {
            return;
        }
        // Base amplifiers here are 2. For an unmodified target, spatialAmp gives 2 and gravityAmp
        // gives 3, the extra one coming from the nested spatialAmp(…, 2) being at least 1.
        int spatialAmp = spatialAmp(entity,instance,target,2);
        int spatialTime = ((spatialAmp == 0) ? 300 : 600);
        int gravityAmp = gravityAmp(entity,instance,target,2);
        int gravityTime = ((gravityAmp == 0) ? 300 : 600);
        int spiritAmp = SpiritAmp(entity,instance,target,1);
        int spiritTime = ((spiritAmp == 0) ? 30 : 180);
        // These three effects are applied whatever the target's skills or EP.
        target.m_7292_(new MobEffectInstance(TensuraMobEffects.FRAGILITY.get(), 600, 0, false, false));
        target.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGIC_INTERFERENCE.get(), 600, 0, false, false));
        target.m_7292_(new MobEffectInstance(TensuraMobEffects.ANTI_SKILL.get(), 120, 0, false, false));
        if (spatialAmp >= 0) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_,spatialTime,spatialAmp,false,false));
        }
        if (gravityAmp >= 0) {
            target.m_7292_(new MobEffectInstance(TensuraMobEffects.BURDEN.get(),gravityTime,gravityAmp,false,false));
        }
        if (spiritAmp >= 0) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, spiritTime,0,false,false));
        }
        // Damage is 500 when mastered or 200 otherwise, and the cooldown is 5 or 10 to match.
        DamageSourceHelper.directSpiritualHurt(target, entity, TensuraDamageSources.mindRequiem(entity), instance.isMastered(entity) ? 500.0F : 200.0F);
        instance.setCoolDown(instance.isMastered(entity) ? 5 : 10);
        entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.0F);
        TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123747_, 1.0D);
        TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123765_, 1.0D);
        addMasteryPoint(instance, entity);
    }
    public void gravityManip(ManasSkillInstance instance, LivingEntity entity) {
        if(entity instanceof Player player) {
            // Only players pass, and only when both player-state checks are false and the magicule
            // check succeeds; other entities are ignored.
            if (!player.m_7500_() && !player.m_5833_() && !SkillHelper.outOfMagicule(player, instance)) {
                // Both ability flags are always set to the same value and flip together; a mastery
                // point is earned only when switching them on.
                if(player.m_150110_().f_35936_) {
                    player.m_150110_().f_35936_ = false;
                    player.m_150110_().f_35935_ = false;
                } else {
                    this.addMasteryPoint(instance, entity);
                    player.m_150110_().f_35936_ = true;
                    player.m_150110_().f_35935_ = true;
                }
                player.m_6885_();
                player.m_6330_(SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }
    }

    /**
     * Starts from the given base and adds 2 if the caster has spatial domination or the instance
     * is mastered. It then subtracts 1 for each of the target's spatial domination and
     * manipulation, and finally applies the EP penalty. E.g. base 1, mastered caster, target with
     * manipulation: 1 + 2 - 1 = 2.
     */
    public int spatialAmp(LivingEntity entity,ManasSkillInstance instance ,LivingEntity target, int amp) {
        amp = (SkillAPI.getSkillsFrom(entity).getSkill((ManasSkill)SkillAPI.getSkillRegistry()
                .getValue(new ResourceLocation("tensura", "spatial_domination")))
                .isPresent() || instance.isMastered(entity)) ? (amp + 2) : amp;
        amp = (SkillAPI.getSkillsFrom(target).getSkill((ManasSkill)SkillAPI.getSkillRegistry()
                .getValue(new ResourceLocation("tensura", "spatial_domination")))
                .isPresent()) ? (amp - 1) : amp;
        amp = (SkillAPI.getSkillsFrom(target).getSkill((ManasSkill)SkillAPI.getSkillRegistry()
                .getValue(new ResourceLocation("tensura", "spatial_manipulation")))
                .isPresent()) ? (amp - 1) : amp;
        // Applies only when the caster's EP is below the target's, and the ratio picks the
        // penalty. 1000 against 3000 gives 0.33 and subtracts 2, while 2000 against 3000 gives
        // 0.67 and subtracts 1.
        amp = (TensuraEPCapability.getEP(entity) < TensuraEPCapability.getEP(target) ?
                amp - ((TensuraEPCapability.getEP(entity) / TensuraEPCapability.getEP(target) <= 0.5D) ? 2 : 1) : amp);
        return amp;
    }
    /**
     * Mirrors spatialAmp using the gravity skill pair, with the same EP penalty.
     */
    public int gravityAmp(LivingEntity entity,ManasSkillInstance instance, LivingEntity target, int amp) {
        amp = (SkillAPI.getSkillsFrom(entity).getSkill((ManasSkill)SkillAPI.getSkillRegistry()
                .getValue(new ResourceLocation("tensura", "gravity_domination")))
                .isPresent() || instance.isMastered(entity)) ? (amp + 2) : amp;
        amp = (SkillAPI.getSkillsFrom(target).getSkill((ManasSkill)SkillAPI.getSkillRegistry()
                .getValue(new ResourceLocation("tensura", "gravity_domination")))
                .isPresent()) ? (amp - 1) : amp;
        amp = (SkillAPI.getSkillsFrom(target).getSkill((ManasSkill)SkillAPI.getSkillRegistry()
                .getValue(new ResourceLocation("tensura", "gravity_manipulation")))
                .isPresent()) ? (amp - 1) : amp;
        amp = (TensuraEPCapability.getEP(entity) < TensuraEPCapability.getEP(target) ?
                amp - ((TensuraEPCapability.getEP(entity) / TensuraEPCapability.getEP(target) <= 0.5D) ? 2 : 1) : amp);
        // The nested spatialAmp takes the already adjusted gravity value as its base, so the
        // spatial skill checks and the EP penalty are applied on top of it once more before
        // deciding the extra point.
        return (spatialAmp(entity,instance,target,amp) >= 1) ? amp + 1 : amp;
    }
    /**
     * Lowered by one for each of the target's spiritual attack resistance and nullification.
     */
    public int SpiritAmp(LivingEntity entity,ManasSkillInstance instance, LivingEntity target, int amp) {
        // Ignores the caster and EP; callers pass 1, so results are 1, 0 or -1.
        amp = (SkillAPI.getSkillsFrom(target).getSkill((ManasSkill)SkillAPI.getSkillRegistry()
                .getValue(new ResourceLocation("tensura", "spiritual_attack_resistance")))
                .isPresent()) ? (amp - 1) : amp;
        amp = (SkillAPI.getSkillsFrom(target).getSkill((ManasSkill)SkillAPI.getSkillRegistry()
                .getValue(new ResourceLocation("tensura", "spiritual_attack_nullification")))
                .isPresent()) ? (amp - 1) : amp;
        return amp;
    }
    @Override
    public boolean canTick(ManasSkillInstance instance, LivingEntity entity) {
        // Ticking is tied to the toggle, so the aura below runs only while the skill is toggled.
        return instance.isToggled();
    }
    @Override
    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        // On every tick, living entities within 5 blocks that pass the predicate get a 600-tick
        // magic interference effect, re-applied each tick while they stay in range.
        List<LivingEntity> list = entity.m_9236_().m_6443_(LivingEntity.class,
                entity.m_20191_().m_82400_(5.0D),
                living -> !living.m_7306_(entity) && living.m_6084_() && !living.m_7307_(entity));
        for (LivingEntity target : list) {
            target.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGIC_INTERFERENCE.get(), 600, 0, false,false));
        }
    }
}
