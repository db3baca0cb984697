/*
 * Milks an adult goat into a held fluid container, as CowMilking does for cows.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.fabric.event.entity.player.PlayerInteractEvent;

import net.minecraft.world.entity.animal.goat.Goat;

public class GoatMilking {

	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		CowMilking.milk(event, Goat.class);
	}
}
