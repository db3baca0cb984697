// Stand-in for Minecraft's PlayerList: places a joining player in its level, gives a client that has no player its LocalPlayer, and sends it the data pack contents.
package net.minecraft.server.players;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public void placeNewPlayer(ServerPlayer player) {
        player.level().addFreshEntity(player);
        Minecraft client = Minecraft.getInstance();
        if (client.player == null && client.level != null) {
            client.player = new LocalPlayer(client.level);
            client.player.setId(player.getId());
            client.player.setPos(player.getX(), player.getY(), player.getZ());
            client.level.addFreshEntity(client.player);
        }
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, true);
    }
}
