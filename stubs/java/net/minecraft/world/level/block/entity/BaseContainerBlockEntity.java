// Stand-in for Minecraft's BaseContainerBlockEntity: a block entity holding item slots, which it saves.
package net.minecraft.world.level.block.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Unlike Minecraft's, this stub keeps no custom name or lock key, and it saves and loads only the
 * slots.
 */
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
    private record SlotStack(int slot, ItemStack stack) {
        static final Codec<SlotStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.fieldOf("Slot").forGetter(SlotStack::slot),
                ItemStack.CODEC.fieldOf("Item").forGetter(SlotStack::stack)
        ).apply(instance, SlotStack::new));
    }

    private final NonNullList<ItemStack> items;

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state);
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    protected List<ItemStack> getItems() {
        return items;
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
        setChanged();
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // An out-of-range slot throws here, while Minecraft's removeItem returns an empty stack
        // for it.
        ItemStack stack = items.get(slot);
        ItemStack taken = stack.copyWithCount(Math.min(amount, stack.getCount()));
        stack.shrink(taken.getCount());
        if (stack.isEmpty()) {
            items.set(slot, ItemStack.EMPTY);
        }
        setChanged();
        return taken;
    }

    public boolean stillValid(Player player) {
        return level != null && level.getBlockEntity(worldPosition) == this && player.distanceToSqr(net.minecraft.world.phys.Vec3.atCenterOf(worldPosition)) <= 64.0;
    }

    /** A placed item's carried contents fill the slots; an item without any leaves them empty. */
    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        components.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(items);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        List<SlotStack> saved = new java.util.ArrayList<>();
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).isEmpty()) {
                saved.add(new SlotStack(slot, items.get(slot)));
            }
        }
        output.store("Items", SlotStack.CODEC.listOf(), saved);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        items.clear();
        // A saved slot outside the list throws here, while Minecraft skips such entries.
        input.read("Items", SlotStack.CODEC.listOf()).orElse(List.of()).forEach(slot -> items.set(slot.slot(), slot.stack()));
    }
}
