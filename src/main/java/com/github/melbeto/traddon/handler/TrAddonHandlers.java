package com.github.melbeto.traddon.handler;

public class TrAddonHandlers {
    /**
     * Single entry point for event listeners; call once, or listeners register twice.
     */
    public static void init() {
        DeathHandler.init();
    }
}
