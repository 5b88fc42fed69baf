// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.entity.projectile;

/**
 * How a projectile is turned away; nothing here turns one away.
 */
public interface ProjectileDeflection {
    ProjectileDeflection NONE = new ProjectileDeflection() { };
}
