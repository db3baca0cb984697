/*
 * Gives bucket items their own fluid handler type. All of its behaviour is inherited from
 * ItemFluidHandler, which reads and changes the bucket through its Fabric item fluid storage.
 */
package alabaster.hearthandharvest.fabric.fluids.capability.wrappers;

import alabaster.hearthandharvest.fabric.fluids.ItemFluidHandler;

import net.minecraft.world.item.ItemStack;

/** Fluid handler for bucket items, backed by the item's Fabric fluid storage. */
public final class FluidBucketWrapper extends ItemFluidHandler {
    public FluidBucketWrapper(ItemStack container) {
        super(container);
    }
}
