/*
 * Replaces Jade's object name for a crate with a name derived from what it holds. Each half is
 * named by building a fresh stack of the crate's item, giving it nine of the block entity's items
 * as container contents, and asking for its hover name. The item's own naming then decides the
 * title. For a double crate, the top half uses slots 9 to 17 and the bottom half uses slots 0 to
 * 8.
 */
package alabaster.hearthandharvest.integration.jade;

import alabaster.hearthandharvest.common.block.CrateBlock;
import alabaster.hearthandharvest.common.block.entity.CrateBlockEntity;
import alabaster.hearthandharvest.common.utilities.HHTextUtils;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.state.properties.SlabType;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.JadeIds;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.theme.IThemeHelper;

public enum CrateProvider implements IBlockComponentProvider {
	INSTANCE;

	@Override
	public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
		if (!(accessor.getBlockEntity() instanceof CrateBlockEntity crate)) return;
		var item = accessor.getBlock().asItem();
		var name = halfName(item, crate, 0);
		// Non-double crates are named from slots 0 to 8 only.
		if (accessor.getBlockState().getValue(CrateBlock.TYPE) == SlabType.DOUBLE) {
			var top = halfName(item, crate, 9);
			// Names are compared as plain strings, so two halves that read the same collapse into
			// a single name instead of the combined "top, bottom" text.
			if (!top.getString().equals(name.getString())) {
				name = HHTextUtils.getTranslation("jade.crate.double", top, name);
			}
		}
		tooltip.replace(JadeIds.CORE_OBJECT_NAME, IThemeHelper.get().title(name));
	}

	private static Component halfName(Item item, CrateBlockEntity crate, int offset) {
		var stack = new ItemStack(item);
		// subList needs the item list to hold at least offset + 9 entries, or it throws
		// IndexOutOfBoundsException.
		stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(crate.getItems().subList(offset, offset + 9)));
		return stack.getHoverName();
	}

	@Override
	public Identifier getUid() {
		return JadePlugin.CRATE;
	}
}
