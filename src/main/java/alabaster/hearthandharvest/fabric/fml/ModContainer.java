/*
 * Registers configs and extension points for one mod id on Fabric. Configs go to the
 * forgeconfigapiport registry under that id. Only the config-screen extension point is forwarded,
 * keyed by the same id; every other point is refused.
 */
package alabaster.hearthandharvest.fabric.fml;

import alabaster.hearthandharvest.fabric.client.gui.IConfigScreenFactory;

import fuzs.forgeconfigapiport.fabric.api.v5.ConfigRegistry;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

/**
 * Fabric-side mod container exposing {@code registerConfig} and
 * {@code registerExtensionPoint}.
 *
 * <p>Backs config registration with forgeconfigapiport, and routes
 * {@link IConfigScreenFactory} extensions to {@link IConfigScreenFactory#register}.
 */
public final class ModContainer {
    private final String modId;

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        ConfigRegistry.INSTANCE.register(this.modId, type, spec);
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        // Matches the point by its fully qualified class name. An unknown point throws rather than
        // being silently dropped, so callers learn at once that it has no Fabric handling.
        if (point.getName().equals("alabaster.hearthandharvest.fabric.client.gui.IConfigScreenFactory")) {
            IConfigScreenFactory.register(this.modId, (IConfigScreenFactory) extension);
        } else {
            throw new UnsupportedOperationException(
                    "No Fabric twin for extension point " + point.getName());
        }
    }
}
