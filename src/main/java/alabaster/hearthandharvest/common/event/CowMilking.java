/*
 * Milks an adult cow into any held fluid container that is not a bucket (buckets keep vanilla
 * milking), through the item's fluid capability, while the milk fluid is enabled. GoatMilking
 * does the same for goats.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.fabric.capabilities.Capabilities;
import alabaster.hearthandharvest.fabric.event.entity.player.PlayerInteractEvent;
import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.FluidType;
import alabaster.hearthandharvest.fabric.fluids.MilkFluid;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandlerItem;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;

/**
 * Holds the milking logic that GoatMilking also calls; nothing here touches the event unless a
 * fill actually happens, so any failed check leaves the click to vanilla.
 */
public class CowMilking {

	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		milk(event, Cow.class);
	}

	/**
	 * The checks are short-circuited so that the isInstance test passes before the AgeableMob cast
	 * in the baby check runs.
	 */
	static void milk(PlayerInteractEvent.EntityInteract event, Class<? extends AgeableMob> animal) {
		Player player = event.getEntity();
		ItemStack held = player.getItemInHand(event.getHand());
		if (!MilkFluid.isEnabled() || held.isEmpty() || held.getItem() instanceof BucketItem
				|| !animal.isInstance(event.getTarget()) || ((AgeableMob) event.getTarget()).isBaby()) return;
		// The capability is read from a one-item copy, so the fill acts on a single container and
		// the held stack is untouched until the fill is known to succeed.
		IFluidHandlerItem handler = Capabilities.FluidHandler.ITEM.getCapability(held.copyWithCount(1), null);
		FluidStack milk = new FluidStack(MilkFluid.MILK.get(), FluidType.BUCKET_VOLUME);
		// A simulated fill of one bucket's volume comes first; with no handler, or a container
		// that takes nothing, the method returns before changing anything.
		if (handler == null || handler.fill(milk, IFluidHandler.FluidAction.SIMULATE) <= 0) return;
		handler.fill(milk, IFluidHandler.FluidAction.EXECUTE);
		held.shrink(1);
		// If the hand held one container, the filled one replaces it; from a stack of 3, the hand
		// keeps 2 and the filled container goes into the inventory, or is dropped when that is
		// full.
		if (held.isEmpty()) player.setItemInHand(event.getHand(), handler.getContainer());
		else if (!player.getInventory().add(handler.getContainer())) player.drop(handler.getContainer(), false);
		player.playSound(SoundEvents.COW_MILK, 1.0F, 1.0F);
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}
}
