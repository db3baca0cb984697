// Stand-in for Minecraft's block state model set: the baked model of each block state.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockStateModelSet {
    BlockStateModel get(BlockState state);
}
