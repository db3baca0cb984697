/*
 * The cask's screen, opened on the cask menu: the menu's nine cask slots above the player's
 * inventory, under the title the menu was opened with. All of it is the container screen's own
 * drawing; the cask adds nothing to it.
 */
package alabaster.hearthandharvest.client.gui;

import alabaster.hearthandharvest.common.menu.CaskMenu;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CaskGUI extends AbstractContainerScreen<CaskMenu> {
    public CaskGUI(CaskMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }
}
