/*
 * Gives the scarecrow block item a different name and tooltip when its stored block state marks it
 * haunted. isHaunted reads the stack's block-state component, and both getName and appendHoverText
 * branch on it, so the haunted look follows whatever state the stack carries.
 */
package alabaster.hearthandharvest.common.item;

import alabaster.hearthandharvest.common.block.ScarecrowBlock;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

public class ScarecrowBlockItem extends BlockItem {
	public ScarecrowBlockItem(Block block, Properties properties) {
		super(block, properties);
	}

	/**
	 * A stack without the component falls back to an empty property set, and Boolean.TRUE.equals
	 * turns a missing HAUNTED value into false instead of failing on null.
	 */
	public static boolean isHaunted(ItemStack stack) {
		BlockItemStateProperties stateProperties =
		stack.getOrDefault(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY);
		return Boolean.TRUE.equals(
		stateProperties.get(ScarecrowBlock.HAUNTED));
	}

	@Override
	public Component getName(ItemStack stack) {
		if (isHaunted(stack)) {
			// Haunted stacks use the normal description key with ".haunted" appended, so that
			// translation entry must exist.
			return Component.translatable(this.getDescriptionId() + ".haunted");
		} else {
			return super.getName(stack);
		}
	}

	@Override
	public void appendHoverText(
	ItemStack stack,
	Item.TooltipContext context,
	TooltipDisplay display,
	Consumer<Component> components,
	TooltipFlag advanced
	) {
		// The haunted line is added after the base tooltip lines, so it always appears below them.
		super.appendHoverText(stack, context, display, components, advanced);

		if (isHaunted(stack)) {
			components.accept(Component.translatable(this.getDescriptionId() + ".haunted.tooltip")
			.withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
		}
	}
}
