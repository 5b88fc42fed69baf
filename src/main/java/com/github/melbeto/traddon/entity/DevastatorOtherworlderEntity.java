/*
 * Defines an otherworlder NPC that carries the Devastator unique skill and switches that skill's
 * stat bonuses on and off as its target changes. The overridden target setter compares the target
 * before and after the super call. It calls activateDevastator when the entity gains a first
 * target or drops its last one. activateDevastator adds or removes modifiers that share one id on
 * three attributes registered in setAttributes. getDevastator gates the whole flow on the skill
 * being present and usable.
 */
package com.github.melbeto.traddon.entity;

import com.github.melbeto.traddon.ability.skill.unique.DevastatorSkill;
import com.github.melbeto.traddon.registry.skill.TrSkills;
import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.api.entity.ai.CrossbowAttackGoal;
import com.github.manasmods.tensura.api.entity.ai.WanderingFollowOwnerGoal;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.human.OtherworlderEntity;
import com.github.manasmods.tensura.entity.human.ShogoTaguchiEntity;
import com.github.manasmods.tensura.entity.template.HumanoidNPCEntity;
import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import com.github.manasmods.tensura.registry.particle.TensuraParticles;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

public class DevastatorOtherworlderEntity extends OtherworlderEntity {
    public DevastatorOtherworlderEntity(EntityType<? extends DevastatorOtherworlderEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier setAttributes() {
        // Registers the three attributes that activateDevastator modifies (f_22284_ at 0, f_22281_
        // at 20, f_22279_ at 0.2), plus the Forge swim speed and attack range. The requireNonNull
        // lookups in activateDevastator depend on these being in the entity's attribute map.
        return Mob.m_21552_().m_22268_(Attributes.f_22284_, 0.0D).m_22268_(Attributes.f_22281_, 20.0D).m_22268_(Attributes.f_22282_, 5.0D).m_22268_(Attributes.f_22276_, 200.0D).m_22268_(Attributes.f_22279_, 0.2F).m_22268_(Attributes.f_22277_, 32.0D).m_22268_(Attributes.f_22278_, 0.0D).m_22268_(ForgeMod.SWIM_SPEED.get(), 1.0D).m_22268_(ForgeMod.ATTACK_RANGE.get(), 2.0D).m_22265_();
    }

    protected void m_8099_() {
        // Four attack goals (crossbow, bow, spear-type and melee) all sit at priority 3.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        // Eating is offered only while shouldHeal() holds.
        this.f_21345_.m_25352_(2, new HumanoidNPCEntity.EatingItemGoal(this, (entity) -> {
            return this.shouldHeal();
        }, 3.0F));
        this.f_21345_.m_25352_(3, new CrossbowAttackGoal(this, 1.2D, 20.0F));
        this.f_21345_.m_25352_(3, new RangedBowAttackGoal(this, 1.0D, 20, 20.0F));
        this.f_21345_.m_25352_(3, new HumanoidNPCEntity.SpearTypeAttackGoal(this, 1.0D, 20, 20.0F));
        this.f_21345_.m_25352_(3, new HumanoidNPCEntity.NPCMeleeAttackGoal(this, this, 2.0D, true));
        this.f_21345_.m_25352_(4, new WanderingFollowOwnerGoal(this, 1.5D, 10.0F, 5.0F, false));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.2D));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21346_.m_25352_(1, new TensuraTamableEntity.TensuraOwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new TensuraTamableEntity.TensuraOwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, (new TensuraTamableEntity.TensuraHurtByTargetGoal(this, new Class[]{ShogoTaguchiEntity.class})).m_26044_(new Class[0]));
        // Players are picked as random targets only when shouldAttackPlayer accepts them.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal(this, Player.class, false, (entity) -> {
            return this.shouldAttackPlayer(entity);
        }));
        // Other living entities qualify only if their type is tagged OTHERWORLDER_PREY.
        this.f_21346_.m_25352_(6, new NonTameRandomTargetGoal(this, LivingEntity.class, false, (entity) -> {
            return entity.m_6095_().m_204039_(TensuraTags.EntityTypes.OTHERWORLDER_PREY);
        }));
        this.f_21346_.m_25352_(8, new ResetUniversalAngerTargetGoal(this, true));
    }

    public ResourceLocation getTextureLocation() {
        // Reuses the Tensura Shogo Taguchi texture.
        return new ResourceLocation("tensura", "textures/entity/otherworlder/shogo_taguchi.png");
    }

    public List<ManasSkill> getUniqueSkills() {
        // The single unique skill is looked up from the registry by the DEVASTATOR key on each
        // call.
        return List.of((ManasSkill) SkillAPI.getSkillRegistry().getValue(TrSkills.DEVASTATOR));
    }

    public void m_6710_(@Nullable LivingEntity pLivingEntity) {
        // The target is read before and after the super call, so the decision uses what super
        // actually stored rather than the argument.
        LivingEntity oldTarget = this.m_5448_();
        super.m_6710_(pLivingEntity);
        LivingEntity newTarget = this.m_5448_();
        ManasSkillInstance instance = this.getDevastator();
        // Without a usable Devastator instance no toggle happens. Both the gain call and the loss
        // call therefore depend on getDevastator being non-null at that moment.
        if (instance != null) {
            // Trace: going from null to a zombie activates and adds the bonuses; going from the
            // zombie back to null activates again and removes them. Going from a zombie to a
            // skeleton, or from null to null, returns without a toggle.
            if (oldTarget == null && newTarget != null) {
                this.activateDevastator();
            } else {
                if (oldTarget == null || newTarget != null) {
                    return;
                }

                this.activateDevastator();
            }
        }

    }

    /**
     * Every modifier is toggled: removed when present, added when absent, so calls must alternate
     * on gaining and losing a target, or the buffs end up inverted. They are transient, so, like the
     * target, they are not saved.
     */
    private void activateDevastator() {
        // EP is scaled by 12.5 before the DevastatorSkill getters see it, so an EP of 8000 is
        // passed as 100000.
        double EP = TensuraEPCapability.getEP(this) * 12.5;
        AttributeInstance armor = Objects.requireNonNull(this.m_21051_(Attributes.f_22284_));
        // Whether this attribute already carries the DEVASTATOR modifier decides both the
        // direction of the toggle and which sounds play.
        if (armor.m_22111_(DevastatorSkill.DEVASTATOR) != null) {
            armor.m_22120_(DevastatorSkill.DEVASTATOR);
            this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 1.0F, 1.0F);
        } else {
            AttributeModifier armorModifier = new AttributeModifier(DevastatorSkill.DEVASTATOR, "DevastatorArmor", DevastatorSkill.getArmor(EP), AttributeModifier.Operation.ADDITION);
            armor.m_22118_(armorModifier);
            this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 1.0F);
            this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.5F, 1.0F);
            // Adding plays two sounds and spawns solar-flash particles, two rings of black
            // lightning at 3.0 and 2.0, and 100 plasma-fire particles raised by half of m_20206_()
            // above the base position.
            TensuraParticleHelper.addServerParticlesAroundSelf(this, (ParticleOptions) TensuraParticles.SOLAR_FLASH.get(), 1.0);
            TensuraParticleHelper.addServerParticlesAroundSelf(this, (ParticleOptions)TensuraParticles.BLACK_LIGHTNING_EFFECT.get(), 3.0);
            TensuraParticleHelper.addServerParticlesAroundSelf(this, (ParticleOptions)TensuraParticles.BLACK_LIGHTNING_EFFECT.get(), 2.0);
            TensuraParticleHelper.spawnServerParticles(this.f_19853_, (ParticleOptions)TensuraParticles.PLASMA_FIRE.get(), this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0F, this.m_20189_(), 100, 0.08, 0.08, 0.08, 0.2, true);
        }

        // Each attribute is checked on its own, so an attribute that holds the shared id flips the
        // opposite way from one that does not.
        AttributeInstance damage = Objects.requireNonNull(this.m_21051_(Attributes.f_22281_));
        if (damage.m_22111_(DevastatorSkill.DEVASTATOR) != null) {
            damage.m_22120_(DevastatorSkill.DEVASTATOR);
        } else {
            // The attack bonus is getAttack(EP) times 1.5, added flat; if getAttack returned 10,
            // the attribute would gain 15 on top of its base of 20.
            damage.m_22118_(new AttributeModifier(DevastatorSkill.DEVASTATOR, "DevastatorAttack", DevastatorSkill.getAttack(EP)*1.5, AttributeModifier.Operation.ADDITION));
        }

        AttributeInstance speed = Objects.requireNonNull(this.m_21051_(Attributes.f_22279_));
        if (speed.m_22111_(DevastatorSkill.DEVASTATOR) != null) {
            speed.m_22120_(DevastatorSkill.DEVASTATOR);
        } else {
            // The speed bonus is getSpeed(EP) divided by 200, added flat: a getter value of 10
            // adds 0.05 to the base of 0.2, giving 0.25.
            speed.m_22118_(new AttributeModifier(DevastatorSkill.DEVASTATOR, "DevastatorSpeed", DevastatorSkill.getSpeed(EP)/200.0, AttributeModifier.Operation.ADDITION));
        }

    }

    @Nullable
    private ManasSkillInstance getDevastator() {
        Optional<ManasSkillInstance> skill = SkillAPI.getSkillsFrom(this).getSkill((ManasSkill)SkillAPI.getSkillRegistry().getValue(TrSkills.DEVASTATOR));
        if (skill.isEmpty()) {
            return null;
        } else {
            // A held skill that fails canInteractSkill(this) is treated as absent, so callers get
            // null in both cases.
            return !skill.get().canInteractSkill(this) ? null : skill.get();
        }
    }
}
