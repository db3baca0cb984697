/*
 * Adapts a client-side config screen factory to the Forge config API port's registry, passing
 * createScreen as a method reference so the registry calls back with the mod id and parent screen.
 */
package alabaster.hearthandharvest.fabric.client.gui;

import fuzs.forgeconfigapiport.fabric.api.v5.client.ConfigScreenFactoryRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.screens.Screen;

@Environment(EnvType.CLIENT)
@FunctionalInterface
public interface IConfigScreenFactory {

    Screen createScreen(String modId, Screen parent);
    static void register(String modId, IConfigScreenFactory screenFactory) {
        ConfigScreenFactoryRegistry.INSTANCE.register(modId, screenFactory::createScreen);
    }
}
