/*
 * A prep table: a crafting table that opens the prep table menu.
 */
package alabaster.hearthandharvest.common.block;

import alabaster.hearthandharvest.common.block.entity.container.PrepTableMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A right-click with no item opens a menu on the server, tied to this position through
 * ContainerLevelAccess so the menu can check the player is still near the table. The menu's title
 * is the block's own translated name.
 */
public class PrepTableBlock extends Block {
    public PrepTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Menus are opened only on the server; the client just reports success.
        if (!level.isClientSide()) {
            player.openMenu(new SimpleMenuProvider((id, inventory, opener) -> new PrepTableMenu(id, inventory, ContainerLevelAccess.create(level, pos)),
                    Component.translatable(getDescriptionId())));
        }
        // SUCCESS is returned on both sides, so the hand swings even though only the server opens
        // the menu.
        return InteractionResult.SUCCESS;
    }
}
