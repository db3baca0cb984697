// Stand-in for Minecraft's block colours: each block's tint sources, one per tint index (-1 when a block has none for it).
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, List<BlockTintSource>> sources = new HashMap<>();

    public void register(List<BlockTintSource> tintSources, Block... blocks) {
        for (Block block : blocks) {
            sources.put(block, List.copyOf(tintSources));
        }
    }

    public int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex) {
        List<BlockTintSource> list = sources.getOrDefault(state.getBlock(), List.of());
        return tintIndex < 0 || tintIndex >= list.size() ? -1 : list.get(tintIndex).colorInWorld(state, level, pos);
    }
}
