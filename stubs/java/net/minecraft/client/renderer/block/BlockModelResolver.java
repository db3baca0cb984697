// Stand-in for Minecraft's block model resolver: fills a block model render state with a block state's model parts.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
    private final BlockStateModelSet models;

    public BlockModelResolver(BlockStateModelSet models) {
        this.models = models;
    }

    public void update(BlockModelRenderState output, BlockState state, BlockDisplayContext context) {
        output.parts.clear();
        models.get(state).collectParts(RandomSource.create(42L), output.parts);
    }
}
