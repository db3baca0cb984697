/*
 * Lets block entities that implement IBlockEntityExtension load the tag sent in a full chunk
 * packet through their own handler. The consumer argument given to accept inside
 * replaceWithPacketData is replaced by a wrapper. The wrapper checks each block entity entry and
 * forwards only the non-matching ones to the original output.
 */
package alabaster.hearthandharvest.fabric.mixin.client;

import alabaster.hearthandharvest.fabric.common.extensions.IBlockEntityExtension;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundLevelChunkPacketData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

// Wraps the ClientboundLevelChunkPacketData.BlockEntityTagOutput consumed inside
// LevelChunk#replaceWithPacketData so that block entities implementing
// IBlockEntityExtension receive their chunk-packet tag through
// IBlockEntityExtension#handleUpdateTag; everything else goes the vanilla way.
@Mixin(LevelChunk.class)
public abstract class LevelChunkBlockEntityTagMixin {

    @Shadow public abstract BlockEntity getBlockEntity(BlockPos pos, LevelChunk.EntityCreationType type);

    @Shadow public abstract Level getLevel();

    /**
     * require = 1 makes applying the mixin fail if no matching Consumer.accept call exists in the
     * target method.
     */
    @ModifyArg(method = "replaceWithPacketData", at = @At(value = "INVOKE", target = "Ljava/util/function/Consumer;accept(Ljava/lang/Object;)V"), require = 1)
    private Object hearthandharvest$handleUpdateTag(Object rawOutput) {
        ClientboundLevelChunkPacketData.BlockEntityTagOutput output = (ClientboundLevelChunkPacketData.BlockEntityTagOutput) rawOutput;

        return (ClientboundLevelChunkPacketData.BlockEntityTagOutput) (pos, type, tag) -> {
            BlockEntity blockEntity = this.getBlockEntity(pos, LevelChunk.EntityCreationType.IMMEDIATE);
            // The tag goes to the extension only when an entity is present, the tag is non-null,
            // and the entity's type equals the packet's type. Any other entry, such as one with a
            // mismatched type, is passed unchanged to the original output.
            if (blockEntity != null && tag != null
                    && blockEntity.getType() == type
                    && blockEntity instanceof IBlockEntityExtension ext) {
                ext.handleUpdateTag(tag, this.getLevel().registryAccess());
            } else {
                output.accept(pos, type, tag);
            }
        };
    }
}
