/*
 * When the scarecrow's HAUNTED state is true, replaces Jade's object name with the translation
 * found at the block's description id plus ".haunted". Otherwise the default name is left as is.
 */
package alabaster.hearthandharvest.integration.jade;

import alabaster.hearthandharvest.common.block.ScarecrowBlock;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.JadeIds;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.theme.IThemeHelper;

public enum ScarecrowProvider implements IBlockComponentProvider {
	INSTANCE;

	@Override
	public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
		if (!accessor.getBlockState().getValue(ScarecrowBlock.HAUNTED)) return;
		Component name = Component.translatable(accessor.getBlock().getDescriptionId() + ".haunted");
		// Wrapping the name in the theme's title style keeps it looking like the name line it
		// replaces.
		tooltip.replace(JadeIds.CORE_OBJECT_NAME, IThemeHelper.get().title(name));
	}

	@Override
	public Identifier getUid() {
		return JadePlugin.SCARECROW;
	}
}
