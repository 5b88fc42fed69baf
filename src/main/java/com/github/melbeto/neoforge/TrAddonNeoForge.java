/*
 * NeoForge entry point: the loader finds this class by the shared mod id and builds it, which runs
 * the common setup once.
 */
package com.github.melbeto.neoforge;

import com.github.melbeto.traddon.TrAddon;

import net.neoforged.fml.common.Mod;

@Mod(TrAddon.MOD_ID)
public final class TrAddonNeoForge {
    public TrAddonNeoForge() {
        TrAddon.init();
    }
}
