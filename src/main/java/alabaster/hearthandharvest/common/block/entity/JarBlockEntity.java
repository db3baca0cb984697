/*
 * The up to four jars standing on a jar block, one per slot; the block state's SLOTS tell which
 * are there.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.common.block.JarBlock;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class JarBlockEntity extends BaseContainerBlockEntity {
    public JarBlockEntity(BlockPos pos, BlockState state) {
        super(HHModBlockEntities.JAR.get(), pos, state, JarBlock.SLOTS.length);
    }

    public Item getSlot(int slot) {
        return getSlotStack(slot).getItem();
    }

    public ItemStack getSlotStack(int slot) {
        return getItem(slot);
    }

    /** Puts a jar in the first free slot; false when all four are taken. */
    public boolean addJar(ItemStack jar) {
        for (int slot = 0; slot < JarBlock.SLOTS.length; slot++) {
            if (getItem(slot).isEmpty()) {
                setItem(slot, jar);
                if (level != null) {
                    level.setBlock(worldPosition, getBlockState().setValue(JarBlock.SLOTS[slot], true), 3);
                }
                return true;
            }
        }
        return false;
    }

    /** The client draws the contents, so each change goes to it with a block update. */
    @Override
    public void setChanged() {
        super.setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveCustomOnly(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
