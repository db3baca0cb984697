/*
 * Keeps each server player's shoulder crows up to date as the player ticks.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.fabric.entity.ShoulderCrows;
import alabaster.hearthandharvest.fabric.event.tick.PlayerTickEvent;

import net.minecraft.server.level.ServerPlayer;

public class CrowShoulderEvents {

	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (event.getEntity() instanceof ServerPlayer player) ShoulderCrows.update(player);
	}
}
