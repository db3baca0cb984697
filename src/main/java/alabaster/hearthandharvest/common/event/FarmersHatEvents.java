/*
 * While the farmer's hat is worn, a mature crop harvested by hand (an empty-handed right-click) or
 * broken drops its harvest and is replanted at age 0, for one point of the hat's durability. A
 * broken crop drops as usual and is replanted once the break has gone through.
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

	/**
	 * Only an empty hand harvests this way; replant makes all the other checks and returns false
	 * when they fail, so the click then proceeds normally.
	 */
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (event.getEntity().getItemInHand(event.getHand()).isEmpty()
				&& replant(event.getEntity(), event.getLevel(), event.getPos(), event.getLevel().getBlockState(event.getPos()))) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}

	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		Player player = event.getPlayer();
		BlockPos pos = event.getPos();
		BlockState state = event.getState();
		if (wornOnMatureCrop(player, event.getLevel(), state) && event.getLevel() instanceof ServerLevel level) {
			// The replant is queued on the server rather than done at once, so it runs after the
			// break has gone through; the air check skips it if the block is still there or
			// something else has taken its place.
			level.getServer().execute(() -> {
				if (level.getBlockState(pos).isAir()) replantAt(player, level, pos, state);
			});
		}
	}

	/**
	 * The cast to ServerLevel holds because wornOnMatureCrop requires it. Drops are worked out
	 * with an empty tool, then the crop is reset, so the block is never left empty.
	 */
	private static boolean replant(Player player, Level level, BlockPos pos, BlockState state) {
		if (!wornOnMatureCrop(player, level, state)) return false;
		Block.dropResources(state, (ServerLevel) level, pos, level.getBlockEntity(pos), player, ItemStack.EMPTY);
		replantAt(player, level, pos, state);
		return true;
	}

	/**
	 * All four conditions must hold: the hat on the head, a CropBlock, at its maximum age, on the
	 * server. A crop at any younger age is never harvested here.
	 */
	private static boolean wornOnMatureCrop(Player player, Level level, BlockState state) {
		return player.getItemBySlot(EquipmentSlot.HEAD).is(HHModItems.FARMERS_HAT.get()) && state.getBlock() instanceof CropBlock crop
				&& crop.isMaxAge(state) && level instanceof ServerLevel;
	}

	/**
	 * Resets to the same crop's age-0 state and wears the hat by one, whether the crop was
	 * harvested by hand or broken.
	 */
	private static void replantAt(Player player, Level level, BlockPos pos, BlockState state) {
		level.setBlock(pos, ((CropBlock) state.getBlock()).getStateForAge(0), Block.UPDATE_ALL);
		player.getItemBySlot(EquipmentSlot.HEAD).hurtAndBreak(1, player, EquipmentSlot.HEAD);
	}
}
