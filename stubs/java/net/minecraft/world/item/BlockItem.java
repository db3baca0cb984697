// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        Block.BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockPos pos = place.getClickedPos();
        BlockState state = block.getStateForPlacement(place);
        if (!place.canPlace() || state == null || !state.canSurvive(place.getLevel(), pos)) {
            return InteractionResult.FAIL;
        }
        state = context.getItemInHand().getOrDefault(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY).apply(state);
        place.getLevel().setBlock(pos, state, Block.UPDATE_ALL);
        BlockEntity blockEntity = place.getLevel().getBlockEntity(pos);
        if (blockEntity != null) {
            blockEntity.applyComponentsFromItemStack(context.getItemInHand());
            blockEntity.setChanged();
        }
        block.setPlacedBy(place.getLevel(), pos, state, place.getPlayer(), context.getItemInHand());
        // Minecraft also plays the block's place sound and sends a place game event around this
        // point; this stub does neither.
        context.getItemInHand().consume(1, place.getPlayer());
        return InteractionResult.SUCCESS;
    }
}
