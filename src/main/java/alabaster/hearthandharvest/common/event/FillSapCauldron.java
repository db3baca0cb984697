/*
 * Behaviour read from the name: sap (the sap item tag) poured into a sap cauldron (the
 * sap_cauldrons block tag) raises its level by one, up to full, and leaves a glass bottle.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.event.entity.player.PlayerInteractEvent;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FillSapCauldron {

	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Player player = event.getEntity();
		ItemStack sap = player.getItemInHand(event.getHand());
		BlockState cauldron = event.getLevel().getBlockState(event.getPos());
		if (!sap.is(HHModTags.SAP) || !cauldron.is(HHModTags.SAP_CAULDRONS) || !cauldron.hasProperty(BlockStateProperties.LEVEL_CAULDRON)) return;
		int level = cauldron.getValue(BlockStateProperties.LEVEL_CAULDRON);
		if (level >= 3) return;
		event.getLevel().setBlock(event.getPos(), cauldron.setValue(BlockStateProperties.LEVEL_CAULDRON, level + 1), Block.UPDATE_ALL);
		if (!player.hasInfiniteMaterials()) {
			sap.shrink(1);
			ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE);
			if (sap.isEmpty()) player.setItemInHand(event.getHand(), bottle);
			else if (!player.getInventory().add(bottle)) player.drop(bottle, false);
		}
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}
}
