package com.github.melbeto.traddon.handler;

import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge game event bus, not the mod bus.
 */
@Mod.EventBusSubscriber(modid = "traddon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OnTickHandler {

}
