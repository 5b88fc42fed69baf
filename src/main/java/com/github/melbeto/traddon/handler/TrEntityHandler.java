/*
 * Empty class registered as a subscriber on the mod event bus.
 */
package com.github.melbeto.traddon.handler;

import net.neoforged.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "traddon", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TrEntityHandler {
}
