/*
 * An intrinsic haki that cycles through modes 1 to 6. Mode 1 alternates a coat effect on each
 * press, and modes 2 to 6 act only while held. Holding charges magicules every 20 ticks, adds
 * mastery every 100 ticks and calls the static activateDemonLordHaki on each accepted tick. That
 * method gathers nearby living entities using a 15.0 margin and compares the caster's scaled EP
 * with each target's EP to apply fear and a push. It then deals config-based damage whose source
 * and side effect depend on the mode. Scrolling in the held modes passes the delta to
 * HakiSkill.changeEPUsed.
 */
package com.github.melbeto.traddon.ability.skill.intrinsic;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.HakiSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.config.TensuraConfig;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.network.play2client.RequestFxSpawningPacket;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;

import java.util.Iterator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public class DragonSpiritHakiSkill extends Skill {
    public DragonSpiritHakiSkill() {
        super(SkillType.INTRINSIC);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("tensura", "textures/skill/extra/demon_lord_haki.png");
    }

    public double learningCost() {
        return 500000.0;
    }

    public int modes() {
        return 5;
    }

    /**
     * Cycles 1 to 6 with wraparound: forward from 6 returns to 1, reverse from 1 returns to 6, and
     * reverse from 3 gives 2.
     */
    public int nextMode(LivingEntity entity, TensuraSkillInstance instance, boolean reverse) {
        return reverse ? instance.getMode() == 1 ? 6 : instance.getMode() - 1 : instance.getMode() == 6 ? 1 : instance.getMode() + 1;
    }

    public Component getModeName(int mode) {
        MutableComponent modeName;
        switch (mode) {
            case 1:
                modeName = Component.m_237115_("tensura.skill.mode.haki.coat");
                break;
            case 2:
                modeName = Component.m_237115_("tensura.skill.mode.haki.release");
                break;
            case 3:
                modeName = Component.m_237115_("traddon.skill.mode.haki.fire");
                break;
            case 4:
                modeName = Component.m_237115_("traddon.skill.mode.haki.water");
                break;
            case 5:
                modeName = Component.m_237115_("traddon.skill.mode.haki.earth");
                break;
            case 6:
                modeName = Component.m_237115_("traddon.skill.mode.haki.wind");
                break;
            // Any mode outside 1 to 6 falls to this default component.
            default:
                modeName = Component.m_237119_();
        }

        return modeName;
    }

    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        // Only mode 1 reacts to a press; the other modes are driven through onHeld.
        if (instance.getMode() == 1) {
            // Presses alternate between two branches. The first pays magicules and applies
            // HAKI_COAT for 2400 ticks at amplifier 3. The else branch calls m_21195_ on HAKI_COAT
            // and charges nothing. Both play the same sound.
            if (!entity.m_21023_((MobEffect)TensuraMobEffects.HAKI_COAT.get())) {
                if (SkillHelper.outOfMagicule(entity, instance)) {
                    return;
                }

                entity.m_7292_(new MobEffectInstance((MobEffect)TensuraMobEffects.HAKI_COAT.get(), 2400, 3, false, false, false));
                entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12052_, SoundSource.PLAYERS, 1.0F, 1.0F);
            } else {
                entity.m_21195_((MobEffect)TensuraMobEffects.HAKI_COAT.get());
                entity.m_9236_().m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12052_, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }
    }

    public boolean onHeld(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
        // Returning false in mode 1 means holding has no effect in coat mode.
        if (instance.getMode() == 1) {
            return false;
        } else if (heldTicks % 20 == 0 && SkillHelper.outOfMagicule(entity, instance)) {
            return false;
        } else {
            // Mastery arrives at ticks 100, 200 and so on; the heldTicks > 0 test excludes tick 0.
            if (heldTicks % 100 == 0 && heldTicks > 0) {
                this.addMasteryPoint(instance, entity);
            }

            activateDemonLordHaki(instance, entity, heldTicks);
            return true;
        }
    }

    /**
     * Runs once per accepted held tick. The sound plays every call, but the demon_lord_haki effect
     * packet goes to the caster and clients tracking it only on even ticks.
     */
    public static void activateDemonLordHaki(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
        entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 1.0F, 1.0F);
        if (heldTicks % 2 == 0) {
            TensuraNetwork.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> {
                return entity;
            }), new RequestFxSpawningPacket(new ResourceLocation("tensura:demon_lord_haki"), entity.m_19879_(), 0.0, 1.0, 0.0, true));
        }

        // The filter removes the caster itself and applies the m_6084_ and m_7307_ checks, so only
        // the remaining entities are affected.
        List<LivingEntity> list = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(15.0), (living) -> {
            return !living.m_7306_(entity) && living.m_6084_() && !living.m_7307_(entity);
        });
        if (!list.isEmpty()) {
            // A missing tag or a stored scale of 0 means full strength, and other values are
            // capped at 1, so a scale of 0.4 makes ownerEP 40% of the caster's EP.
            double scale = instance.getTag() == null ? 0.0 : instance.getTag().m_128459_("scale");
            scale = scale == 0.0 ? 1.0 : Math.min(scale, 1.0);
            double ownerEP = TensuraEPCapability.getEP(entity) * scale;
            Iterator<LivingEntity> iterator = list.iterator();

            while (iterator.hasNext()) {
                LivingEntity target = iterator.next();
                // Players with the m_150110_().f_35934_ flag set are skipped entirely and take
                // neither fear nor damage.
                if (target instanceof Player player && player.m_150110_().f_35934_) {
                    continue;
                }

                double otherEP = TensuraEPCapability.getEP(target);
                // A target with 0 EP makes this ratio infinite, which the int cast below turns
                // into Integer.MAX_VALUE.
                double epRatio = ownerEP / otherEP;
                // Fear applies only above a ratio of 2, and the negated test also lets a NaN ratio
                // (0 over 0) through, whose cast gives 0. The base level is ratio / 2 - 1
                // truncated, so ratio 6 gives 2 and ratio 3 gives 0.
                if (!(epRatio <= 2.0)) {
                    int fearLevel = (int)(epRatio * 0.5 - 1.0);
                    // Targets without this skill get double the base fear, capped by config; the
                    // doubling is done in long so the saturated level of a zero-EP target stays
                    // positive.
                    // Targets holding it at a ratio of at least 1 receive the configured maximum
                    // instead.
                    if (!SkillAPI.getSkillsFrom(target).getLearnedSkills().contains(SkillAPI.getSkillRegistry().getValue(new ResourceLocation("traddon:dragon_spirit_haki"))) || !(epRatio >= 1.0)) {
                        fearLevel = (int)Math.min(fearLevel * 2L, (Integer)TensuraConfig.INSTANCE.mobEffectConfig.maxFear.get());
                    } else {
                        fearLevel = (Integer)TensuraConfig.INSTANCE.mobEffectConfig.maxFear.get();
                    }

                    SkillHelper.checkThenAddEffectSource(target, entity, (MobEffect)TensuraMobEffects.FEAR.get(), 200, fearLevel);
                    // The final fear level is also passed to hakiPush.
                    HakiSkill.hakiPush(target, entity, fearLevel);
                }

                // A config value of 0 or less is a flat amount, so -8 deals 8 whatever the EP. A
                // positive value is multiplied by the ratio, so 10 at ratio 3 deals 30. Every
                // listed target is damaged, whether or not fear was applied.
                float damage = (float) ((Integer) TrConfig.INSTANCE.skillsConfig.DragonSpiritHakiDamage.get() <= 0.0 ? Math.abs(((Integer) TrConfig.INSTANCE.skillsConfig.DragonSpiritHakiDamage.get())) : epRatio * ((Integer) TrConfig.INSTANCE.skillsConfig.DragonSpiritHakiDamage.get()));
                TensuraDamageSource source;
                // Mode 1 never reaches this switch through onHeld, and an unmatched mode deals no
                // damage.
                switch (instance.getMode()) {
                    case 2:
                        // The ignore-resistance value is the held tick count, so it grows the
                        // longer the haki is held.
                        source = DamageSourceHelper.turnTensura(TensuraDamageSources.fear(entity)).setIgnoreBarrier(1.0F).setIgnoreResistance((float)heldTicks);
                        target.m_6469_(source, damage);
                        break;
                    // Modes 3 to 6 share an elemental source built with 5000.0 and a barrier
                    // ignore of 1.0. Before damaging, each applies its own extra: m_20254_(10),
                    // CHILL or BURDEN for 200 ticks at level 1, or a hakiPush of 20.
                    case 3:
                        target.m_20254_(10);
                        source = DamageSourceHelper.turnTensura(TensuraDamageSources.elementalAttack("tensura.fire_attack", entity, 5000.0, instance, false)).setIgnoreBarrier(1.0F);
                        target.m_6469_(source, damage);
                        break;
                    case 4:
                        SkillHelper.checkThenAddEffectSource(target, entity, (MobEffect)TensuraMobEffects.CHILL.get(), 200, 1);
                        source = DamageSourceHelper.turnTensura(TensuraDamageSources.elementalAttack("tensura.water_attack", entity, 5000.0, instance, false)).setIgnoreBarrier(1.0F);
                        target.m_6469_(source, damage);
                        break;
                    case 5:
                        SkillHelper.checkThenAddEffectSource(target, entity, (MobEffect)TensuraMobEffects.BURDEN.get(), 200, 1);
                        source = DamageSourceHelper.turnTensura(TensuraDamageSources.elementalAttack("tensura.earth_attack", entity, 5000.0, instance, false)).setIgnoreBarrier(1.0F);
                        target.m_6469_(source, damage);
                        break;
                    case 6:
                        HakiSkill.hakiPush(target, entity, 20);
                        source = DamageSourceHelper.turnTensura(TensuraDamageSources.elementalAttack("tensura.wind_attack", entity, 5000.0, instance, false)).setIgnoreBarrier(1.0F);
                        target.m_6469_(source, damage);
                }
            }
        }

    }

    public void onScroll(ManasSkillInstance instance, LivingEntity entity, double delta) {
        // Coat mode ignores scrolling.
        if (instance.getMode() != 1) {
            HakiSkill.changeEPUsed(instance, entity, delta);
        }
    }
}
