/*
 * Fired as the server is about to start, before its levels are made.
 */
package alabaster.hearthandharvest.fabric.event.server;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.server.MinecraftServer;

public class ServerAboutToStartEvent extends Event {
    private final MinecraftServer server;

    public ServerAboutToStartEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
