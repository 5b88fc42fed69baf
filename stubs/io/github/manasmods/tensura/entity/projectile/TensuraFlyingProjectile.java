// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.entity.projectile;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.EntityEvents;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A magic projectile that flies straight for up to five seconds and hurts the first living
 * entity, other than its owner, that it meets and whose skills do not let it pass.
 */
public abstract class TensuraFlyingProjectile extends Projectile {
    private final DamageType damageType;
    private Vec3 motion = new Vec3(0, 0, 0);
    private float speed = 1;
    private float damage;
    private float size = 0.5F;

    protected TensuraFlyingProjectile(EntityType<?> type, Level level, DamageType damageType) {
        super(type, level);
        this.damageType = damageType;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setSkill(LivingEntity owner, ManasSkillInstance instance, ManasSkill skill, int mode) {
        setOwner(owner);
    }

    /**
     * Starts at the shooter's eyes, flying where it looks.
     */
    public void setPosAndShoot(LivingEntity shooter) {
        setPos(shooter.getX(), shooter.getEyeY(), shooter.getZ());
        motion = shooter.getLookAngle().scale(speed);
    }

    public void setPosDirection(LivingEntity shooter, PositionDirection direction) {
        setPos(shooter.getX(), shooter.getEyeY(), shooter.getZ());
    }

    /**
     * Minecraft stores an entity's box with its feet at the box's bottom, and setPos moves it;
     * this stub builds a fresh cube of side size centred on the position on each call.
     */
    @Override
    public AABB getBoundingBox() {
        return new AABB(getX(), getY(), getZ(), getX(), getY(), getZ()).inflate(size / 2);
    }

    @Override
    public void tick() {
        super.tick();
        if (tickCount > 100) {
            discard();
            return;
        }
        double x = getX(), y = getY(), z = getZ();
        setPos(x + motion.x(), y + motion.y(), z + motion.z());
        if (!isNoGravity()) motion = new Vec3(motion.x(), motion.y() - 0.03, motion.z());
        AABB path = new AABB(x, y, z, getX(), getY(), getZ()).inflate(size / 2);
        for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class, path, e -> e != getOwner())) {
            Changeable<EntityEvents.ProjectileHitResult> result = Changeable.of(EntityEvents.ProjectileHitResult.DEFAULT);
            for (ManasSkillInstance instance : SkillAPI.getSkillsFrom(target).getLearnedSkills()) {
                instance.getSkill().onProjectileHit(instance, target, new EntityHitResult(target), this, Changeable.of(ProjectileDeflection.NONE), result);
            }
            if (result.get() == EntityEvents.ProjectileHitResult.PASS) continue;
            target.hurt(new DamageSource(damageType, this, getOwner()), damage);
            discard();
            return;
        }
    }

    public enum PositionDirection {
        MIDDLE
    }
}
