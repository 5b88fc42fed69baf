/*
 * A press that passes the m_41619_ check on m_21205_ pays aura, targets an entity within reach and
 * hits it with split physical and spiritual damage. The damage grows with the aura paid and, once
 * the art is mastered, with the user's EP. Knockback, a swing, a sound and a mastery point follow
 * each hit that finds a target. Mastering the art grants the spiritual attack nullification
 * resistance when learning it succeeds.
 */
package com.github.melbeto.traddon.ability.battlewill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.battlewill.Battewill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public class HolyDemolisherFistArt extends Battewill {
    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("tensura", "textures/battlewill/melee/roaring_lion_punch.png");
    }

    @Override
    public double learningCost() {
        return 2000;
    }

    @Override
    public double auraCost(LivingEntity entity, ManasSkillInstance instance) {
        // Fixed at 10 and reused as the divisor in onPressed, so every 10 aura paid adds 1 to the
        // damage multiplier.
        return 10;
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        if (entity.m_21205_().m_41619_()) {
            // Non-players pay the full cap (2000, or 4000 once mastered). Players pay 10% of their
            // current aura up to that cap, e.g. a mastered player with 15000 aura pays min(1500,
            // 4000) = 1500.
            double maxCost = instance.isMastered(entity) ? 4000 : 2000;
            double cost = maxCost;
            if (entity instanceof Player player) cost = Math.min(TensuraPlayerCapability.getAura(player) * 0.10, cost);
            // Aura is checked before any target is searched for, so this check runs even when no
            // target is found.
            if (SkillHelper.outOfAura(entity, cost)) return;
            // Reach is the entity's ATTACK_RANGE attribute value plus 3.
            double range = 3 + entity.m_21133_(ForgeMod.ATTACK_RANGE.get());
            LivingEntity target = SkillHelper.getTargetingEntity(entity, range, false);
            if (target == null) return;
            Level level = entity.m_9236_();
            // EP divided by 10000 only when mastered, else 0; e.g. 50000 EP gives 5.
            float spiritualMultiplier = (float) (instance.isMastered(entity) ? TensuraEPCapability.getEP(entity) / 10000 : 0);
            // Continuing the example, 1500 / 10 + 5 = 155, which also sets the knockback to 0.015
            // * 155 = 2.325.
            float multiplier = (float) (cost / auraCost(entity, instance)) + spiritualMultiplier;
            DamageSource physicalDamage = DamageSourceHelper.addSkillAndCost(DamageSource.m_19370_(entity), 0, instance);
            DamageSource spiritualDamage = DamageSourceHelper.addSkillAndCost(TensuraDamageSources.genericMagic(entity), 0, instance);
            DamageSourceHelper.dealSplitDamage(target, physicalDamage, 0.5f, spiritualDamage, multiplier);
            // An unmastered use passes a multiplier of 0 here, because this extra spiritual hit
            // uses only the EP term.
            DamageSourceHelper.directSpiritualHurt(target, entity, spiritualDamage, spiritualMultiplier);
            SkillHelper.knockBack(entity, target, 0.015f * multiplier);
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11913_, SoundSource.NEUTRAL, 1.0F, 1.0F);
            this.addMasteryPoint(instance, entity);
        }
    }

    @Override
    public void onSkillMastered(ManasSkillInstance instance, LivingEntity entity) {
        SkillStorage storage = SkillAPI.getSkillsFrom(entity);
        ManasSkill manipulation = ResistanceSkills.SPIRITUAL_ATTACK_NULLIFICATION.get();
        ManasSkillInstance newInstance = new TensuraSkillInstance(manipulation);
        newInstance.setMastery(0);
        // The new instance starts at mastery 0, and the gold chat notice is sent to players only
        // when learnSkill reports success.
        if (storage.learnSkill(newInstance)) {
            if (entity instanceof Player player) player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{manipulation.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
        }
    }
}
