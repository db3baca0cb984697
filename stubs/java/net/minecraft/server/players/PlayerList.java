// Stand-in for Minecraft's PlayerList: places a joining player in its level and sends it the data pack contents.
package net.minecraft.server.players;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public void placeNewPlayer(ServerPlayer player) {
        player.level().addFreshEntity(player);
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, true);
    }
}
