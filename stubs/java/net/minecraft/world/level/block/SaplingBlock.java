// Stand-in for Minecraft's SaplingBlock: at stage 1, bone meal or a random tick grows it into a tree (a log, in this stand-in).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Only bone meal advances it, because randomTick is not overridden, unlike Minecraft; stage 1 then
 * becomes one oak log, not a tree.
 */
public class SaplingBlock extends Block implements BonemealableBlock {
    public SaplingBlock(Properties properties) {
        super(properties.randomTicks());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.STAGE);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        if (state.getValue(BlockStateProperties.STAGE) == 0) {
            level.setBlock(pos, state.setValue(BlockStateProperties.STAGE, 1), UPDATE_CLIENTS);
        } else {
            level.setBlock(pos, Blocks.OAK_LOG.defaultBlockState(), UPDATE_ALL);
        }
    }
}
