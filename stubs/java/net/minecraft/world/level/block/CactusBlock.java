// Stand-in for Minecraft's CactusBlock: stands on sand or more cactus.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class CactusBlock extends Block {
    public CactusBlock(Properties properties) {
        super(properties);
    }

    /**
     * Checks only the block below; Minecraft also rejects solid blocks beside the cactus and
     * accepts red sand.
     */
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        return below.is(this) || below.is(Blocks.SAND);
    }
}
