/*
 * Shows a jar block in Jade with a fixed jar icon and a list of what its four slots hold. Empty
 * slots are skipped. Stacks with the same item and components are merged into one entry, so three
 * matching slots become a single line with a count of 3. Each entry is a small item icon followed
 * on the same line by its name, plus a gray count suffix when the count is above one.
 */
package alabaster.hearthandharvest.integration.jade;

import alabaster.hearthandharvest.common.block.entity.JarBlockEntity;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.utilities.HHTextUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.JadeUI;

public enum JarProvider implements IBlockComponentProvider {
	INSTANCE;

	@Override
	public Element getIcon(BlockAccessor accessor, IPluginConfig config, Element currentIcon) {
		// currentIcon and the block's contents are ignored, so the icon is always a plain jar
		// item.
		return JadeUI.item(new ItemStack(HHModItems.JAR.get()));
	}

	@Override
	public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
		if (!(accessor.getBlockEntity() instanceof JarBlockEntity jars)) return;
		List<ItemStack> stacks = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			ItemStack stack = jars.getSlotStack(i);
			if (stack.isEmpty()) continue;
			// Just visually stack identical jars.
			ItemStack match = stacks.stream().filter(s -> ItemStack.isSameItemSameComponents(s, stack)).findFirst().orElse(null);
			if (match != null) {
				match.grow(1);
			} else {
				// A one-count copy is stored so that grow() counts matching slots rather than the
				// slot's own item count, and so the block entity's stack is never modified.
				stacks.add(stack.copyWithCount(1));
			}
		}
		for (ItemStack stack : stacks) {
			tooltip.add(JadeUI.smallItem(stack));
			Component name = stack.getHoverName();
			if (stack.getCount() > 1) {
				name = name.copy().append(HHTextUtils.getTranslation("tooltip.jar.count", stack.getCount()).withStyle(ChatFormatting.GRAY));
			}
			// append() places the name on the same line as the small icon added just before it.
			tooltip.append(name);
		}
	}

	@Override
	public Identifier getUid() {
		return JadePlugin.JARS;
	}
}
