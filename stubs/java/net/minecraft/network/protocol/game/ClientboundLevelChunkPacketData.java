// Stand-in for Minecraft's ClientboundLevelChunkPacketData: the block entity tags a chunk packet carries.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ClientboundLevelChunkPacketData {
    private ClientboundLevelChunkPacketData() {
    }

    @FunctionalInterface
    public interface BlockEntityTagOutput {
        void accept(BlockPos pos, BlockEntityType<?> type, CompoundTag tag);
    }
}
