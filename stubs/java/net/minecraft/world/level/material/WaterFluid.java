// Stand-in for Minecraft's WaterFluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class WaterFluid extends FlowingFluid {
    @Override
    protected BlockState createLegacyBlock(FluidState state) {
        // Ignores the state's level, which Minecraft copies.
        return Blocks.WATER.defaultBlockState();
    }
}
