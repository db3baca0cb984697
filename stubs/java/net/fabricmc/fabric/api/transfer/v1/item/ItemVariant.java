// Stand-in for Fabric API's ItemVariant: an item with its components, without a count.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public record ItemVariant(Item getItem, DataComponentPatch getComponentsPatch) implements TransferVariant<Item> {
    public static ItemVariant blank() {
        return of(Items.AIR);
    }

    public static ItemVariant of(ItemLike item) {
        return new ItemVariant(item.asItem(), DataComponentPatch.EMPTY);
    }

    public static ItemVariant of(ItemStack stack) {
        return new ItemVariant(stack.getItem(), stack.getComponentsPatch());
    }

    @Override
    public boolean isBlank() {
        return getItem == Items.AIR;
    }

    public boolean matches(ItemStack stack) {
        return stack.getItem() == getItem && stack.getComponentsPatch().equals(getComponentsPatch);
    }

    public ItemStack toStack(int count) {
        if (isBlank()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = new ItemStack(getItem, count);
        stack.applyComponents(getComponentsPatch);
        return stack;
    }
}
