/*
 * A crate's eighteen slots: nine for each half, all eighteen used by a double crate.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.common.block.CrateBlock;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

public class CrateBlockEntity extends DrawnContainerBlockEntity {
    public CrateBlockEntity(BlockPos pos, BlockState state) {
        super(HHModBlockEntities.CRATE.get(), pos, state, 18);
    }

    /**
     * A crate item carries its contents into the placed crate. One placed into a half to make the
     * double crate fills the new half, slots 9 to 17, and the half already placed keeps its items.
     */
    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        if (getBlockState().getValue(CrateBlock.TYPE) != SlabType.DOUBLE) {
            super.applyImplicitComponents(components);
            return;
        }
        NonNullList<ItemStack> half = NonNullList.withSize(9, ItemStack.EMPTY);
        components.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(half);
        for (int slot = 0; slot < 9; slot++) {
            getItems().set(9 + slot, half.get(slot));
        }
    }

    @Override
    public List<ItemStack> getItems() {
        return super.getItems();
    }
}
