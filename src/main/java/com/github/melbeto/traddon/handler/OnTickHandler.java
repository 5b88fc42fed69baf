package com.github.melbeto.traddon.handler;

import net.neoforged.fml.common.Mod;

/**
 * Registered on the game event bus, not the mod bus.
 */
@Mod.EventBusSubscriber(modid = "traddon", bus = Mod.EventBusSubscriber.Bus.GAME)
public class OnTickHandler {

}
