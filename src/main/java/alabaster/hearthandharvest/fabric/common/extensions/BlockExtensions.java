/*
 * Decides whether a soil block supports a plant and answers in three states, so it can claim a
 * case or leave it to the usual rules. Only the soil state and the plant state affect the answer.
 */
package alabaster.hearthandharvest.fabric.common.extensions;

import alabaster.hearthandharvest.fabric.common.util.TriState;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.registry.ModBlocks;

/** Hooks for custom {@link Block}s. */
public final class BlockExtensions {
    private BlockExtensions() {}

    /**
     * {@return whether the soil supports the plant at {@code soilPosition}}
     *
     * @param soil           The soil block state
     * @param level          The level
     * @param soilPosition   The soil's position
     * @param facing         The side that a neighbouring plant just called this block for
     * @param plant          The plant that wishes to be planted
     */
    public static TriState canSustainPlant(BlockState soil, BlockGetter level, BlockPos soilPosition, Direction facing, BlockState plant) {
        // Rich soil farmland always accepts any block that is a CropBlock, for example wheat.
        if (soil.is(ModBlocks.RICH_SOIL_FARMLAND.get()) && plant.getBlock() instanceof CropBlock) {
            return TriState.TRUE;
        }

        // DEFAULT claims neither yes nor no, so any other soil and plant pair keeps the normal
        // placement rules.
        return TriState.DEFAULT;
    }
}
