/*
 * Adds one tooltip line per corn stalk section when any section of a stalk is looked at, listing
 * the sections top to bottom with a growth status for each. It finds the bottom block by stepping
 * down by the looked-at section's ordinal, then reads every section position above it. Positions
 * that are not a corn stalk of the expected section are skipped, so a broken stalk shows only its
 * intact parts. The looked-at section is drawn white and the others gray.
 */
package alabaster.hearthandharvest.integration.jade;

import alabaster.hearthandharvest.common.block.CornStalkBlock;
import alabaster.hearthandharvest.common.utilities.HHTextUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum CornStalkProvider implements IBlockComponentProvider {
	INSTANCE;

	private static final int MAX_AGE = 5;

	@Override
	public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
		var level = accessor.getLevel();
		var looking = accessor.getBlockState().getValue(CornStalkBlock.SECTION);
		// The section's ordinal is used as its height above the bottom block, so looking at
		// ordinal 2 steps down two blocks.
		var bottom = accessor.getPosition().below(looking.ordinal());
		var sections = CornStalkBlock.CornSection.values();

		// Top to bottom.
		for (int i = sections.length - 1; i >= 0; i--) {
			var state = level.getBlockState(bottom.above(i));
			if (!(state.getBlock() instanceof CornStalkBlock) || state.getValue(CornStalkBlock.SECTION) != sections[i]) continue;
			var status = status(state.getValue(CornStalkBlock.AGE));
			var line = HHTextUtils.getTranslation("tooltip.corn_stalk." + sections[i].getSerializedName(), status)
					.withStyle(sections[i] == looking ? ChatFormatting.WHITE : ChatFormatting.GRAY);
			tooltip.add(line);
		}
	}

	/**
	 * Ages of 5 or more read mature, age 4 reads harvestable, and lower ages show a rounded-down
	 * percentage; for example, age 3 gives 3 * 100 / 5 = 60%.
	 */
	private static Component status(int age) {
		if (age >= MAX_AGE) {
			return HHTextUtils.getTranslation("tooltip.corn_stalk.mature").withStyle(ChatFormatting.GREEN);
		}
		if (age == MAX_AGE - 1) {
			return HHTextUtils.getTranslation("tooltip.corn_stalk.harvestable").withStyle(ChatFormatting.YELLOW);
		}
		return Component.literal(age * 100 / MAX_AGE + "%");
	}

	@Override
	public Identifier getUid() {
		return JadePlugin.CORN_STALK;
	}
}
