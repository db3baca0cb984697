// Stand-in for Minecraft's ItemStackTemplate: an item and count from which stacks are made.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public record ItemStackTemplate(Holder<Item> item, int count) {
    public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
        return new ItemStackTemplate(stack.typeHolder(), stack.getCount());
    }

    public ItemStack create() {
        return new ItemStack(item.value(), count);
    }
}
