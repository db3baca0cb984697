/*
 * A sprinkler; its block entity holds the water tank and its reach.
 */
package alabaster.hearthandharvest.common.block;

import alabaster.hearthandharvest.common.block.entity.SprinklerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SprinklerBlock extends Block implements EntityBlock {
    public SprinklerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SprinklerBlockEntity(pos, state);
    }
}
