/*
 * A bird's nest; GENERATED marks nests placed by world generation. It needs solid ground.
 */
package alabaster.hearthandharvest.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * A nest carrying one GENERATED flag, false by default, that can stand only on a block whose top
 * face is sturdy.
 */
public class NestBlock extends Block {
    public static final BooleanProperty GENERATED = BooleanProperty.create("generated");

    public NestBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(GENERATED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(GENERATED);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // The check looks at the upward face of the block below, so partial blocks without a full
        // top face fail it.
        return level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP);
    }
}
