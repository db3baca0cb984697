/*
 * Behaviour read from the name: foods from the salted_foods tag say that they are salted.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.event.entity.player.ItemTooltipEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class SaltedFoodTooltipHandler {

	public static void onItemTooltip(ItemTooltipEvent event) {
		if (event.getItemStack().is(HHModTags.SALTED_FOODS)) {
			event.getToolTip().add(Component.translatable("tooltip.hearthandharvest.salted").withStyle(ChatFormatting.GRAY));
		}
	}
}
