/*
 * A cask where food and drink age; using it opens the cask menu over its block entity's slots.
 */
package alabaster.hearthandharvest.common.block;

import alabaster.hearthandharvest.common.block.entity.CaskBlockEntity;
import alabaster.hearthandharvest.fabric.menu.MenuTools;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Creates a CaskBlockEntity for each cask placed in the world and opens that entity's menu when
 * the block is used with an empty hand.
 */
public class CaskBlock extends Block implements EntityBlock {
    public CaskBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu is opened only on the server, and only when the block entity at pos is a
        // CaskBlockEntity. Otherwise nothing opens.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof CaskBlockEntity cask) {
            MenuTools.openMenu(player, cask, pos);
        }
        // The use counts as handled on both sides, even when no menu opened.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each position gets its own CaskBlockEntity, built from that position and block state.
        return new CaskBlockEntity(pos, state);
    }
}
