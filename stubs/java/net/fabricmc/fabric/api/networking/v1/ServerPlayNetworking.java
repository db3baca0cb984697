// Stand-in for Fabric API's ServerPlayNetworking: sends payloads to a player; the stand-in client in this process receives them after a round trip through the payload's codec.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
        // The player is ignored; Fabric API asks whether that player's client declared the
        // payload's channel.
        return ClientPlayNetworking.getReceiver(type) != null;
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        deliver(player, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, T payload) {
        CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec = PayloadTypeRegistry.clientboundPlay().get(type);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + type.id() + " is not registered");
        }
        ClientPlayNetworking.PlayPayloadHandler<T> receiver = ClientPlayNetworking.getReceiver(type);
        if (receiver == null) {
            return;
        }
        // The payload reaches the receiver within this call, on the calling thread, not over the
        // player's connection as in Fabric API.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
        codec.encode(buffer, payload);
        T received = codec.decode(buffer);
        Minecraft client = Minecraft.getInstance();
        receiver.receive(received, new ClientPlayNetworking.Context() {
            @Override
            public Minecraft client() {
                return client;
            }

            @Override
            public LocalPlayer player() {
                return client.player;
            }
        });
    }
}
