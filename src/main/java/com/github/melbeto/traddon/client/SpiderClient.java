/*
 * Empty class that the mod bus picks up on the physical client only.
 */
package com.github.melbeto.traddon.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "traddon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SpiderClient {

}
