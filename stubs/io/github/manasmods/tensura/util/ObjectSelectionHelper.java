// Stand-in for the game mod (io.github.manasmods.tensura), which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.tensura.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class ObjectSelectionHelper {
    /**
     * Traces from the entity's eyes along its look: the first solid block within range, or the
     * block at the end of the range when none is met.
     */
    public static BlockHitResult getPlayerPOVHitResult(Level level, Entity entity, ClipContext.Fluid fluid, double range) {
        Vec3 look = entity.getLookAngle();
        BlockPos pos = null;
        for (double distance = 0; distance <= range; distance += 0.05) {
            pos = BlockPos.containing(entity.getX() + look.x() * distance, entity.getEyeY() + look.y() * distance, entity.getZ() + look.z() * distance);
            if (!level.isEmptyBlock(pos)) break;
        }
        return new BlockHitResult(pos);
    }
}
