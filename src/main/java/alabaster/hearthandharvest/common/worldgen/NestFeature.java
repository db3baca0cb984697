/*
 * A world-generation feature that places a single nest block at the feature origin. It gives up
 * and returns false when the config switch is off, when the target block cannot be replaced or
 * holds fluid, or when the nest could not survive there. Otherwise it places the nest and returns
 * true.
 */
package alabaster.hearthandharvest.common.worldgen;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.common.block.NestBlock;
import alabaster.hearthandharvest.common.registry.HHModBlocks;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class NestFeature extends Feature<NoneFeatureConfiguration> {
    public NestFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        if (!Config.GENERATE_NESTS.get()) {
            return false;
        }
        WorldGenLevel level = ctx.level();
        BlockPos pos = ctx.origin();
        BlockState existing = level.getBlockState(pos);
        // Both checks are needed because a replaceable block can still be waterlogged; placing
        // there would drop the fluid.
        if (!existing.canBeReplaced() || !existing.getFluidState().isEmpty()) {
            return false;
        }
        // GENERATED is set to true so a worldgen nest can be told apart from one placed by other
        // means.
        BlockState nest = HHModBlocks.NEST.get().defaultBlockState().setValue(NestBlock.GENERATED, true);
        if (!nest.canSurvive(level, pos)) {
            return false;
        }
        // UPDATE_CLIENTS alone sends the change to clients without triggering neighbour updates
        // during generation.
        level.setBlock(pos, nest, Block.UPDATE_CLIENTS);
        return true;
    }
}
