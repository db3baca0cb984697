// Stand-in for Minecraft's AlterGroundDecorator: turns the dirt and grass around a tree's base into the provider's block.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class AlterGroundDecorator extends TreeDecorator {
    private final BlockStateProvider provider;

    public AlterGroundDecorator(BlockStateProvider provider) {
        this.provider = provider;
    }

    @Override
    public void place(Context context) {
        if (context.logs().isEmpty()) {
            return;
        }
        // Logs only: Minecraft also uses the tree's roots and places several circles per base
        // block, some at random offsets, instead of this one square without its corners.
        int baseY = context.logs().getFirst().getY();
        context.logs().stream().filter(log -> log.getY() == baseY).forEach(log -> {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    if (Math.abs(x) != 2 || Math.abs(z) != 2) {
                        placeBlockAt(context, log.offset(x, 0, z));
                    }
                }
            }
        });
    }

    private void placeBlockAt(Context context, BlockPos pos) {
        for (int dy = 2; dy >= -3; dy--) {
            BlockPos at = pos.above(dy);
            // Only dirt and grass blocks match here; Minecraft accepts the whole dirt tag, such as
            // podzol or mycelium.
            if (context.level().isStateAtPosition(at, state -> state.is(Blocks.DIRT) || state.is(Blocks.GRASS_BLOCK))) {
                context.setBlock(at, provider.getState(context.random(), at));
                break;
            }
        }
    }
}
