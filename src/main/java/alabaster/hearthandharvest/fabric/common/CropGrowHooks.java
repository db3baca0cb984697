/*
 * Turns a crop growth decision into a CropGrowEvent.Pre that listeners can override. roll adapts
 * an integer random roll to canCropGrow, which posts the event and merges its result with the
 * natural outcome.
 */
package alabaster.hearthandharvest.fabric.common;

import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.level.CropGrowEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Hooks that fire {@link CropGrowEvent} for crop growth. */
public final class CropGrowHooks {
    private CropGrowHooks() {
    }

    /**
     * Fires {@link CropGrowEvent.Pre} and resolves the event against the natural growth roll.
     */
    public static boolean canCropGrow(Level level, BlockPos pos, BlockState state, boolean def) {
        CropGrowEvent.Pre event = new CropGrowEvent.Pre(level, pos, state);
        HHEvents.cropGrowPre(event);
        // && binds before ||, so this reads GROW or (DEFAULT and def): GROW forces growth, DEFAULT
        // keeps the natural answer, and any other result blocks growth.
        return event.getResult() == CropGrowEvent.Pre.Result.GROW
                || event.getResult() == CropGrowEvent.Pre.Result.DEFAULT && def;
    }

    /**
     * Routes a growth roll through the {@link CropGrowEvent.Pre} gate. A roll of {@code 0} counts as a
     * natural success; the result is {@code 0} when the crop may grow and {@code 1} otherwise.
     */
    public static int roll(Level level, BlockPos pos, BlockState state, int roll) {
        // Example: roll 0 with DEFAULT gives 0, roll 5 with DEFAULT gives 1, and roll 5 with GROW
        // gives 0.
        return canCropGrow(level, pos, state, roll == 0) ? 0 : 1;
    }
}
