/*
 * Reports the water and fertilizer held by the can stored in a watering can block, read from data
 * components on the block entity's can stack. Missing components count as 0. There are up to three
 * lines: water, then the fertilizer line when any is held, then a rain hint.
 */
package alabaster.hearthandharvest.integration.jade;

import alabaster.hearthandharvest.common.block.entity.WateringCanBlockEntity;
import alabaster.hearthandharvest.common.item.WateringCanItem;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.utilities.HHTextUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.JadeUI;

public enum WateringCanProvider implements IBlockComponentProvider {
	INSTANCE;

	@Override
	public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
		if (!(accessor.getBlockEntity() instanceof WateringCanBlockEntity wateringCan)) return;
		ItemStack can = wateringCan.getCan();
		int water = can.getOrDefault(HHModDataComponents.WATER_LEVEL.get(), 0);
		tooltip.add(HHTextUtils.getTranslation("jade.watering_can.water", water, WateringCanItem.MAX_WATER).withStyle(ChatFormatting.AQUA));
		int fertilizer = can.getOrDefault(HHModDataComponents.BONEMEAL_LEVEL.get(), 0);
		if (fertilizer > 0) {
			var item = can.getOrDefault(HHModDataComponents.FERTILIZER_ITEM.get(), Items.AIR);
			// A can that holds fertilizer but has no recorded fertilizer item is shown with bone
			// meal.
			var shown = new ItemStack(item == Items.AIR ? Items.BONE_MEAL : item);
			tooltip.add(JadeUI.smallItem(shown));
			// The fertilizer text is appended onto the same line as its small item icon.
			tooltip.append(HHTextUtils.getTranslation("jade.watering_can.fertilizer", shown.getHoverName(), fertilizer, WateringCanItem.MAX_FERTILIZER).withStyle(ChatFormatting.GRAY));
		}
		// The rain hint appears only when the can is not full and rain is falling at the block
		// above the can.
		if (water < WateringCanItem.MAX_WATER && accessor.getLevel().isRainingAt(accessor.getPosition().above())) {
			tooltip.add(HHTextUtils.getTranslation("jade.watering_can.raining").withStyle(ChatFormatting.GRAY));
		}
	}

	@Override
	public Identifier getUid() {
		return JadePlugin.WATERING_CAN;
	}
}
