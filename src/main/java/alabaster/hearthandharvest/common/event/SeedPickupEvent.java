/*
 * Behaviour read from the name: chickens follow seeds. When a player picks up seeds (the seeds
 * tag), the adult chickens within 8 blocks head for that player.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.event.entity.player.ItemEntityPickupEvent;

import net.minecraft.world.entity.animal.chicken.Chicken;

public class SeedPickupEvent {

	public static void onSeedPickup(ItemEntityPickupEvent.Post event) {
		if (event.getOriginalStack().is(HHModTags.SEEDS)) CrowStashEvents.drawToward(event.getPlayer(), Chicken.class, 8.0D);
	}
}
