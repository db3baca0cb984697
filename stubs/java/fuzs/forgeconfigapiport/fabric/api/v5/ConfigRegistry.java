// Stand-in for Forge Config API Port's ConfigRegistry: registers a mod's config and loads it with its defaults.
package fuzs.forgeconfigapiport.fabric.api.v5;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public final class ConfigRegistry {
    public static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private ConfigRegistry() {
    }

    public ModConfig register(String modId, ModConfig.Type type, IConfigSpec spec) {
        spec.acceptConfig();
        return new ModConfig(type, spec, modId);
    }
}
