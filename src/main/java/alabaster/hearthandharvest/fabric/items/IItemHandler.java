package alabaster.hearthandharvest.fabric.items;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;

/**
 * A slotted container of item stacks that can be queried, inserted into and
 * extracted from.
 *
 * @see IItemHandlerModifiable as an interface for allowing modifying the slots in the container.
 */
public interface IItemHandler {
    /**
     * @return number of slots available
     */
    int getSlots();

    /**
     * @param slot
     *            Slot to query.
     * @return the {@link ItemStack} in the slot.
     */
    @Nonnull
    ItemStack getStackInSlot(int slot);

    /**
     * Inserts an ItemStack into the given slot.
     *
     * @param slot
     *            Slot to insert into.
     * @param stack
     *            ItemStack to insert.
     * @param simulate
     *            If true, the insertion is only simulated
     * @return The remaining ItemStack that was not inserted.
     **/
    @Nonnull
    ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate);

    /**
     * Extracts an ItemStack from the given slot.
     *
     * @param slot
     *            Slot to extract from.
     * @param amount
     *            Amount to extract
     * @param simulate
     *            If true, the extraction is only simulated
     * @return ItemStack extracted from the slot
     */
    @Nonnull
    ItemStack extractItem(int slot, int amount, boolean simulate);

    /**
     * Retrieves the maximum stack size allowed to exist in the given slot.
     *
     * @param slot
     *            Slot to query.
     * @return The maximum stack size allowed in the slot.
     */
    int getSlotLimit(int slot);

    /**
     * @param slot
     *            Slot to query for validity
     * @param stack
     *            Stack to test with for validity
     * @return true if the slot can hold the ItemStack.
     */
    boolean isItemValid(int slot, @Nonnull ItemStack stack);

}
