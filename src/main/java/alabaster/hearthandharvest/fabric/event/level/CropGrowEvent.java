/*
 * Crop growth events. Pre is fired before a crop grows; its result forces growth (GROW), blocks
 * it (DO_NOT_GROW) or leaves the natural roll to decide (DEFAULT).
 */
package alabaster.hearthandharvest.fabric.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class CropGrowEvent extends BlockEvent {
    protected CropGrowEvent(Level level, BlockPos pos, BlockState state) {
        super(level, pos, state);
    }

    public static class Pre extends CropGrowEvent {
        private Result result = Result.DEFAULT;

        public Pre(Level level, BlockPos pos, BlockState state) {
            super(level, pos, state);
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public enum Result {
            GROW, DEFAULT, DO_NOT_GROW
        }
    }
}
