/*
 * Declares a per-stack check for whether an item can age further.
 */
package alabaster.hearthandharvest.common.item;

import net.minecraft.world.item.ItemStack;

public interface AgeableItem {

	/**
	 * Whether this item instance can keep aging beyond its current state.
	 */
	boolean canAgeFurther(ItemStack stack);

}
