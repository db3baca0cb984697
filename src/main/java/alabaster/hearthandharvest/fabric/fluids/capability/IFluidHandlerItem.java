/*
 * Marks a fluid handler whose contents live in an item stack, which getContainer returns.
 */
package alabaster.hearthandharvest.fabric.fluids.capability;

import net.minecraft.world.item.ItemStack;

/** A fluid handler backed by an item stack, exposing the current container stack. */
public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
