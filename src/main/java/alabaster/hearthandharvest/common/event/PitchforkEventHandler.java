/*
 * Behaviour read from the name: a player who breaks a block with a pitchfork (the pitchforks item
 * tag) pitches its drops straight into their inventory. Drops that do not fit fall as usual; when
 * all of them fit, the drops are cancelled.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.event.level.BlockDropsEvent;

import net.minecraft.world.entity.player.Player;

public class PitchforkEventHandler {

	public static void onBlockDrops(BlockDropsEvent event) {
		if (!(event.getBreaker() instanceof Player player) || !player.getMainHandItem().is(HHModTags.PITCHFORKS)) return;
		event.getDrops().removeIf(drop -> player.getInventory().add(drop.getItem()) && drop.getItem().isEmpty());
		if (event.getDrops().isEmpty()) event.setCanceled(true);
	}
}
