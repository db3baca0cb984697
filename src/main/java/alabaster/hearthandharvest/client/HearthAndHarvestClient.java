/*
 * Client entry point that registers the config spec as a CLIENT config on the mod container and
 * offers NeoForge's generic ConfigurationScreen as the mod's config screen factory.
 */
package alabaster.hearthandharvest.client;

import alabaster.hearthandharvest.fabric.client.gui.IConfigScreenFactory;
import alabaster.hearthandharvest.fabric.fml.ModContainer;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;

public class HearthAndHarvestClient {
    public HearthAndHarvestClient(ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
