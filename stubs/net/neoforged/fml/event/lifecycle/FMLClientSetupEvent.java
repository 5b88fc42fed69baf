// Stand-in for NeoForge, which no registry serves: only what traddon calls, written from its callers.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
