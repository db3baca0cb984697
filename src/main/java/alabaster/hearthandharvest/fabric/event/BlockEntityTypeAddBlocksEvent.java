/*
 * Registers extra blocks as valid for an existing block entity type, adding each given block in
 * order; an empty argument list changes nothing.
 */
package alabaster.hearthandharvest.fabric.event;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityTypeAddBlocksEvent {
    public void modify(BlockEntityType<?> type, Block... blocks) {
        for (Block block : blocks) type.addValidBlock(block);
    }
}
