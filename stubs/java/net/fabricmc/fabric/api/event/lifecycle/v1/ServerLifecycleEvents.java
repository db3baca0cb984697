// Stand-in for Fabric API's ServerLifecycleEvents: the server's start, stop and data pack sync.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.level.ServerPlayer;

public final class ServerLifecycleEvents {
    private ServerLifecycleEvents() {
    }

    public static final Event<SyncDataPackContents> SYNC_DATA_PACK_CONTENTS = EventFactory.createArrayBacked(SyncDataPackContents.class, listeners -> (player, joined) -> {
        for (SyncDataPackContents listener : listeners) {
            listener.onSyncDataPackContents(player, joined);
        }
    });

    @FunctionalInterface
    public interface SyncDataPackContents {
        void onSyncDataPackContents(ServerPlayer player, boolean joined);
    }
}
