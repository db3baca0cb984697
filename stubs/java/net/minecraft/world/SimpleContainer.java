// Stand-in for Minecraft's SimpleContainer: a fixed number of item slots.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // No slot range check and no setChanged call, where Minecraft returns an empty stack for a
        // bad slot and marks the container changed.
        ItemStack stack = items.get(slot);
        ItemStack taken = stack.copyWithCount(Math.min(amount, stack.getCount()));
        stack.shrink(taken.getCount());
        if (stack.isEmpty()) {
            items.set(slot, ItemStack.EMPTY);
        }
        return taken;
    }

    /** Adds to matching stacks first, then to empty slots: what does not fit. */
    public ItemStack addItem(ItemStack stack) {
        ItemStack rest = stack.copy();
        for (ItemStack present : items) {
            if (ItemStack.isSameItemSameComponents(present, rest)) {
                int moved = Math.min(rest.getCount(), getMaxStackSize(present) - present.getCount());
                present.grow(moved);
                rest.shrink(moved);
            }
        }
        for (int slot = 0; slot < items.size() && !rest.isEmpty(); slot++) {
            if (items.get(slot).isEmpty()) {
                items.set(slot, rest);
                rest = ItemStack.EMPTY;
            }
        }
        return rest;
    }

    public boolean canAddItem(ItemStack stack) {
        return items.stream().anyMatch(present -> present.isEmpty()
                || ItemStack.isSameItemSameComponents(present, stack) && present.getCount() < getMaxStackSize(present));
    }
}
