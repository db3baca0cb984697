// Stand-in for Forge Config API Port's ConfigScreenFactoryRegistry: each mod's config screen factory.
package fuzs.forgeconfigapiport.fabric.api.v5.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.client.gui.screens.Screen;

public final class ConfigScreenFactoryRegistry {
    public static final ConfigScreenFactoryRegistry INSTANCE = new ConfigScreenFactoryRegistry();

    private final Map<String, BiFunction<String, Screen, Screen>> factories = new HashMap<>();

    private ConfigScreenFactoryRegistry() {
    }

    public void register(String modId, BiFunction<String, Screen, Screen> factory) {
        factories.put(modId, factory);
    }

    public Optional<BiFunction<String, Screen, Screen>> getConfigScreenFactory(String modId) {
        return Optional.ofNullable(factories.get(modId));
    }
}
