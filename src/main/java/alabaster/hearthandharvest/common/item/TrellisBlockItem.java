/*
 * A trellis: placed against the face clicked, or added as another piece to a trellis already
 * there. Being wood, it burns.
 */
package alabaster.hearthandharvest.common.item;

import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Places a trellis block as usual, except when the clicked block is already a TrellisBlock: then
 * it switches one boolean piece property of that block on instead of placing a new block.
 * TrellisBlock.pieceFor chooses the property from the clicked face, the player's horizontal facing
 * and whether the player is sneaking, and a missing player counts as not sneaking. Any other
 * target falls through to ordinary placement. The item also gives a fixed fuel value.
 */
public class TrellisBlockItem extends BlockItem {
    public TrellisBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    /**
     * A fixed 300 ticks of burn time, the same for every stack and recipe type, including a null
     * recipe type.
     */
    public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        return 300;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPos pos = context.getClickedPos();
        BlockState existing = context.getLevel().getBlockState(pos);
        if (existing.getBlock() instanceof TrellisBlock) {
            BlockState added = existing.setValue(TrellisBlock.pieceFor(context.getClickedFace(), context.getHorizontalDirection(),
                    context.getPlayer() != null && context.getPlayer().isShiftKeyDown()), true);
            // setValue hands back the very same state when the piece is already true, so this
            // identity check spots a piece that is already there and fails without touching the
            // block or the stack.
            if (added == existing) {
                return InteractionResult.FAIL;
            }
            // UPDATE_ALL notifies the neighbours and sends the new state to clients, so the added
            // piece shows at once.
            context.getLevel().setBlock(pos, added, Block.UPDATE_ALL);
            context.getItemInHand().consume(1, context.getPlayer());
            return InteractionResult.SUCCESS;
        }
        return super.useOn(context);
    }
}
