/*
 * Carries a tree decorator context, the block positions to change and a replaceable StateProvider
 * that maps a random source and position to a block state. Handlers can swap the provider through
 * setStateProvider, and getStateProvider returns whichever one was set last. The positions list is
 * handed back as given, so changes made through the getter reach the list the event was built
 * with.
 */
package alabaster.hearthandharvest.fabric.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;

public class AlterGroundEvent {
    private final TreeDecorator.Context ctx;
    private final List<BlockPos> positions;
    private StateProvider provider;

    public AlterGroundEvent(TreeDecorator.Context ctx, List<BlockPos> positions, StateProvider provider) {
        this.ctx = ctx;
        this.positions = positions;
        this.provider = provider;
    }

    public TreeDecorator.Context getContext() {
        return ctx;
    }

    public List<BlockPos> getPositions() {
        return positions;
    }

    public StateProvider getStateProvider() {
        return provider;
    }

    public void setStateProvider(StateProvider provider) {
        this.provider = provider;
    }

    @FunctionalInterface
    public interface StateProvider {
        BlockState getState(RandomSource random, BlockPos pos);
    }
}
