// Stand-in for Minecraft's HopperBlockEntity: five slots, and the insertion every hopper uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class HopperBlockEntity extends BlockEntity implements Container {
    private final SimpleContainer items = new SimpleContainer(5);

    public HopperBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.HOPPER, pos, state);
    }

    /** Puts as much of the stack into the container as fits; returns the rest. */
    public static ItemStack addItem(Container source, Container destination, ItemStack stack, Direction side) {
        // The side is ignored here; Minecraft uses it for sided containers, offering only that
        // face's slots through canPlaceItemThroughFace.
        for (int slot = 0; slot < destination.getContainerSize() && !stack.isEmpty(); slot++) {
            ItemStack present = destination.getItem(slot);
            if (!destination.canPlaceItem(slot, stack)) {
                continue;
            }
            if (present.isEmpty()) {
                int moved = Math.min(stack.getCount(), destination.getMaxStackSize(stack));
                destination.setItem(slot, stack.copyWithCount(moved));
                stack = stack.copyWithCount(stack.getCount() - moved);
            } else if (ItemStack.isSameItemSameComponents(present, stack)) {
                int moved = Math.min(stack.getCount(), destination.getMaxStackSize(present) - present.getCount());
                present.grow(moved);
                stack = stack.copyWithCount(stack.getCount() - moved);
            }
        }
        // This marks the container changed even when nothing moved, while Minecraft does so only
        // after a move.
        destination.setChanged();
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }

    @Override
    public int getContainerSize() {
        return items.getContainerSize();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.getItem(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.setItem(slot, stack);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return items.removeItem(slot, amount);
    }
}
