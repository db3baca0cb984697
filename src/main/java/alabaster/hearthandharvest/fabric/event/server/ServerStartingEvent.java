/*
 * Fired as the server starts, before its levels tick.
 */
package alabaster.hearthandharvest.fabric.event.server;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends Event {
    private final MinecraftServer server;

    public ServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
