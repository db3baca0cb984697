// Stand-in for Minecraft's FeaturePlaceContext: where a feature is being placed.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record FeaturePlaceContext<C extends FeatureConfiguration>(WorldGenLevel level, RandomSource random, BlockPos origin, C config) {
}
