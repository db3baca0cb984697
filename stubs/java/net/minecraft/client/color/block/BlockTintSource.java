// Stand-in for Minecraft's block tint source: the colour a tint index takes at a place, or outside a level.
package net.minecraft.client.color.block;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockTintSource {
    int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos pos);

    default int color(BlockState state) {
        return -1;
    }
}
