/*
 * Items of blocks that migrate to another block when loaded say that they are deprecated.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.block.trellis.LegacyCropTrellisBlock;
import alabaster.hearthandharvest.fabric.event.entity.player.ItemTooltipEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;

public class DeprecationTooltipHandler {

	public static void onItemTooltip(ItemTooltipEvent event) {
		if (event.getItemStack().getItem() instanceof BlockItem item && item.getBlock() instanceof LegacyCropTrellisBlock) {
			event.getToolTip().add(Component.translatable("tooltip.hearthandharvest.deprecated").withStyle(ChatFormatting.RED));
		}
	}
}
