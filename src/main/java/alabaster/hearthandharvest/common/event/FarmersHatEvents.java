/*
 * While the farmer's hat is worn, a mature crop harvested by hand (an empty-handed right-click) or
 * broken drops its harvest and is replanted at age 0, for one point of the hat's durability. A
 * broken crop's break is cancelled so that the replanted crop stays.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.event.entity.player.PlayerInteractEvent;
import alabaster.hearthandharvest.fabric.event.level.BlockEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FarmersHatEvents {

	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (event.getEntity().getItemInHand(event.getHand()).isEmpty()
				&& replant(event.getEntity(), event.getLevel(), event.getPos(), event.getLevel().getBlockState(event.getPos()))) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}

	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (replant(event.getPlayer(), event.getLevel(), event.getPos(), event.getState())) event.setCanceled(true);
	}

	private static boolean replant(Player player, Level level, BlockPos pos, BlockState state) {
		ItemStack hat = player.getItemBySlot(EquipmentSlot.HEAD);
		if (!hat.is(HHModItems.FARMERS_HAT.get()) || !(state.getBlock() instanceof CropBlock crop) || !crop.isMaxAge(state)
				|| !(level instanceof ServerLevel serverLevel)) return false;
		Block.dropResources(state, serverLevel, pos, level.getBlockEntity(pos), player, ItemStack.EMPTY);
		level.setBlock(pos, crop.getStateForAge(0), Block.UPDATE_ALL);
		hat.hurtAndBreak(1, player, EquipmentSlot.HEAD);
		return true;
	}
}
