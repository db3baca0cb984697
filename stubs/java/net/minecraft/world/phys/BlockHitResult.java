// Stand-in for Minecraft's BlockHitResult: where a look or click hit a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(Vec3 getLocation, Direction getDirection, BlockPos getBlockPos, boolean isInside) implements HitResult {
    @Override
    public Type getType() {
        return Type.BLOCK;
    }
}
