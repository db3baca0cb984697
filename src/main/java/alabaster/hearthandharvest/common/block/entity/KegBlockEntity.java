/*
 * A keg's slots: four for what ferments and one for the result, reached through the item handler
 * capability.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.fabric.capabilities.Capabilities;
import alabaster.hearthandharvest.fabric.capabilities.RegisterCapabilitiesEvent;
import alabaster.hearthandharvest.fabric.items.wrapper.InvWrapper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Five slots are held by the base container, and registerCapabilities exposes all of them to
 * automation through an InvWrapper on every side.
 */
public class KegBlockEntity extends BaseContainerBlockEntity {
    public KegBlockEntity(BlockPos pos, BlockState state) {
        // The size 5 is four ingredient slots plus one result slot.
        super(HHModBlockEntities.KEG.get(), pos, state, 5);
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The wrapper ignores which side is asked, so any face reaches every slot.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, HHModBlockEntities.KEG.get(), (keg, side) -> new InvWrapper(keg));
    }
}
