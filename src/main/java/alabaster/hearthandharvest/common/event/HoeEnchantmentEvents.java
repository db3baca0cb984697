/*
 * An enchanted hoe tills the block it is used on through ToolModifiedStates, wearing by one.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.fabric.common.ItemAbilities;
import alabaster.hearthandharvest.fabric.common.ToolModifiedStates;
import alabaster.hearthandharvest.fabric.event.entity.player.PlayerInteractEvent;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public class HoeEnchantmentEvents {

	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		ItemStack hoe = event.getEntity().getItemInHand(event.getHand());
		// Only enchanted items that can till take this path; any other item falls through to
		// vanilla handling.
		if (!hoe.isEnchanted() || !ItemAbilities.canPerformAction(hoe, ItemAbilities.HOE_TILL)) return;
		UseOnContext context = new UseOnContext(event.getEntity(), event.getHand(), event.getHitVec());
		// A null state means this block cannot be tilled, so the method returns without wearing
		// the hoe or cancelling the event.
		if (ToolModifiedStates.getToolModifiedState(event.getLevel().getBlockState(event.getPos()), context, ItemAbilities.HOE_TILL, false) == null) return;
		// The hoe wears by one for each block tilled, charged to the hand that holds it.
		hoe.hurtAndBreak(1, event.getEntity(), event.getHand());
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}
}
