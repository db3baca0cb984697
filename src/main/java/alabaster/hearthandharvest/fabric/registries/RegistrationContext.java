/*
 * Tracks, per thread, the registry key whose factory is running, so code inside a factory can
 * learn which entry it is building. Scopes nest, so every enter must be paired with an exit that
 * receives the value enter returned.
 */
package alabaster.hearthandharvest.fabric.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/**
 * Per-thread "currently constructing registry key" scope, so code run by a registration factory can
 * read the key its entry is being registered under. {@link DeferredRegister} enters the scope around
 * each factory call.
 */
public final class RegistrationContext {

    private static final ThreadLocal<ResourceKey<?>> CURRENT = new ThreadLocal<>();

    private RegistrationContext() {
    }

    @Nullable
    static ResourceKey<?> enter(final ResourceKey<?> key) {
        final ResourceKey<?> previous = CURRENT.get();
        CURRENT.set(key);
        return previous;
    }

    static void exit(@Nullable final ResourceKey<?> previous) {
        // Removing the value instead of setting null leaves nothing attached to the thread once
        // the outermost scope ends.
        if (previous == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(previous);
        }
    }

    /**
     * The current key when it is a key in {@code registry}, else {@code null}.
     */
    @Nullable
    public static <T> ResourceKey<T> currentKey(final ResourceKey<? extends Registry<T>> registry) {
        final ResourceKey<?> key = CURRENT.get();
        // Matching is by registry id only. For example, while an item is being built, asking with
        // the block registry key returns null.
        if (key != null && key.registry().equals(registry.identifier())) {
            return (ResourceKey<T>) key;
        }
        return null;
    }
}
