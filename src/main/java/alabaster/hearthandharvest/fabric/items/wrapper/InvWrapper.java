/*
 * Shows a vanilla container as an item handler: slot for slot, with the container's stack limits
 * and placement rules.
 */
package alabaster.hearthandharvest.fabric.items.wrapper;

import alabaster.hearthandharvest.fabric.items.IItemHandlerModifiable;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Slot n is container index n. Bounds, placement and stack size rules all come from the wrapped
 * container.
 */
public class InvWrapper implements IItemHandlerModifiable {
    private final Container container;

    public InvWrapper(Container container) {
        this.container = container;
    }

    @Override
    public int getSlots() {
        return container.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return container.getItem(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // An empty stack, or one the container refuses for this slot, is handed back whole, which
        // means nothing was accepted.
        if (stack.isEmpty() || !container.canPlaceItem(slot, stack)) {
            return stack;
        }
        ItemStack existing = container.getItem(slot);
        int limit = container.getMaxStackSize(stack);
        if (!existing.isEmpty()) {
            if (!ItemStack.isSameItemSameComponents(existing, stack)) {
                return stack;
            }
            // Room left is the limit minus what is already there: limit 64 with 60 in the slot
            // leaves 4.
            limit -= existing.getCount();
        }
        if (limit <= 0) {
            return stack;
        }
        // With room 4 and a stack of 10, moved is 4 and the caller gets back a copy holding 6.
        int moved = Math.min(limit, stack.getCount());
        if (!simulate) {
            if (existing.isEmpty()) {
                // A sized copy is stored so the caller's stack never becomes the slot's stack.
                container.setItem(slot, stack.copyWithCount(moved));
            } else {
                // Grows the stack object the container returned from getItem, in place.
                existing.grow(moved);
            }
            // Only a real insert marks the container changed; a simulated one leaves it untouched.
            container.setChanged();
        }
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = container.getItem(slot);
        if (amount <= 0 || existing.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // Capped by the request, the item's max stack size and the count present: asking 100 of a
        // slot holding 10 gives 10.
        int taken = Math.min(Math.min(amount, existing.getMaxStackSize()), existing.getCount());
        if (!simulate) {
            // The slot gets a fresh copy of the remainder, or EMPTY when all was taken, rather
            // than shrinking the stored stack.
            container.setItem(slot, taken == existing.getCount() ? ItemStack.EMPTY : existing.copyWithCount(existing.getCount() - taken));
            container.setChanged();
        }
        // Even in simulate mode this is a new copy, so the caller may keep or change it.
        return existing.copyWithCount(taken);
    }

    @Override
    public int getSlotLimit(int slot) {
        // Uses the container-wide maximum for every slot, whatever item is in it.
        return container.getMaxStackSize();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return container.canPlaceItem(slot, stack);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        // Writes straight through, with no placement check and no setChanged call.
        container.setItem(slot, stack);
    }
}
