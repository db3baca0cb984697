/*
 * Adds the sprinkler's covered area and its current working state to the Jade tooltip, reading
 * both from its block entity.
 */
package alabaster.hearthandharvest.integration.jade;

import alabaster.hearthandharvest.common.block.entity.SprinklerBlockEntity;
import alabaster.hearthandharvest.common.utilities.HHTextUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.Identifier;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum SprinklerProvider implements IBlockComponentProvider {
	INSTANCE;

	@Override
	public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
		if (!(accessor.getBlockEntity() instanceof SprinklerBlockEntity sprinkler)) return;
		// The radius becomes the side of the square area it covers; for example, radius 2 gives 2
		// * 2 + 1 = 5, shown as 5 by 5.
		int side = sprinkler.getRadius() * 2 + 1;
		tooltip.add(HHTextUtils.getTranslation("jade.sprinkler.range", side, side));
		String state;
		// The order of the checks sets their precedence. An empty tank outranks a redstone signal,
		// which outranks resting, so an empty sprinkler that is powered reads empty.
		if (sprinkler.tank.isEmpty()) {
			state = "jade.sprinkler.empty";
		} else if (accessor.getLevel().hasNeighborSignal(accessor.getPosition())) {
			state = "jade.sprinkler.paused";
		} else if (sprinkler.isResting()) {
			state = "jade.sprinkler.resting";
		} else {
			state = "jade.sprinkler.running";
		}
		tooltip.add(HHTextUtils.getTranslation(state).withStyle(ChatFormatting.GRAY));
	}

	@Override
	public Identifier getUid() {
		return JadePlugin.SPRINKLER;
	}
}
