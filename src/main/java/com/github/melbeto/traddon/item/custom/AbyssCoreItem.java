/*
 * Implements a single-stack consumable that changes a slime player, or a metal slime player when
 * the config allows it, into the dark slime race. m_7203_ starts a use only when the
 * abyssCoreEnabled config flag is on and the item has no cooldown. m_5929_ spawns particles around
 * the user. On release, m_5551_ works out how long the item was held and checks the race before
 * calling evolve. evolve applies the cooldown, uses up the stack and plays effects only when the
 * race change reports success.
 */
package com.github.melbeto.traddon.item.custom;

import com.github.melbeto.traddon.config.TrConfig;
import com.github.melbeto.traddon.race.TrRaceHelper;
import com.github.melbeto.traddon.registry.race.TrRaces;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.item.TensuraCreativeTab;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.TensuraRarity;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.IForgeRegistry;

import org.jetbrains.annotations.NotNull;

public class AbyssCoreItem extends Item {

    public AbyssCoreItem() {
        super(new Item.Properties()
                .m_41491_(TensuraCreativeTab.MISCELLANEOUS)
                .m_41497_(TensuraRarity.UNIQUE)
                .m_41487_(1));
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // The 10000 is the base that m_5551_ subtracts pTimeLeft from. A release with pTimeLeft
        // 9990 gives useTicks 10, the smallest value that leads to an evolution attempt.
        return 10000;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand pHand) {
        ItemStack stack = player.m_21120_(pHand);
        // With the config flag off, the stack comes back with a fail result and no use starts, so
        // nothing further runs.
        if (!TrConfig.INSTANCE.racesConfig.abyssCoreEnabled.get()) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // The cooldown that evolve sets after a success stops a new use from starting until it
        // runs out.
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResultHolder.m_19100_(stack);
        } else {
            player.m_6672_(pHand);
            return InteractionResultHolder.m_19096_(stack);
        }
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        TensuraParticleHelper.addServerParticlesAroundSelf(pLivingEntity, ParticleTypes.f_123809_);
    }

    @Override
    public void m_5551_(@NotNull ItemStack pStack, @NotNull Level level, @NotNull LivingEntity entity, int pTimeLeft) {
        // The body runs only when m_5776_ is false. The ServerPlayer check below further limits
        // the work to server-side players.
        if (!level.m_5776_()) {
            int useTicks = this.m_8105_(pStack) - pTimeLeft;
            // A release held for fewer than 10 ticks, or by a non-player, does nothing at all, not
            // even the refusal message.
            if (useTicks >= 10 && entity instanceof ServerPlayer player) {
                // A metal slime may evolve only while metalToDark is enabled, and a plain slime
                // always may. Any other race, including a metal slime with the flag off, gets the
                // red not-allowed message.
                if (TensuraPlayerCapability.getRace(player) == TensuraRaces.METAL_SLIME.get() && TrConfig.INSTANCE.racesConfig.metalToDark.get()) {   // Check if player can use
                    evolve(entity, pStack);
                } else if (TensuraPlayerCapability.getRace(player) == TensuraRaces.SLIME.get()) {
                    evolve(entity, pStack);
                } else {
                    player.m_5661_(Component.m_237110_("tensura.item.scroll_not_allowed", new Object[]{pStack.m_41786_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                }
            }
        }
    }

    public void evolve (LivingEntity entity, ItemStack pStack) {
        // TrRaceHelper.evolveRace decides success. When it returns false, the cooldown, the stack
        // shrink and the effects are all skipped, so the item is kept.
        if (entity instanceof ServerPlayer player && TrRaceHelper.evolveRace(player, (Race) ((IForgeRegistry) TensuraRaces.RACE_REGISTRY.get()).getValue(TrRaces.DARK_SLIME), true)) {
            // This 2400-tick cooldown is what m_7203_ checks before it lets another use start.
            player.m_36335_().m_41524_(pStack.m_41720_(), 2400);
            pStack.m_41774_(1);

            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);

            TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123767_, 1.0D);
            TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123767_, 2.0D);
            TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123747_, 1.0D);
        }
    }
}
