/*
 * Stores one watering can stack on the block, so the item's components survive being placed and
 * picked up again. setCan keeps a single copy and pushes it to clients. getCan hands out a copy,
 * or a fresh item that matches the block when nothing is stored. When the block is swapped,
 * setBlockState converts the stored stack to that block's item. The server tick adds rain to the
 * can through the same getCan and setCan pair.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.common.item.WateringCanItem;
import alabaster.hearthandharvest.common.item.WateringCans;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

// Holds a single watering can item, storing the ItemStack on the block entity instead of a block state.
public class WateringCanBlockEntity extends BlockEntity {
    private ItemStack can = ItemStack.EMPTY;

    public WateringCanBlockEntity(BlockPos pos, BlockState state) {
        super(HHModBlockEntities.WATERING_CAN.get(), pos, state);
    }

    public ItemStack getCan() {
        // Callers get a copy, so changing the returned stack has no effect until it is passed back
        // to setCan.
        return can.isEmpty() ? new ItemStack(WateringCans.itemFor(getBlockState().getBlock())) : can.copy(); // If the block entity stack is empty, fallback to the item instance that corresponds with the current block
    }

    public void setCan(ItemStack stack) {
        // Whatever count is passed in, one item is stored.
        can = stack.copyWithCount(1);
        setChanged();
        if (level != null && !level.isClientSide()) { // Server side: push the new ItemStack to nearby clients
            BlockState state = getBlockState();
            level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public void setBlockState(BlockState state) { // Keep the stack in sync with block changes, so that it always corresponds to the current block
        super.setBlockState(state);
        Item item = WateringCans.itemFor(state.getBlock());
        if (!can.isEmpty() && !can.is(item)) {
            // Keeps the stack's components but changes the item, so stored water survives when the
            // block becomes another can block.
            can = can.transmuteCopy(item, 1);
        }
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, WateringCanBlockEntity be) {
        // Runs once every 40 game ticks, and only while rain falls at the block above the can.
        if (level.getGameTime() % 40L != 0L || !level.isRainingAt(pos.above())) return; // Slowly refill with rainwater
        ItemStack stack = be.getCan();
        // getCan gives a copy, so the water only sticks when addWater reports success and the copy
        // is stored again.
        if (WateringCanItem.addWater(stack, 1)) be.setCan(stack);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // An empty stack is skipped, and loading turns the missing "Can" key back into EMPTY, so
        // getCan falls back to the block's item.
        if (!can.isEmpty()) output.store("Can", ItemStack.CODEC, can);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        can = input.read("Can", ItemStack.CODEC).orElse(ItemStack.EMPTY);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveCustomOnly(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
