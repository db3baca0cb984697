/*
 * A sprinkler's water tank and reach: it waters a square of radius 2 and rests while powered by
 * redstone.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.fabric.fluids.FluidStack;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SprinklerBlockEntity extends BlockEntity {
    public FluidStack tank = FluidStack.EMPTY;

    public SprinklerBlockEntity(BlockPos pos, BlockState state) {
        super(HHModBlockEntities.SPRINKLER.get(), pos, state);
    }

    public int getRadius() {
        return 2;
    }

    public boolean isResting() {
        return level != null && level.hasNeighborSignal(worldPosition);
    }
}
