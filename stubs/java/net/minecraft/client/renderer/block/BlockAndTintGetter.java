// Stand-in for Minecraft's block and tint getter: blocks a renderer reads, with the render data Fabric lets block entities give.
package net.minecraft.client.renderer.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.jspecify.annotations.Nullable;

public interface BlockAndTintGetter extends BlockGetter {
    default @Nullable Object getBlockEntityRenderData(BlockPos pos) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return blockEntity == null ? null : blockEntity.getRenderData();
    }
}
