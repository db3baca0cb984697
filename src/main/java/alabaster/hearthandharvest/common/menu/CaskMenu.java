/*
 * The cask's menu: its nine slots above the player's inventory. The client side finds the cask
 * from the position sent when the menu opened.
 */
package alabaster.hearthandharvest.common.menu;

import alabaster.hearthandharvest.common.block.entity.CaskBlockEntity;
import alabaster.hearthandharvest.common.registry.HHModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/**
 * Lays out a menu with the cask's container slots in one row, above the player's 36 inventory
 * slots. The server side is built straight from the cask block entity. The client side reads a
 * position from the buffer, and if no cask is found there it uses an empty SimpleContainer of the
 * same size, so slot indices still match the server's.
 */
public class CaskMenu extends AbstractContainerMenu {
    private final Container cask;

    public CaskMenu(int id, Inventory inventory, RegistryFriendlyByteBuf data) {
        // The block position must be the first value in the buffer, since it is read before
        // anything else.
        this(id, inventory, inventory.player.level().getBlockEntity(data.readBlockPos()) instanceof CaskBlockEntity cask
                ? cask : new SimpleContainer(CaskBlockEntity.SLOTS));
    }

    public CaskMenu(int id, Inventory inventory, Container cask) {
        super(HHModMenuTypes.CASK.get(), id);
        this.cask = cask;
        for (int slot = 0; slot < CaskBlockEntity.SLOTS; slot++) {
            addSlot(new Slot(cask, slot, 8 + slot * 18, 18));
        }
        // slot / 9 picks the row and slot % 9 the column, so inventory slots 0 to 8 are drawn on
        // the top row at y 50. For example, slot 20 lands at x 8 + 2 * 18 = 44 and y 50 + 2 * 18 =
        // 86.
        for (int slot = 0; slot < 36; slot++) {
            addSlot(new Slot(inventory, slot, 8 + slot % 9 * 18, 50 + slot / 9 * 18));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // A fallback container is not a CaskBlockEntity, so a menu backed by it never closes on
        // this check.
        return !(cask instanceof CaskBlockEntity blockEntity) || blockEntity.stillValid(player);
    }
}
