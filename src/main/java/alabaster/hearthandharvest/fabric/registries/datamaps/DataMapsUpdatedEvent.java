/*
 * Told to data map listeners after the tables of one registry were rebuilt, on a server reload or
 * when a client received them.
 */
package alabaster.hearthandharvest.fabric.registries.datamaps;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

public class DataMapsUpdatedEvent extends Event {
    private final RegistryAccess registries;
    private final Registry<?> registry;
    private final UpdateCause cause;

    public DataMapsUpdatedEvent(RegistryAccess registries, Registry<?> registry, UpdateCause cause) {
        this.registries = registries;
        this.registry = registry;
        this.cause = cause;
    }

    /** Runs the consumer only when the updated registry is the one asked for. */
    @SuppressWarnings("unchecked")
    public <T> void ifRegistry(ResourceKey<? extends Registry<T>> key, Consumer<Registry<T>> consumer) {
        if (registry.key().equals(key)) {
            consumer.accept((Registry<T>) registry);
        }
    }

    public enum UpdateCause {
        SERVER_RELOAD,
        CLIENT_SYNC
    }
}
