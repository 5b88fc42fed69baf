package com.github.melbeto.traddon.proxy;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;

/**
 * Base proxy with empty lifecycle hooks; subclasses override the ones they need.
 */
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
