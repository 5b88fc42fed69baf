// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.entity.projectile.magic;

import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.entity.projectile.TensuraFlyingProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SeveranceCutterProjectile extends TensuraFlyingProjectile {
    /**
     * This type is built but never registered, unlike the game mod's projectile type, which its
     * entity registry holds.
     */
    private static final EntityType<SeveranceCutterProjectile> TYPE = EntityType.Builder
            .of((type, level) -> new SeveranceCutterProjectile(level, null), MobCategory.MISC).sized(0.5F, 0.5F).build("severance_cutter");

    public SeveranceCutterProjectile(Level level, @Nullable LivingEntity owner) {
        super(TYPE, level, TensuraDamageTypes.SEVERANCE);
        setOwner(owner);
    }
}
