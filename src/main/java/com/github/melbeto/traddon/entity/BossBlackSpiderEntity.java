/*
 * Defines a large, tameable, rideable climbing spider mob that shows a boss bar to nearby players
 * while untamed. The int MISC_ANIMATION value, synced between sides, drives everything: attack
 * goals, bites, jumps, eating and the rider's ability each set it, the tick method counts
 * miscAnimationTicks to fire the slam, spit or web shot at a fixed tick, and then resets it to 0
 * once that animation's length from getAnimationTick is reached. The move and look controls, the
 * leap and melee goals and both GeckoLib animation controllers read the same value. While an
 * owning player rides, travel input, jumps and aim come from that rider instead of the AI goals.
 */
package com.github.melbeto.traddon.entity;

import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.api.entity.ai.LeapWithStrengthGoal;
import com.github.manasmods.tensura.api.entity.ai.WanderingFollowOwnerGoal;
import com.github.manasmods.tensura.api.entity.subclass.IGiantMob;
import com.github.manasmods.tensura.api.entity.subclass.SpittingRangedMonster;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.config.SpawnRateConfig;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.BlackSpiderEntity;
import com.github.manasmods.tensura.entity.projectile.MonsterSpitProjectile;
import com.github.manasmods.tensura.entity.template.ClimbingEntity;
import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import com.github.manasmods.tensura.item.food.HealingPotionItem;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.items.TensuraMaterialItems;
import com.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class BossBlackSpiderEntity extends ClimbingEntity implements IAnimatable, IGiantMob, SpittingRangedMonster {
    /**
     * Boss bar kept in step with this mob's name and health; players are added and removed as they
     * start and stop being tracked.
     */
    private final ServerBossEvent bossEvent;
    /**
     * Synced id of the current one-shot action: 0 none, 1 bite, 2 leap, 3 ground slam, 4 spit at
     * target, 5 lay eggs, -1 rider web shot.
     */
    private static final EntityDataAccessor<Integer> MISC_ANIMATION;
    /**
     * Synced egg count; while it is above zero m_5957_ returns false, which blocks breeding.
     */
    private static final EntityDataAccessor<Integer> EGGS;
    private static final EntityDataAccessor<Boolean> SADDLED;
    private static final EntityDataAccessor<Boolean> STRIPED;
    /**
     * Ticks elapsed in the current misc animation. It is a plain field, not synced, so each side
     * counts on its own from the moment it sees a nonzero MISC_ANIMATION.
     */
    public int miscAnimationTicks = 0;
    /**
     * Jump strength requested by the rider through onPlayerJump, in the range 0.4 to 1.0. It is
     * used and cleared on the next grounded travel tick, and 0 means no jump is pending.
     */
    protected float playerJumpPendingScale;
    /**
     * True from the tick a rider-driven jump is launched until the mob is on the ground again; it
     * stops a second launch while airborne.
     */
    protected boolean playerJumping;
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Sets f_19793_ to 3.0 and f_21364_ to 250 and installs the controls that freeze during slams
     * and egg laying. The boss bar starts with the current display name, in white with 20 notches.
     */
    public BossBlackSpiderEntity(EntityType<? extends BossBlackSpiderEntity> type, Level level) {
        super(type, level);
        this.f_19793_ = 3.0F;
        this.f_21364_ = 250;
        this.f_21342_ = new BossBlackSpiderMoveControl(this);
        this.f_21365_ = new BossBlackSpiderLookControl(this);
        this.bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.NOTCHED_20);
    }

    /**
     * Builds the attribute table from Mob's base builder. The 100 given to f_22281_ is the value
     * areaAttack and spitHit read as damage, and the 1.5 for f_22288_ is the base of getCustomJump
     * for ridden jumps.
     */
    public static AttributeSupplier setAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22284_, 15.0).m_22268_(Attributes.f_22276_, 250.0).m_22268_(Attributes.f_22277_, 32.0).m_22268_(Attributes.f_22281_, 100.0).m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22278_, 0.6000000238418579).m_22268_(Attributes.f_22288_, 1.5).m_22268_((Attribute)ForgeMod.SWIM_SPEED.get(), 2.0).m_22265_();
    }

    /**
     * Movement goals go into f_21345_ and targeting goals into f_21346_; a lower number means
     * higher priority. The melee goal shares priority 2 with owner following. Player, villager and
     * iron golem targeting use NonTameRandomTargetGoal. Animal targeting skips other
     * BossBlackSpiderEntity instances so that these spiders do not hunt each other.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new WanderingFollowOwnerGoal(this, 1.2, 20.0F, 5.0F, false));
        this.f_21345_.m_25352_(4, new BossBlackSpiderLeapGoal(this));
        this.f_21345_.m_25352_(5, new TensuraTamableEntity.WanderAroundPosGoal(this));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21346_.m_25352_(1, new TensuraTamableEntity.TensuraOwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new TensuraTamableEntity.TensuraOwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, (new TensuraTamableEntity.TensuraHurtByTargetGoal(this)).m_26044_(new Class[0]));
        this.f_21345_.m_25352_(2, new BossBlackSpiderAttackGoal(this, 1.2, true));
        this.f_21346_.m_25352_(4, new NonTameRandomTargetGoal(this, Player.class, false, (Predicate)null));
        this.f_21346_.m_25352_(4, new NonTameRandomTargetGoal(this, Villager.class, false, (Predicate)null));
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal(this, Animal.class, false, (entity) -> {
            return !(entity instanceof BossBlackSpiderEntity);
        }));
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal(this, IronGolem.class, false, (Predicate)null));
        this.f_21346_.m_25352_(8, new ResetUniversalAngerTargetGoal(this, true));
    }

    /**
     * Renaming also renames the boss bar, so the bar keeps showing the current name.
     */
    public void m_6593_(@Nullable Component pName) {
        super.m_6593_(pName);
        this.bossEvent.m_6456_(this.m_5446_());
    }

    /**
     * The boss bar is only shown when m_21824_ is false, so a player who starts tracking an
     * already tamed spider never sees it.
     */
    public void m_6457_(ServerPlayer pPlayer) {
        super.m_6457_(pPlayer);
        if (!this.m_21824_()) {
            this.bossEvent.m_6543_(pPlayer);
        }

    }

    /**
     * Removal is unconditional, so a player who was added before taming is still cleaned up.
     */
    public void m_6452_(ServerPlayer pPlayer) {
        super.m_6452_(pPlayer);
        this.bossEvent.m_6539_(pPlayer);
    }

    /**
     * Feeds the boss bar the fraction m_21223_() / m_21233_(); for example 125 out of 250 gives
     * 0.5.
     */
    protected void m_8024_() {
        super.m_8024_();
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    /**
     * Registers default values for the four synced fields; all of them must be defined here before
     * any getter or setter runs.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(MISC_ANIMATION, 0);
        this.f_19804_.m_135372_(EGGS, 0);
        this.f_19804_.m_135372_(SADDLED, false);
        this.f_19804_.m_135372_(STRIPED, false);
    }

    /**
     * Saves the four synced values under fixed keys; m_7378_ reads the same keys back.
     */
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("MiscAnimation", this.getMiscAnimation());
        compound.m_128405_("Eggs", this.getEggs());
        compound.m_128379_("Saddled", this.isSaddled());
        compound.m_128379_("Striped", this.isStriped());
    }

    /**
     * Missing keys read back as 0 or false, so older saves load with no animation, no eggs, no
     * saddle and no stripes.
     */
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.f_19804_.m_135381_(MISC_ANIMATION, compound.m_128451_("MiscAnimation"));
        this.setEggs(compound.m_128451_("Eggs"));
        this.setSaddled(compound.m_128471_("Saddled"));
        this.setStriped(compound.m_128471_("Striped"));
    }

    /**
     * Reads the synced action id; see MISC_ANIMATION for the meaning of each value.
     */
    public int getMiscAnimation() {
        return (Integer)this.f_19804_.m_135370_(MISC_ANIMATION);
    }

    public void setMiscAnimation(int animation) {
        this.f_19804_.m_135381_(MISC_ANIMATION, animation);
    }

    public int getEggs() {
        return (Integer)this.f_19804_.m_135370_(EGGS);
    }

    public void setEggs(int egg) {
        this.f_19804_.m_135381_(EGGS, egg);
    }

    public boolean isSaddled() {
        return (Boolean)this.f_19804_.m_135370_(SADDLED);
    }

    public void setSaddled(boolean saddled) {
        this.f_19804_.m_135381_(SADDLED, saddled);
    }

    public boolean isStriped() {
        return (Boolean)this.f_19804_.m_135370_(STRIPED);
    }

    public void setStriped(boolean striped) {
        this.f_19804_.m_135381_(STRIPED, striped);
    }

    /**
     * Adds one rule to the inherited check: any positive egg count makes this false.
     */
    public boolean m_5957_() {
        return super.m_5957_() && this.getEggs() <= 0;
    }

    /**
     * Wild spiders can never be paired for breeding; tamed ones defer to the inherited rule.
     */
    public boolean m_7848_(Animal pOtherAnimal) {
        return !this.m_21824_() ? false : super.m_7848_(pOtherAnimal);
    }

    /**
     * A successful hit starts the bite animation only when no other action is playing, so a slam
     * or spit in progress is not cut short.
     */
    public boolean m_7327_(Entity pEntity) {
        boolean flag = super.m_7327_(pEntity);
        if (flag && this.getMiscAnimation() == 0) {
            this.setMiscAnimation(1);
        }

        return flag;
    }

    /**
     * Always returns 1, whatever the state.
     */
    public int m_5792_() {
        return 1;
    }

    /**
     * When m_6162_ is true, the inherited dimensions are scaled to 0.4 in both directions.
     */
    public EntityDimensions m_6972_(Pose pPose) {
        EntityDimensions entitydimensions = super.m_6972_(pPose);
        return this.m_6162_() ? entitydimensions.m_20390_(0.4F, 0.4F) : entitydimensions;
    }

    /**
     * Black spiders do not push this mob, which stops it being shoved around by groups of them.
     */
    public void m_7334_(Entity pEntity) {
        if (!(pEntity instanceof BlackSpiderEntity)) {
            super.m_7334_(pEntity);
        }
    }

    /**
     * Drives the misc animation state machine. Each tick that MISC_ANIMATION is nonzero, the
     * counter advances; the slam hits on tick 25 of 30, the target spit fires on tick 15 of 25 and
     * the rider web shot fires on tick 15 of 25. After that the action resets to 0. Because the
     * counter increments before the checks, an action starting at 0 reaches tick 1 on its first
     * tick.
     */
    public void m_8119_() {
        super.m_8119_();
        this.targetingMovementHelper();
        if (this.getMiscAnimation() != 0) {
            ++this.miscAnimationTicks;
            // When m_6084_ is false the whole method returns here, skipping both the reset below
            // and block breaking.
            if (!this.m_6084_()) {
                return;
            }

            // The exact-tick match fires the slam once. Four particle rings at radii 5, 4, 3 and 2
            // follow, centred on the spider.
            if (this.getMiscAnimation() == 3 && this.miscAnimationTicks == 25) {
                this.areaAttack();
                TensuraParticleHelper.spawnGroundSlamParticle(this, 5, 5.0F);
                TensuraParticleHelper.spawnGroundSlamParticle(this, 5, 4.0F);
                TensuraParticleHelper.spawnGroundSlamParticle(this, 5, 3.0F);
                TensuraParticleHelper.spawnGroundSlamParticle(this, 5, 2.0F);
                this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.NEUTRAL, 1.0F, 1.0F);
            } else if (this.getMiscAnimation() == 4 && this.miscAnimationTicks == 15) {
                // The local name owner holds the attack target from m_5448_, not the tamer. The
                // spit origin offset and the scale passed to performRangedAttack shrink from -1.5
                // and 5 to -0.3 and 1 when m_6162_ is true.
                LivingEntity owner = this.m_5448_();
                if (owner != null) {
                    this.performRangedAttack(owner, this.m_6162_() ? -0.3 : -1.5, this.m_6162_() ? (double)1.0F : (double)5.0F);
                    this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12098_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                }
            } else if (this.getMiscAnimation() == -1 && this.miscAnimationTicks == 15) {
                // The rider's line of sight is traced up to 30 blocks, ignoring fluids, and the
                // web is shot at the block that was hit. If nothing rides, the shot is skipped but
                // the animation still runs out.
                LivingEntity owner = this.getControllingPassenger();
                if (owner != null) {
                    BlockHitResult hitResult = SkillHelper.getPlayerPOVHitResult(this.f_19853_, owner, ClipContext.Fluid.NONE, (double)30.0F);
                    this.performRangedAttack(hitResult.m_82425_(), -1.5, (double)5.0F);
                    this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12098_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                }
            }

            // Reset after the full length; for example a slam (3) ends when the counter reaches
            // 30, and ids with no listed length end after 5.
            if (this.miscAnimationTicks >= this.getAnimationTick(this.getMiscAnimation())) {
                this.setMiscAnimation(0);
                this.miscAnimationTicks = 0;
            }
        }

        // Block breaking runs only on the side where m_5776_ reports false. It happens while wild,
        // or while tamed only when ridden by a passenger that passes m_21830_, so an idle tamed
        // spider leaves terrain alone.
        if (!this.f_19853_.m_5776_()) {
            LivingEntity owner = this.getControllingPassenger();
            if (!this.m_21824_() || owner != null && this.m_21830_(owner)) {
                this.breakBlocks(this, 1.0F, false);
            }
        }

    }

    /**
     * The rider's ability can only start from no action or a bite, and only when m_6162_ is false;
     * it queues the web shot handled in the tick method.
     */
    public void mountAbility(Player rider) {
        if ((this.getMiscAnimation() == 1 || this.getMiscAnimation() == 0) && !this.m_6162_()) {
            this.setMiscAnimation(-1);
        }

    }

    // Length in ticks of each misc animation
    private int getAnimationTick(int miscAnimation) {
        // -1 and 4 last 25 ticks, 2 lasts 27, and 3 and 5 last 30; 0, 1 and any unlisted id fall
        // to 5.
        byte ticks;
        switch (miscAnimation) {
            case -1:
            case 4:
                ticks = 25;
                break;
            case 0:
            case 1:
            default:
                ticks = 5;
                break;
            case 2:
                ticks = 27;
                break;
            case 3:
            case 5:
                ticks = 30;
        }

        return ticks;
    }

    /**
     * Hits every living entity within 5 blocks of the bounding box, except allies (m_7307_), the
     * entity returned by m_21826_, itself and black spiders. Each target takes twice the f_22281_
     * attribute, so 200 with the base value of 100, as a skill damage source with cost 20, and
     * gets 0.5 × 2 = 1.0 of upward velocity added.
     */
    public void areaAttack() {
        AABB aabb = this.m_20191_().m_82400_((double)5.0F);
        List<LivingEntity> livingEntityList = this.f_19853_.m_6443_(LivingEntity.class, aabb, (entity) -> {
            boolean affected;
            if (!entity.m_7307_(this) && entity != this.m_21826_() && !entity.equals(this) && !(entity instanceof BlackSpiderEntity)) {
                affected = true;
            } else {
                affected = false;
            }

            return affected;
        });
        if (!livingEntityList.isEmpty()) {
            Iterator iterator = livingEntityList.iterator();

            while(iterator.hasNext()) {
                LivingEntity target = (LivingEntity)iterator.next();
                double damageMultiplier = (double)2.0F;
                target.m_6469_(DamageSourceHelper.addSkillAndCost(DamageSource.m_19370_(this).m_19389_(), (double)20.0F), (float)(this.m_21133_(Attributes.f_22281_) * damageMultiplier));
                target.m_20256_(target.m_20184_().m_82520_((double)0.0F, (double)0.5F * damageMultiplier, (double)0.0F));
            }
        }

    }

    /**
     * Black spiders are immune. The effects apply only when the damage call returns true. Duration
     * is 200 ticks, or 50 when m_6162_ is true. Targets taller and wider than 3 blocks get
     * MobEffects.f_19597_; any target 3 or less in either dimension is webbed and silenced
     * instead.
     */
    public void spitHit(LivingEntity pTarget) {
        if (!(pTarget instanceof BlackSpiderEntity) && pTarget.m_6469_(DamageSource.m_19370_(this), (float)this.m_21133_(Attributes.f_22281_))) {
            int duration = this.m_6162_() ? 50 : 200;
            if (!(pTarget.m_20206_() <= 3.0F) && !(pTarget.m_20205_() <= 3.0F)) {
                pTarget.m_147207_(new MobEffectInstance(MobEffects.f_19597_, duration, 0, false, false, true), this);
            } else {
                pTarget.m_147207_(new MobEffectInstance((MobEffect)TensuraMobEffects.WEBBED.get(), duration, 0, false, false, true), this);
                pTarget.m_147207_(new MobEffectInstance((MobEffect)TensuraMobEffects.SILENCE.get(), duration, 0, false, false, true), this);
            }

        }
    }

    /**
     * The spit trail uses 5 particles, or 2 when m_6162_ is true.
     */
    public void spitParticle(MonsterSpitProjectile projectile) {
        if (this.m_6162_()) {
            this.particleSpawning(projectile, ParticleTypes.f_123764_, 2);
        } else {
            this.particleSpawning(projectile, ParticleTypes.f_123764_, 5);
        }

    }

    /**
     * Interaction order: healing potion items go straight to the inherited handler, then feeding
     * is tried. On the side where f_46443_ is true, the method only predicts the outcome. On the
     * other side the owner of a tamed spider can saddle or unsaddle it (only when m_6162_ is
     * false), mount it or issue a command. Everyone else falls through to the inherited handler.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (itemstack.m_41720_() instanceof HealingPotionItem) {
            return super.m_6071_(player, hand);
        } else {
            InteractionResult eating = this.handleEating(player, hand, itemstack);
            if (eating.m_19077_()) {
                return eating;
            } else {
                // CONSUME is predicted for the owner or any tamed spider and PASS otherwise,
                // without changing state; the real work is done by the other side.
                if (this.f_19853_.f_46443_) {
                    boolean flag = this.m_21830_(player) || this.m_21824_();
                    return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
                } else if (this.m_21824_() && this.m_21830_(player)) {
                    if (!this.m_6162_()) {
                        Item item = itemstack.m_41720_();
                        // Saddling needs MONSTER_SADDLE on an unsaddled spider; the item is kept
                        // when the player's f_35937_ ability flag is set.
                        if (item.equals(TensuraMaterialItems.MONSTER_SADDLE.get()) && !this.isSaddled()) {
                            if (!player.m_150110_().f_35937_) {
                                itemstack.m_41774_(1);
                            }

                            this.setSaddled(true);
                            this.m_5496_(SoundEvents.f_11811_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
                            return InteractionResult.SUCCESS;
                        }

                        // Shears take the saddle off, dropping it as an item rather than deleting
                        // it.
                        if (this.isSaddled() && itemstack.m_204117_(Tags.Items.SHEARS)) {
                            this.m_5496_(SoundEvents.f_12344_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
                            this.m_19998_((ItemLike)TensuraMaterialItems.MONSTER_SADDLE.get());
                            this.setSaddled(false);
                            return InteractionResult.SUCCESS;
                        }
                    }

                    // A saddled spider is mounted unless the player is sneaking. Mounting clears
                    // the sit and wander orders first so the AI does not fight the rider. Mounting
                    // is skipped when player.m_146895_() is non-null, yet SUCCESS is still
                    // returned. Sneaking, or clicking an unsaddled spider, issues a command
                    // instead.
                    if (!player.m_36341_() && this.isSaddled()) {
                        if (player.m_146895_() == null) {
                            this.m_21839_(false);
                            this.setWandering(false);
                            player.m_7998_(this, true);
                        }
                    } else {
                        this.commanding(player);
                    }

                    return InteractionResult.SUCCESS;
                } else {
                    return super.m_6071_(player, hand);
                }
            }
        }
    }

    /**
     * Accepted food first heals: when below max health, one item is used (kept if m_7500_ is
     * true), m_8035_ heals 5 and plays the bite animation, and SUCCESS is returned. At full health
     * the item is instead used for m_27595_ when m_146764_ is 0 and breeding is allowed. A spider
     * with m_6162_ true instead has its m_146764_ value advanced. Anything else returns PASS so
     * interaction continues.
     */
    public InteractionResult handleEating(Player pPlayer, InteractionHand hand, ItemStack itemstack) {
        if (this.m_6898_(itemstack)) {
            if (this.m_21223_() < this.m_21233_()) {
                if (!pPlayer.m_7500_()) {
                    itemstack.m_41774_(1);
                }

                this.m_8035_();
                this.m_9236_().m_6269_((Player)null, this, (SoundEvent)TensuraSoundEvents.EATING.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                return InteractionResult.SUCCESS;
            }

            int i = this.m_146764_();
            if (!this.f_19853_.m_5776_() && i == 0 && this.m_5957_()) {
                this.m_142075_(pPlayer, hand, itemstack);
                this.m_27595_(pPlayer);
                return InteractionResult.SUCCESS;
            }

            if (this.m_6162_()) {
                this.m_142075_(pPlayer, hand, itemstack);
                this.m_8035_();
                // Passes the negated current m_146764_ value through m_216967_ to m_146740_.
                this.m_146740_(this.m_216967_(-i), true);
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }
        }

        return InteractionResult.PASS;
    }

    /**
     * Every feeding also starts the bite animation and heals 5 on top of the inherited behaviour.
     */
    public void m_8035_() {
        super.m_8035_();
        this.setMiscAnimation(1);
        this.m_5634_(5.0F);
    }

    /**
     * Any item for which m_41614_ is true counts as food, except healing potions, which are left
     * for the inherited interaction.
     */
    public boolean m_6898_(ItemStack pStack) {
        return pStack.m_41720_() instanceof HealingPotionItem ? false : pStack.m_41614_();
    }

    /**
     * A jump is only possible while m_20160_ is true.
     */
    public boolean canJump() {
        return this.m_20160_();
    }

    /**
     * Jump base for ridden jumps, 1.5 from setAttributes unless modified.
     */
    public double getCustomJump() {
        return this.m_21133_(Attributes.f_22288_);
    }

    /**
     * Always true, with no condition.
     */
    public boolean m_6146_() {
        return true;
    }

    @Nullable
    public LivingEntity getControllingPassenger() {
        Iterator iterator = this.m_20197_().iterator();

        while(iterator.hasNext()) {
            Entity passenger = (Entity)iterator.next();
            if (passenger instanceof Player) {
                Player player = (Player)passenger;
                if (this.m_21830_(player)) {
                    return player;
                }
            }
        }

        return null;
    }

    /**
     * Places the passenger 0.25 blocks from the centre along the body rotation f_20883_, converted
     * from degrees to radians. At a body rotation of 0, extraX is 0 and extraZ is -0.25, and
     * height is the mob's riding offset plus the passenger's. m_183634_ is called on the passenger
     * first.
     */
    public void m_7332_(Entity passenger) {
        if (this.m_20363_(passenger)) {
            passenger.m_183634_();
            float radius = -0.25F;
            float angle = 0.017453292F * this.f_20883_;
            double extraX = (double)(radius * Mth.m_14031_((float)(3.141592653589793 + (double)angle)));
            double extraZ = (double)(radius * Mth.m_14089_(angle));
            double yOffset = this.m_20186_() + (double)this.m_6048_() + passenger.m_6049_();
            passenger.m_6034_(this.m_20185_() + extraX, yOffset, this.m_20189_() + extraZ);
        }

    }

    /**
     * Maps the rider's charge of 0 to 90 onto a scale of 0.4 to 1.0. For example 45 gives 0.4 +
     * 0.4 × 45 / 90 = 0.6; 89 gives about 0.796, and 90 or more jumps straight to 1.0. Negative
     * values are clamped to 0, giving 0.4.
     */
    public void onPlayerJump(int pJumpPower) {
        if (pJumpPower >= 90) {
            this.playerJumpPendingScale = 1.0F;
        } else {
            if (pJumpPower < 0) {
                pJumpPower = 0;
            }

            this.playerJumpPendingScale = 0.4F + 0.4F * (float)pJumpPower / 90.0F;
        }

    }

    /**
     * The jump sound and leap animation start only when m_20096_ is true.
     */
    public void handleStartJump(int pJumpPower) {
        if (this.m_20096_()) {
            this.playJumpSound();
            this.setMiscAnimation(2);
        }

    }

    public void handleStopJump() {
    }

    /**
     * Rider-driven movement. The body and head copy the rider's yaw and take half the rider's
     * pitch. Sideways input is halved, and backward input is cut to a quarter. A pending jump
     * launches only on the ground and when no jump is in flight. With no valid rider, the
     * inherited travel runs with f_20887_ 0.02.
     */
    public void m_7023_(Vec3 pTravelVector) {
        if (this.m_6084_()) {
            LivingEntity livingentity = this.getControllingPassenger();
            if (this.m_20160_() && livingentity != null) {
                this.m_146922_(livingentity.m_146908_());
                this.f_19859_ = this.m_146908_();
                this.m_146926_(livingentity.m_146909_() * 0.5F);
                this.m_19915_(this.m_146908_(), this.m_146909_());
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;
                float f = livingentity.f_20900_ * 0.5F;
                float f1 = livingentity.f_20902_;
                // Zero or negative forward input is quartered, so backing up moves at one quarter
                // of the forward speed.
                if (f1 <= 0.0F) {
                    f1 *= 0.25F;
                }

                // Vertical speed is getCustomJump × scale × m_20098_() plus m_182332_(); on the
                // ground at full charge that is 1.5 × 1.0 × 1.0 before the bonus. Forge is told of
                // the jump through onLivingJump.
                if (this.playerJumpPendingScale > 0.0F && !this.isPlayerJumping() && this.f_19861_) {
                    double d0 = this.getCustomJump() * (double)this.playerJumpPendingScale * (double)this.m_20098_();
                    double d1 = d0 + (double)this.m_182332_();
                    Vec3 vec3 = this.m_20184_();
                    this.m_20334_(vec3.f_82479_, d1, vec3.f_82481_);
                    this.setPlayerJumping(true);
                    this.f_20899_ = true;
                    this.f_19812_ = true;
                    ForgeHooks.onLivingJump(this);
                    // Moving forward during a jump also adds a horizontal push of 0.4 × scale
                    // along the facing yaw.
                    if (f1 > 0.0F) {
                        float f2 = Mth.m_14031_(this.m_146908_() * 0.017453292F);
                        float f3 = Mth.m_14089_(this.m_146908_() * 0.017453292F);
                        this.m_20256_(this.m_20184_().m_82520_((double)(-0.4F * f2 * this.playerJumpPendingScale), (double)0.0F, (double)(0.4F * f3 * this.playerJumpPendingScale)));
                    }

                    // The pending scale is cleared after one use, so each charge gives exactly one
                    // jump.
                    this.playerJumpPendingScale = 0.0F;
                }

                this.f_20887_ = this.m_6113_() * 0.1F;
                // Speed is the f_22279_ attribute, 1.25× when the rider's m_20142_ is true. In
                // fluid deeper than m_20204_ with forward input, 0.03 lift is added and the
                // rider's f_20901_ is used as vertical input so the spider can rise.
                if (this.m_6109_()) {
                    float speed = (float)this.m_21133_(Attributes.f_22279_);
                    if (livingentity.m_20142_()) {
                        speed = (float)((double)speed * 1.25);
                    }

                    this.m_7910_(speed);
                    if (this.isInFluidType((fluidType, height) -> {
                        return height > this.m_20204_();
                    }) && f1 > 0.0F) {
                        this.m_20256_(this.m_20184_().m_82520_((double)0.0F, 0.03, (double)0.0F));
                        super.m_7023_(new Vec3((double)f, livingentity.f_20901_, (double)f1));
                    } else {
                        super.m_7023_(new Vec3((double)f, pTravelVector.f_82480_, (double)f1));
                    }
                } else if (livingentity instanceof Player) {
                    this.m_20256_(Vec3.f_82478_);
                }

                // Landing clears the jump state, which lets the next rider jump launch.
                if (this.f_19861_) {
                    this.playerJumpPendingScale = 0.0F;
                    this.setPlayerJumping(false);
                    this.f_20899_ = false;
                }

                this.m_146872_();
            } else {
                this.f_20887_ = 0.02F;
                super.m_7023_(pTravelVector);
            }
        }
    }

    /**
     * A saddled spider drops its saddle item, only when m_5776_ reports false.
     */
    protected void m_5907_() {
        super.m_5907_();
        if (this.isSaddled() && !this.m_9236_().m_5776_()) {
            this.m_19998_((ItemLike)TensuraMaterialItems.MONSTER_SADDLE.get());
        }

    }

    /**
     * Immune to four fixed vanilla damage sources; every other source uses the inherited check.
     */
    public boolean m_6673_(DamageSource source) {
        boolean immune;
        if (source != DamageSource.f_19310_ && source != DamageSource.f_19314_ && source != DamageSource.f_19325_ && source != DamageSource.f_19309_) {
            immune = super.m_6673_(source);
        } else {
            immune = true;
        }

        return immune;
    }

    /**
     * Web blocks do not slow this mob; any other block's multiplier still applies.
     */
    public void m_7601_(BlockState pState, Vec3 pMotionMultiplier) {
        if (!pState.m_204336_(TensuraTags.Blocks.WEB_BLOCKS)) {
            super.m_7601_(pState, pMotionMultiplier);
        }

    }

    /**
     * On web blocks this and the jump factor below return 1.0 instead of the block's value.
     */
    protected float m_6041_() {
        BlockState blockstate = this.f_19853_.m_8055_(this.m_20183_());
        return blockstate.m_204336_(TensuraTags.Blocks.WEB_BLOCKS) ? 1.0F : super.m_6041_();
    }

    protected float m_20098_() {
        BlockState blockstate = this.f_19853_.m_8055_(this.m_20183_());
        return blockstate.m_204336_(TensuraTags.Blocks.WEB_BLOCKS) ? 1.0F : super.m_20098_();
    }

    /**
     * Climbs at 3× normal speed, or 1.5× when m_6162_ is true.
     */
    protected float getClimbSpeedMultiplier() {
        return this.m_6162_() ? 1.5F : 3.0F;
    }

    /**
     * The first 10 blocks of a fall are free: nothing happens for shorter falls or when landing on
     * a web block. Longer falls pass distance minus 10 to m_5639_. The sound plays only above 10,
     * so a fall of exactly 10 is silent and leads to m_5639_(0, multiplier). Any positive damage
     * also hits every entity returned by m_146897_.
     */
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        if (!(pFallDistance < 10.0F) && !this.m_9236_().m_8055_(this.m_20097_()).m_204336_(TensuraTags.Blocks.WEB_BLOCKS)) {
            if (pFallDistance > 10.0F) {
                this.m_5496_(SoundEvents.f_12319_, 0.4F, 1.0F);
            }

            int i = this.m_5639_(pFallDistance - 10.0F, pMultiplier);
            if (i <= 0) {
                return false;
            } else {
                this.m_6469_(pSource, (float)i);
                if (this.m_20160_()) {
                    Iterator iterator = this.m_146897_().iterator();

                    while(iterator.hasNext()) {
                        Entity entity = (Entity)iterator.next();
                        entity.m_6469_(pSource, (float)i);
                    }
                }

                this.m_21229_();
                return true;
            }
        } else {
            return false;
        }
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        if (this.f_19796_.m_188499_()) {
            this.setStriped(true);
        }

        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    /**
     * The configured black spider spawn rate must pass its roll before the inherited checks are
     * consulted.
     */
    public boolean m_5545_(LevelAccessor pLevel, MobSpawnType pSpawnReason) {
        return SpawnRateConfig.rollSpawn((Integer)SpawnRateConfig.INSTANCE.blackSpiderSpawnRate.get(), this.m_217043_(), pSpawnReason) && super.m_5545_(pLevel, pSpawnReason);
    }

    /**
     * Spawning needs a block tagged MOBS_SPAWNABLE_ON below, a difficulty other than PEACEFUL,
     * block light of 5 or less, and the m_217057_ checks.
     */
    public static boolean checkSpiderSpawnRules(EntityType<BlackSpiderEntity> spider, ServerLevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        if (!pLevel.m_8055_(pPos.m_7495_()).m_204336_(TensuraTags.Blocks.MOBS_SPAWNABLE_ON)) {
            return false;
        } else {
            return pLevel.m_46791_() != Difficulty.PEACEFUL && pLevel.m_45517_(LightLayer.BLOCK, pPos) <= 5 && m_217057_(spider, pLevel, pSpawnType, pPos, pRandom);
        }
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12432_;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12434_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12433_;
    }

    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

    protected void playJumpSound() {
        this.m_5496_((SoundEvent)TensuraSoundEvents.SMALL_JUMP_IMPACT.get(), 0.4F, 1.0F);
    }

    /**
     * Base controller: while a leap, slam or spit (2, 3, 4) plays, the current looping animation
     * is left as it is. Otherwise it chooses stay when m_21825_ is true, walk when moving, or
     * idle.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (this.getMiscAnimation() != 2 && this.getMiscAnimation() != 3 && this.getMiscAnimation() != 4) {
            if (this.m_21825_()) {
                ((AnimationController)event.getController()).setAnimation((new AnimationBuilder()).addAnimation("animation.black_spider.stay", ILoopType.EDefaultLoopTypes.LOOP));
            } else if (event.isMoving()) {
                ((AnimationController)event.getController()).setAnimation((new AnimationBuilder()).addAnimation("animation.black_spider.walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                ((AnimationController)event.getController()).setAnimation((new AnimationBuilder()).addAnimation("animation.black_spider.idle", ILoopType.EDefaultLoopTypes.LOOP));
            }

            return PlayState.CONTINUE;
        } else {
            return PlayState.CONTINUE;
        }
    }

    /**
     * The action controller picks a new play-once clip only after the previous one stops, so a
     * clip is never cut off; the reload mark lets the same clip play again. Bite, leap, slam and
     * egg laying map one to one, -1 and 4 both use the silk clip, and 0 sets nothing.
     */
    private <E extends IAnimatable> PlayState miscPredicate(AnimationEvent<E> event) {
        if (((AnimationController)event.getController()).getAnimationState().equals(AnimationState.Stopped)) {
            ((AnimationController)event.getController()).markNeedsReload();
            if (this.getMiscAnimation() == 1) {
                ((AnimationController)event.getController()).setAnimation((new AnimationBuilder()).addAnimation("animation.black_spider.bite", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            } else if (this.getMiscAnimation() == 2) {
                ((AnimationController)event.getController()).setAnimation((new AnimationBuilder()).addAnimation("animation.black_spider.leap", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            } else if (this.getMiscAnimation() == 3) {
                ((AnimationController)event.getController()).setAnimation((new AnimationBuilder()).addAnimation("animation.black_spider.slam", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            } else if (this.getMiscAnimation() != 4 && this.getMiscAnimation() != -1) {
                if (this.getMiscAnimation() == 5) {
                    ((AnimationController)event.getController()).setAnimation((new AnimationBuilder()).addAnimation("animation.black_spider.lay_eggs", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
                }
            } else {
                ((AnimationController)event.getController()).setAnimation((new AnimationBuilder()).addAnimation("animation.black_spider.silk", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            }
        }

        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimationData data) {
        // Both controllers have a transition length of 0, so clips switch instantly. The base and
        // action layers run side by side.
        data.addAnimationController(new AnimationController(this, "controller", 0.0F, this::predicate));
        data.addAnimationController(new AnimationController(this, "miscController", 0.0F, this::miscPredicate));
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    public void setPlayerJumping(boolean playerJumping) {
        this.playerJumping = playerJumping;
    }

    public boolean isPlayerJumping() {
        return this.playerJumping;
    }

    @Nullable
    public Entity m_6688_() {
        return this.getControllingPassenger();
    }

    static {
        // All four accessors are registered against BlackSpiderEntity.class, not this class.
        MISC_ANIMATION = SynchedEntityData.m_135353_(BlackSpiderEntity.class, EntityDataSerializers.f_135028_);
        EGGS = SynchedEntityData.m_135353_(BlackSpiderEntity.class, EntityDataSerializers.f_135028_);
        SADDLED = SynchedEntityData.m_135353_(BlackSpiderEntity.class, EntityDataSerializers.f_135035_);
        STRIPED = SynchedEntityData.m_135353_(BlackSpiderEntity.class, EntityDataSerializers.f_135035_);
    }

    /**
     * Skips movement updates when m_5803_ is true and during slam (3) and egg laying (5), which
     * roots the spider for those animations.
     */
    public class BossBlackSpiderMoveControl extends MoveControl {
        private final BossBlackSpiderEntity spider;

        public BossBlackSpiderMoveControl(BossBlackSpiderEntity spider) {
            super(spider);
            this.spider = spider;
        }

        public void m_8126_() {
            if (!this.spider.m_5803_() && this.spider.getMiscAnimation() != 3 && this.spider.getMiscAnimation() != 5) {
                super.m_8126_();
            }
        }
    }

    /**
     * Freezes head turning under the same conditions as the move control, so the spider keeps
     * facing one way through slams and egg laying.
     */
    public class BossBlackSpiderLookControl extends LookControl {
        private final BossBlackSpiderEntity spider;

        public BossBlackSpiderLookControl(BossBlackSpiderEntity spider) {
            super(spider);
            this.spider = spider;
        }

        public void m_8128_() {
            if (!this.spider.m_5803_() && this.spider.getMiscAnimation() != 3 && this.spider.getMiscAnimation() != 5) {
                super.m_8128_();
            }
        }
    }

    /**
     * Leap attack with the arguments 0.7, 2.0, 10, 20 and 40 for the inherited leap goal; starting
     * it also starts the leap animation (2).
     */
    class BossBlackSpiderLeapGoal extends LeapWithStrengthGoal {
        private final BossBlackSpiderEntity spider;

        public BossBlackSpiderLeapGoal(BossBlackSpiderEntity spider) {
            super(spider, 0.7F, 2.0F, 10.0, (double)20.0F, 40);
            this.spider = spider;
        }

        public void m_8056_() {
            super.m_8056_();
            this.spider.setMiscAnimation(2);
        }

        /**
         * Continuing requires MISC_ANIMATION to be back at 0 and m_20096_ to be false.
         */
        public boolean m_8045_() {
            if (this.spider.getMiscAnimation() != 0) {
                return false;
            } else {
                return !this.spider.m_20096_();
            }
        }
    }

    /**
     * Melee goal that uses MISC_ANIMATION to choose among bite, slam and spit, and holds still
     * while any action plays.
     */
    class BossBlackSpiderAttackGoal extends MeleeAttackGoal {
        private final BossBlackSpiderEntity spider;

        public BossBlackSpiderAttackGoal(BossBlackSpiderEntity spider, double pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen) {
            super(spider, pSpeedModifier, pFollowingTargetEvenIfNotSeen);
            this.spider = spider;
        }

        /**
         * Neither starts nor continues while m_21827_ is true.
         */
        public boolean m_8036_() {
            return !this.spider.m_21827_() && super.m_8036_();
        }

        public boolean m_8045_() {
            return !this.spider.m_21827_() && super.m_8045_();
        }

        /**
         * Chasing and attacking pause while any action animation is playing, which keeps one
         * attack from interrupting another.
         */
        public void m_8037_() {
            if (this.spider.getMiscAnimation() == 0) {
                super.m_8037_();
            }

        }

        /**
         * Rolls an attack, then checks the squared enemy distance against that attack's squared
         * reach. The slam reaches 25 (5 blocks) and stops navigation as soon as it is rolled, even
         * if it does not fire. The spit reaches 225 (15 blocks), and the bite uses m_6639_. When
         * in range and off cooldown, it resets the cooldown and starts the animation; a bite also
         * lands its hit at once through m_7327_.
         */
        protected void m_6739_(LivingEntity pEnemy, double pDistToEnemySqr) {
            double distance = (double)this.m_6639_(pEnemy);
            if (this.spider.getMiscAnimation() == 0) {
                int randomAttack = this.randomAttack(distance);
                double range;
                switch (randomAttack) {
                    case 3:
                        this.spider.m_21573_().m_26573_();
                        range = (double)25.0F;
                        break;
                    case 4:
                        range = (double)225.0F;
                        break;
                    default:
                        range = distance;
                }

                double attackRange = range;
                if (pDistToEnemySqr <= attackRange && this.m_25564_()) {
                    this.m_25563_();
                    this.spider.setMiscAnimation(randomAttack);
                    if (randomAttack == 1) {
                        this.spider.m_7327_(pEnemy);
                    }
                }
            }

        }

        /**
         * The slam is chosen when m_188503_(5) returns 2 and there is no controlling passenger and
         * m_6162_ is false. Otherwise the spit is chosen when m_188501_() is 0.4 or less and the
         * reach value passed in exceeds 8.0 (1.6 when m_6162_ is true); the bite is the fallback.
         */
        protected int randomAttack(double distance) {
            if (this.spider.m_217043_().m_188503_(5) == 2 && this.spider.getControllingPassenger() == null && !this.spider.m_6162_()) {
                return 3;
            } else {
                return this.spider.m_217043_().m_188501_() <= 0.4 && distance > (this.spider.m_6162_() ? 1.6 : 8.0) ? 4 : 1;
            }
        }

        /**
         * Squared bite reach is three times the spider's width squared plus the target's width;
         * for example a width of 2 and a target width of 0.6 give 2 × 2 × 3 + 0.6 = 12.6.
         */
        protected double m_6639_(LivingEntity pAttackTarget) {
            return (double)(this.f_25540_.m_20205_() * this.f_25540_.m_20205_() * 3.0F + pAttackTarget.m_20205_());
        }
    }
}
