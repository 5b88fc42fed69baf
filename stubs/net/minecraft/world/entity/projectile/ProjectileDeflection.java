// Stand-in for Minecraft, which no registry serves: only what traddon calls, written from its callers.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public interface ProjectileDeflection {
    ProjectileDeflection NONE = (projectile, entity) -> { };

    void deflect(Projectile projectile, Entity entity);
}
