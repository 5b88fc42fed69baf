/*
 * Runs after MetalSlimeRace.getNextEvolutions has built its list and appends the dark slime race
 * to it. Metal slimes therefore see dark slime alongside their existing evolution options.
 */
package com.github.melbeto.traddon.mixin;

import com.github.melbeto.traddon.registry.race.TrRaces;
import com.github.manasmods.tensura.race.slime.MetalSlimeRace;
import com.github.manasmods.tensura.registry.race.TensuraRaces;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.IForgeRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MetalSlimeRace.class)
public abstract class MetalSlimeNextEvoMixin {
    @Inject(method = "getNextEvolutions", at = @At("RETURN"), cancellable = true, remap = false)
    protected void getNextEvolutions(Player player, CallbackInfoReturnable<List> cir) {
        List list = cir.getReturnValue();
        // The returned list is changed in place, so it must be mutable. The race is added without
        // any duplicate check.
        list.add(((IForgeRegistry) TensuraRaces.RACE_REGISTRY.get()).getValue(TrRaces.DARK_SLIME));
        cir.setReturnValue(list);

    }
}
