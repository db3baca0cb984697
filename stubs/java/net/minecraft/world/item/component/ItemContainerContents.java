// Stand-in for Minecraft's ItemContainerContents component: the stacks a container item carries.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public record ItemContainerContents(List<ItemStack> items) {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
    }

    /** Puts a copy of each carried stack in the slot of the same index, and empties the rest. */
    public void copyInto(NonNullList<ItemStack> slots) {
        for (int slot = 0; slot < slots.size(); slot++) {
            slots.set(slot, slot < items.size() ? items.get(slot).copy() : ItemStack.EMPTY);
        }
    }

    public List<ItemStack> nonEmptyItems() {
        return items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy).toList();
    }
}
