/*
 * Forwards every type passed to register to DataMapLoader, so that it joins the loader's read,
 * merge and sync passes.
 */
package alabaster.hearthandharvest.fabric.registries.datamaps;

/**
 * The registration hook, mirroring the NeoForge event of the same name. Registered types are
 * handed to {@link DataMapLoader}.
 */
public final class RegisterDataMapTypesEvent {

    public <R, T> void register(DataMapType<R, T> type) {
        DataMapLoader.register(type);
    }
}
