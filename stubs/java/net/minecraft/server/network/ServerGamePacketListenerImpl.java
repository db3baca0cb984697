// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; sent packets are kept in order, and entity clicks arrive here.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    private final List<Packet<?>> sent = new ArrayList<>();
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** A right-click on an entity still in the level: Fabric's callback first, then the entity's own interaction. */
    public InteractionResult handleInteract(Entity target, InteractionHand hand) {
        if (target.isRemoved()) {
            return InteractionResult.PASS;
        }
        InteractionResult result = UseEntityCallback.EVENT.invoker().interact(player, player.level(), hand, target, null);
        return result != InteractionResult.PASS ? result : target.interact(player, hand, target.position());
    }

    public void send(Packet<?> packet) {
        sent.add(packet);
    }

    public List<Packet<?>> sent() {
        return sent;
    }
}
