/*
 * A crate's eighteen slots: nine for each half, all eighteen used by a double crate.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.common.registry.HHModBlockEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class CrateBlockEntity extends DrawnContainerBlockEntity {
    public CrateBlockEntity(BlockPos pos, BlockState state) {
        super(HHModBlockEntities.CRATE.get(), pos, state, 18);
    }

    @Override
    public List<ItemStack> getItems() {
        return super.getItems();
    }
}
