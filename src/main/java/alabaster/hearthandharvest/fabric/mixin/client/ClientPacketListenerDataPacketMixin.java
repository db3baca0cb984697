/*
 * Hands a block entity data packet to block entities that implement IBlockEntityExtension, through
 * their onDataPacket, in place of the vanilla load; other block entities load it the vanilla way.
 */
package alabaster.hearthandharvest.fabric.mixin.client;

import alabaster.hearthandharvest.fabric.common.extensions.IBlockEntityExtension;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs on the client when a block entity data packet arrives, before vanilla reads it.
 */
@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerDataPacketMixin {
    /**
     * These shadows give the mixin the listener's own connection and level, which onDataPacket and
     * the lookup need.
     */
    @Shadow @Final private Connection connection;
    @Shadow @Final private ClientLevel level;

    @Inject(method = "handleBlockEntityData", at = @At("HEAD"), cancellable = true)
    private void hearthandharvest$onDataPacket(ClientboundBlockEntityDataPacket packet, CallbackInfo ci) {
        // The lookup uses the packet's position. A missing block entity gives null and falls
        // through to vanilla handling.
        BlockEntity blockEntity = this.level.getBlockEntity(packet.getPos());
        // A packet whose type differs from the block entity now at that position is not handed to
        // the extension and goes the vanilla way.
        if (blockEntity != null && blockEntity.getType() == packet.getType()
                && blockEntity instanceof IBlockEntityExtension ext) {
            ext.onDataPacket(this.connection, packet, this.level.registryAccess());
            // Cancelling only after the extension ran skips the vanilla load, so the packet is
            // applied once.
            ci.cancel();
        }
    }
}
