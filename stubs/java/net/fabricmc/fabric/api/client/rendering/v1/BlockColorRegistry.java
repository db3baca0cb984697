// Stand-in for Fabric API's block colour registry: tint sources go to the client's block colours.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;

public final class BlockColorRegistry {
    private BlockColorRegistry() {
    }

    public static void register(List<BlockTintSource> sources, Block... blocks) {
        Minecraft.getInstance().getBlockColors().register(sources, blocks);
    }
}
