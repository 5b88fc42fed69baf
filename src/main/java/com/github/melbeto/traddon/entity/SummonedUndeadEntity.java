/*
 * Defines a tamable humanoid undead that fights in melee, follows its owner or wanders near a
 * position, and picks targets from its owner's fights, its own attackers and players accepted by a
 * NeutralMob check. shouldFollow and the ally check in m_6779_ decide when it trails its owner and
 * whom it may attack.
 */
package com.github.melbeto.traddon.entity;

import com.github.manasmods.tensura.api.entity.ai.WanderingFollowOwnerGoal;
import com.github.manasmods.tensura.entity.template.HumanoidNPCEntity;
import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SummonedUndeadEntity extends HumanoidNPCEntity {
    public SummonedUndeadEntity(EntityType<? extends HumanoidNPCEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22284_, 12.0)
                .m_22268_(Attributes.f_22279_, 0.40000000298023225D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22278_, 0.3000000029802322D)
                .m_22265_();
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        // Melee runs at priority 2, ahead of following the owner at 3 and wandering around a
        // position at 4, so an active fight outranks both.
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.1d, true));
        f_21345_.m_25352_(3, new WanderingFollowOwnerGoal(this, 1.0d, 10.0f, 5.0f, false));
        f_21345_.m_25352_(4, new TensuraTamableEntity.WanderAroundPosGoal(this));
        f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        f_21346_.m_25352_(1, new TensuraTamableEntity.TensuraOwnerHurtByTargetGoal(this));
        f_21346_.m_25352_(2, new TensuraTamableEntity.TensuraOwnerHurtTargetGoal(this));
        // Retaliation against its own attackers ranks after both owner-based target goals;
        // m_26044_ is called with no classes.
        f_21346_.m_25352_(3, new TensuraTamableEntity.TensuraHurtByTargetGoal(this).m_26044_());

        // Players are scanned with a random interval of 10. They must be visible, need not be
        // reachable, and must pass the NeutralMob m_21674_ check on this entity.
        f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this,
                Player.class, 10, true, false,
                player -> ((NeutralMob) this).m_21674_(player)));

        f_21346_.m_25352_(8, new ResetUniversalAngerTargetGoal(this, true));
    }

    public boolean shouldFollow() {
        // True only when m_21827_() is false, the entity is not wandering, and it either has no
        // target or its target's m_6084_() is false. A wandering undead therefore never follows,
        // whatever its target.
        return !this.m_21827_() && !this.isWandering() && (this.m_5448_() == null || !this.m_5448_().m_6084_());
    }

    public boolean m_6779_(LivingEntity pTarget) {
        // Targets for which m_7307_ returns true are refused before the superclass rules are
        // consulted.
        if (this.m_7307_(pTarget)) {
            return false;
        } else {
            return super.m_6779_(pTarget);
        }
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12423_;
    }

    /**
     * The hurt sound is the same whatever the damage source.
     */
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12381_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12424_;
    }
}
