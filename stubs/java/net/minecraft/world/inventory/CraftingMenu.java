// Stand-in for Minecraft's CraftingMenu: a 3x3 crafting grid at a crafting table.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;
    private final SimpleContainer craftSlots = new SimpleContainer(9);

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, containerId);
        this.access = access;
        // Only the grid slots are added here; Minecraft also adds the result slot and the player's
        // inventory.
        for (int slot = 0; slot < 9; slot++) {
            addSlot(new Slot(craftSlots, slot, 30 + slot % 3 * 18, 17 + slot / 3 * 18));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, Blocks.CRAFTING_TABLE);
    }
}
