/*
 * Passes data pack registry declarations straight to Fabric's DynamicRegistries. Which overload is
 * called decides whether the registry is synced to clients.
 */
package alabaster.hearthandharvest.fabric.registries;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * Stand-in for the data pack registry event; registers dynamic registries directly through
 * {@code DynamicRegistries}.
 */
public final class DataPackRegistryEvent {

    private DataPackRegistryEvent() {
    }

    public static final class NewRegistry {

        /**
         * With a network codec, the registry is synced to clients using that codec. The
         * two-argument form below registers a registry that clients do not receive.
         */
        public <T> void dataPackRegistry(final ResourceKey<Registry<T>> key, final Codec<T> codec, final Codec<T> networkCodec) {
            DynamicRegistries.registerSynced(key, codec, networkCodec);
        }

        public <T> void dataPackRegistry(final ResourceKey<Registry<T>> key, final Codec<T> codec) {
            DynamicRegistries.register(key, codec);
        }
    }
}
