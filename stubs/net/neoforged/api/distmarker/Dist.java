// Stand-in for NeoForge, which no registry serves: only what traddon calls, written from its callers.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
