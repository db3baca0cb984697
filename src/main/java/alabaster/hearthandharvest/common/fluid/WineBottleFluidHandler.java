/*
 * Presents one wine bottle stack as a single-tank fluid container, counting contents in glasses
 * and converting at 250 units per glass. Every read, fill and drain recomputes the glass count
 * from the current container, so the handler keeps no count of its own. Its only changing state is
 * the container reference, which executed fills and drains replace with a new stack. Simulated
 * actions report the same amounts but leave the container alone, so callers read the result back
 * through getContainer after an execute.
 */
package alabaster.hearthandharvest.common.fluid;

import alabaster.hearthandharvest.common.item.VintageHelper;
import alabaster.hearthandharvest.common.item.WineBottleItem;
import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandlerItem;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;

/**
 * Exposes a wine bottle as a single fluid tank. The amount is measured in glasses of 250 units each,
 * and everything the handler reports or drains carries the container's current vintage.
 */
public class WineBottleFluidHandler implements IFluidHandlerItem {

	/**
	 * Item whose glass count, max glasses and withGlasses are used; a stack of any other item
	 * reads as empty.
	 */
	private final WineBottleItem bottle;
	private final Fluid containedFluid;

	/**
	 * The bottle being read/modified. Fill and drain replace it with a modified copy; draining the
	 * last glass turns it into an empty glass bottle.
	 */
	private ItemStack container;

	public WineBottleFluidHandler(ItemStack stack, WineBottleItem bottle, Fluid containedFluid) {
		this.bottle = bottle;
		this.containedFluid = containedFluid;
		this.container = stack;
	}

	/** The glasses actually present in {@link #container} right now (0 if it isn't a single wine bottle). */
	private int glasses() {
		// A stack of more than one bottle, or of another item, counts as 0 glasses, so fill and
		// drain both refuse to change it.
		return this.container.getCount() == 1 && this.container.getItem() == this.bottle ? this.bottle.getGlasses(this.container) : 0;
	}

	/** The contents of the current stack, at the given glass count. */
	private FluidStack contents(int glasses) {
		// Converts glasses to units, e.g. 3 glasses become 750 units.
		FluidStack stack = new FluidStack(this.containedFluid, glasses * 250);
		// Stamp the container's vintage onto the outgoing fluid.
		return VintageHelper.withVintage(stack, VintageHelper.getVintage(this.container));
	}

	@Override
	public int getTanks() {
		return 1;
	}

	@Override
	public FluidStack getFluidInTank(int tank) {
		int glasses = glasses();
		return glasses > 0 ? contents(glasses) : FluidStack.EMPTY;
	}

	@Override
	public int getTankCapacity(int tank) {
		// Capacity depends only on the bottle's max glasses, not on what the stack holds now.
		return this.bottle.getMaxGlasses() * 250;
	}

	@Override
	public boolean isFluidValid(int tank, FluidStack stack) {
		// Same fluid AND same vintage: wine of one vintage can't go into a bottle of another.
		return stack.getFluid().isSame(this.containedFluid) && VintageHelper.getVintage(stack) == VintageHelper.getVintage(this.container);
	}

	@Override
	public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
		int glasses = glasses();
		// A bottle at 0 glasses never accepts fluid, so fill can only top up a bottle that already
		// has wine.
		if (glasses > 0 && isFluidValid(0, resource)) {
			// Integer division drops partial glasses: offering 600 units to a bottle holding 1 of
			// 4 glasses gives min(3, 2) = 2 glasses, so 500 units are reported as filled.
			int filled = Math.min(this.bottle.getMaxGlasses() - glasses, resource.getAmount() / 250);
			if (filled <= 0) {
				return 0;
			}
			if (action.execute()) {
				// Write through a copy of the current container rather than mutating it in place.
				this.container = this.bottle.withGlasses(this.container.copy(), glasses + filled);
			}
			return filled * 250;
		}
		return 0;
	}

	@Override
	public FluidStack drain(FluidStack resource, IFluidHandler.FluidAction action) {
		// Wrong fluid or vintage returns EMPTY; otherwise only the requested amount matters.
		return !isFluidValid(0, resource) ? FluidStack.EMPTY : drain(resource.getAmount(), action);
	}

	@Override
	public FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
		int glasses = glasses();
		// Requests under 250 units drain nothing; e.g. maxDrain 600 on a 3-glass bottle drains 2
		// glasses and leaves 1.
		int drained = Math.min(glasses, maxDrain / 250);
		if (drained <= 0) {
			return FluidStack.EMPTY;
		}
		// Built before the container is replaced, so the vintage is read from the bottle and not
		// from the glass bottle that may follow.
		FluidStack result = contents(drained);
		if (action.execute()) {
			int remaining = glasses - drained;
			this.container = remaining > 0 ? this.bottle.withGlasses(this.container.copy(), remaining) : new ItemStack(Items.GLASS_BOTTLE);
		}
		return result;
	}

	@Override
	public ItemStack getContainer() {
		return this.container;
	}
}
