// Stand-in for Minecraft's biome colours: the stand-in world has no biomes, so every place has the plains foliage and grass colours.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;

public final class BiomeColors {
    private BiomeColors() {
    }

    public static int getAverageFoliageColor(BlockAndTintGetter level, BlockPos pos) {
        return 0x77AB2F;
    }

    public static int getAverageGrassColor(BlockAndTintGetter level, BlockPos pos) {
        return 0x91BD59;
    }
}
