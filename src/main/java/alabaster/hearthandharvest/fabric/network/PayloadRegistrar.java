/*
 * Registers payload types with Fabric. Clientbound payloads also keep their handler in CLIENTBOUND,
 * which ClientPayloads turns into client receivers at client start.
 */
package alabaster.hearthandharvest.fabric.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadRegistrar {
    public static final List<Clientbound<?>> CLIENTBOUND = new ArrayList<>();

    @FunctionalInterface
    public interface Handler<T extends CustomPacketPayload> {
        void handle(T payload, IPayloadContext context);
    }

    public record Clientbound<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, Handler<T> handler) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, Handler<T> handler) {
        PayloadTypeRegistry.clientboundPlay().register(type, codec);
        CLIENTBOUND.add(new Clientbound<>(type, handler));
        return this;
    }
}
