/*
 * Registers a client-side receiver for every clientbound payload collected by PayloadRegistrar.
 * Each receiver wraps Fabric's receiver context in an IPayloadContext, so shared handlers run
 * unchanged.
 */
package alabaster.hearthandharvest.fabric.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

@Environment(EnvType.CLIENT)
public final class ClientPayloads {

    private ClientPayloads() {
    }

    public static void registerReceivers() {
        PayloadRegistrar.CLIENTBOUND.forEach(ClientPayloads::register);
    }

    /**
     * The type parameter ties each payload type to its handler, so the received payload reaches
     * handle with the matching type.
     */
    private static <T extends CustomPacketPayload> void register(final PayloadRegistrar.Clientbound<T> clientbound) {
        ClientPlayNetworking.registerGlobalReceiver(clientbound.type(), (payload, context) -> clientbound.handler().handle(payload, new IPayloadContext() {
            @Override
            public Player player() {
                return context.player();
            }

            @Override
            public void enqueueWork(final Runnable task) {
                // The task runs at once when already on the client thread and is otherwise
                // scheduled there, so handlers never touch game state from another thread.
                if (context.client().isSameThread()) {
                    task.run();
                } else {
                    context.client().execute(task);
                }
            }
        }));
    }
}
