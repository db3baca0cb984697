/*
 * Binds the cask menu type to its screen on the client, so opening that menu shows a CaskGUI.
 */
package alabaster.hearthandharvest.client;

import alabaster.hearthandharvest.client.gui.CaskGUI;
import alabaster.hearthandharvest.common.registry.HHModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ClientSetup {

    public static void init(FMLClientSetupEvent event) {
        // The binding runs as queued setup work rather than directly in the event handler.
        event.enqueueWork(() -> { //Register GUIs Here
            MenuScreens.m_96206_(HHModMenuTypes.CASK.get(), CaskGUI::new);
        });
    }
}
