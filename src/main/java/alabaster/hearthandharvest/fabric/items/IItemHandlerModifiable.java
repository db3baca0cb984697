package alabaster.hearthandharvest.fabric.items;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;

/**
 * Standard interface for a modifiable item handler.
 *
 * @see IItemHandler
 */
public interface IItemHandlerModifiable extends IItemHandler {
    /**
     * Overrides the stack in the given slot.
     *
     * @param slot
     *            Slot to modify
     * @param stack
     *            ItemStack to set slot to (may be empty).
     */
    void setStackInSlot(int slot, @Nonnull ItemStack stack);

}
