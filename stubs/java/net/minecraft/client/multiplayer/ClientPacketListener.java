// Stand-in for Minecraft's client packet listener: block entity data packets.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.TagValueInput;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Connection connection;
    private final ClientLevel level;

    public ClientPacketListener(Connection connection, ClientLevel level) {
        this.connection = connection;
        this.level = level;
    }

    /**
     * Runs on whatever thread calls it, unlike Minecraft, which first moves the handling onto the
     * client thread.
     */
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity blockEntity = level.getBlockEntity(packet.getPos());
        if (blockEntity != null && blockEntity.getType() == packet.getType()) {
            blockEntity.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(),
                    packet.getTag()));
        }
    }
}
