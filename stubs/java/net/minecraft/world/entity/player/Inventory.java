// Stand-in for Minecraft's Inventory: 36 main slots, then feet, legs, chest, head and offhand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private static final List<EquipmentSlot> EQUIPMENT = List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND);

    public final Player player;
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);

    public Inventory(Player player) {
        this.player = player;
    }

    private int selected;

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int selected) {
        // Any index is kept here, while the game throws outside hotbar slots 0 to 8.
        this.selected = selected;
    }

    public ItemStack getSelectedItem() {
        return items.get(selected);
    }

    public NonNullList<ItemStack> getNonEquipmentItems() {
        return items;
    }

    @Override
    public int getContainerSize() {
        return items.size() + EQUIPMENT.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < items.size() ? items.get(slot) : player.getItemBySlot(EQUIPMENT.get(slot - items.size()));
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < items.size()) {
            items.set(slot, stack);
        } else {
            player.setItemSlot(EQUIPMENT.get(slot - items.size()), stack);
        }
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        ItemStack taken = stack.copyWithCount(Math.min(amount, stack.getCount()));
        stack.shrink(taken.getCount());
        if (stack.isEmpty()) {
            setItem(slot, ItemStack.EMPTY);
        }
        return taken;
    }

    /** Puts the stack in the first slots that take it; true when all of it went in. */
    public boolean add(ItemStack stack) {
        // Slots fill in index order, taking an empty one as soon as it is met, while the game
        // first tops up matching stacks, starting with the selected slot and offhand.
        for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
            ItemStack present = items.get(slot);
            if (present.isEmpty()) {
                items.set(slot, stack.copy());
                stack.setCount(0);
            } else if (ItemStack.isSameItemSameComponents(present, stack)) {
                int moved = Math.min(stack.getCount(), getMaxStackSize(present) - present.getCount());
                present.grow(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
