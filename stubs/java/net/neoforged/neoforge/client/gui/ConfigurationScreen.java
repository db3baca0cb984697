// Stand-in for NeoForge's ConfigurationScreen (as Forge Config API Port ships it): the generic config screen of a mod.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;

public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(String modId, Screen parent) {
    }
}
