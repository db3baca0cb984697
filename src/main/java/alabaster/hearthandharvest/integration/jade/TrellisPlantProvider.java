/*
 * Shows which plant grows on a trellis and how far along its growth is. The plant id and age come
 * from TrellisBlock helpers, and the plant's data is looked up in the level's registries. With no
 * plant, the only possible line is a gray growth-blocked note, shown when that state flag is set.
 */
package alabaster.hearthandharvest.integration.jade;

import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.block.trellis.TrellisPlant;
import alabaster.hearthandharvest.common.utilities.HHTextUtils;
import alabaster.hearthandharvest.integration.TrellisPlantInfo;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.Identifier;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum TrellisPlantProvider implements IBlockComponentProvider {
	INSTANCE;

	@Override
	public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
		var level = accessor.getLevel();
		var pos = accessor.getPosition();
		var state = accessor.getBlockState();
		var id = TrellisBlock.getPlantId(level, pos, state);
		if (id == null) {
			if (state.getValue(TrellisBlock.GROWTH_BLOCKED)) {
				tooltip.add(HHTextUtils.getTranslation("tooltip.trellis.growth_blocked").withStyle(ChatFormatting.GRAY));
			}
			return;
		}
		var plant = TrellisPlant.get(level.registryAccess(), id);
		tooltip.add(TrellisPlantInfo.name(id, plant));
		// A plant id with no registry entry still gets its name line but no growth line. The
		// maxAge check also keeps the percentage below from dividing by zero.
		if (plant == null || plant.maxAge() <= 0) return;
		int age = TrellisBlock.getAge(level, pos, state);
		if (plant.isMature(age)) {
			tooltip.add(HHTextUtils.getTranslation("tooltip.trellis.mature").withStyle(ChatFormatting.GREEN));
		} else {
			// The percentage is rounded down by integer division; for example, age 3 of a maxAge
			// of 4 gives 3 * 100 / 4 = 75%.
			tooltip.add(HHTextUtils.getTranslation("tooltip.trellis.growth", age * 100 / plant.maxAge() + "%"));
		}
	}

	@Override
	public Identifier getUid() {
		return JadePlugin.TRELLIS_PLANT;
	}
}
