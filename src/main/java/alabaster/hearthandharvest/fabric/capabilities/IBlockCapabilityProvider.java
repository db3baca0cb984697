/*
 * Callback that produces a capability for a block position from the level, the block state, an
 * optional block entity and a query context, or returns null when it offers none.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Functional interface for custom capability providers that consult the
 * {@code BlockEntity} and {@link BlockState} present on a block.
 */
@FunctionalInterface
public interface IBlockCapabilityProvider<T, C> {
    @Nullable
    T getCapability(Level level, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, C context);
}
