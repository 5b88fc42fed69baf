/*
 * Base proxy whose constructor and four lifecycle hooks (preInit with the mod event bus, common,
 * client and dedicated-server setup) all do nothing; subclasses may override them.
 */
package com.github.melbeto.traddon.proxy;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLDedicatedServerSetupEvent;

public class CommonProxy {

    public CommonProxy() {

    }

    public void preInit(IEventBus modEventBus) {
    }

    public void init(FMLCommonSetupEvent event) {
    }

    public void clientSetup(FMLClientSetupEvent e) {
    }

    public void serverSetup(final FMLDedicatedServerSetupEvent e) {
    }
}
