/*
 * The up to four jars standing on a jar block, one per slot; the block state's SLOTS tell which
 * are there.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.common.block.JarBlock;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class JarBlockEntity extends DrawnContainerBlockEntity {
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
                    level.setBlock(worldPosition, getBlockState().setValue(JarBlock.SLOTS[slot], true), Block.UPDATE_ALL);
                }
                return true;
            }
        }
        return false;
    }
}
