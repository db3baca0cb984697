/*
 * Works as an ordinary crafting menu, but it stays open only while the player is still at a prep
 * table. The access it is given is kept in a field so stillValid can check against the prep table
 * block.
 */
package alabaster.hearthandharvest.common.block.entity.container;

import alabaster.hearthandharvest.common.registry.HHModBlocks;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

// Wraps a crafting menu so the prep table screen behaves like a normal crafting table. Only stillValid is overridden to check for the prep table block instead of the crafting table.
public class PrepTableMenu extends CraftingMenu {
    private final ContainerLevelAccess access;

    public PrepTableMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(id, inventory, access);
        this.access = access;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the block at the access position is no longer a prep table or the
        // player has moved out of reach.
        return stillValid(this.access, player, HHModBlocks.PREP_TABLE.get());
    }
}
