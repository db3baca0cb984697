/*
 * Checks that building HearthAndHarvestClient with a ModContainer registers the client config, so
 * its values read their defaults, and registers a config screen factory under the mod id. The
 * container still rejects extension points it does not know.
 */
package alabaster.hearthandharvest.fabric.fml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.client.ClientConfig;
import alabaster.hearthandharvest.client.HearthAndHarvestClient;

import fuzs.forgeconfigapiport.fabric.api.v5.client.ConfigScreenFactoryRegistry;

import net.neoforged.neoforge.client.gui.ConfigurationScreen;

import org.junit.jupiter.api.Test;

class ModContainerTest {
    @Test
    void containerRegistersTheConfigAndScreenAndRefusesUnknownPoints() {
        // Until a container registers the config, reading a value throws.
        assertThrows(IllegalStateException.class, ClientConfig.TRELLIS_PLACEMENT_PREVIEW::get);
        ModContainer container = new ModContainer("hearthandharvest");
        new HearthAndHarvestClient(container);

        // The trellis preview defaults to on, and the watering can shows fertilizer as a bar.
        assertTrue(ClientConfig.TRELLIS_PLACEMENT_PREVIEW.get());
        assertEquals(ClientConfig.FertilizerDisplay.BAR, ClientConfig.WATERING_CAN_FERTILIZER_DISPLAY.get());
        assertInstanceOf(ConfigurationScreen.class,
                ConfigScreenFactoryRegistry.INSTANCE.getConfigScreenFactory("hearthandharvest").orElseThrow().apply("hearthandharvest", null));
        // Runnable is not a supported extension point, so registering it throws.
        assertThrows(UnsupportedOperationException.class, () -> container.registerExtensionPoint(Runnable.class, () -> { }));
    }
}
