/*
 * Registers payload types with Fabric. Clientbound payloads also keep their handler in CLIENTBOUND,
 * which ClientPayloads turns into client receivers at client start.
 */
package alabaster.hearthandharvest.fabric.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadRegistrar {
    public static final List<Clientbound<?>> CLIENTBOUND = new ArrayList<>();

    @FunctionalInterface
    public interface Handler<T extends CustomPacketPayload> {
        void handle(T payload, IPayloadContext context);
    }

    public record Clientbound<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, Handler<T> handler) {
    }
}
