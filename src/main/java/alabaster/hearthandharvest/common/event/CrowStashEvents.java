/*
 * Behaviour read from the name: crows covet the shiny things they stash. When a player picks up
 * an item from the crow_stash tag, the crows within 16 blocks head for that player.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.entity.crow.CrowEntity;
import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.event.entity.player.ItemEntityPickupEvent;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class CrowStashEvents {

	public static void onItemPickup(ItemEntityPickupEvent.Post event) {
		if (event.getOriginalStack().is(HHModTags.CROW_STASH)) drawToward(event.getPlayer(), CrowEntity.class, 16.0D);
	}

	/** Sends the adult mobs of one kind within the radius walking to the player. */
	static void drawToward(Player player, Class<? extends Mob> kind, double radius) {
		for (Mob mob : player.level().getEntitiesOfClass(kind, player.getBoundingBox().inflate(radius), mob -> !mob.isBaby())) {
			mob.getNavigation().moveTo(player, 1.0D);
		}
	}
}
