/*
 * Holds the key of one deferred registry entry and resolves its value lazily once its register has
 * flushed. DeferredRegister sets the holder's state through bind, registered and
 * registeredOutside. Reads through get or getDelegate throw IllegalStateException until the
 * matching step has run.
 */
package alabaster.hearthandharvest.fabric.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * A value registered by a {@link DeferredRegister}: holds the registry key and resolves the value
 * once the register is flushed.
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {

    private final ResourceKey<R> key;
    /**
     * Set at registration time for writable, non-intrusive registries, and otherwise at flush.
     */
    private Holder<R> delegate;
    private Registry<R> registry;
    /**
     * Filled only for entries registered outside the built-in registries, and checked first by
     * get.
     */
    private R outsideValue;

    DeferredHolder(final ResourceKey<R> key) {
        this.key = key;
    }

    void bind(final Holder<R> delegate) {
        this.delegate = delegate;
    }

    void registered(final Registry<R> registry) {
        this.registry = registry;
    }

    void registeredOutside(final R value) {
        this.outsideValue = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (this.outsideValue != null) {
            return (T) this.outsideValue;
        }
        if (this.registry == null) {
            throw new IllegalStateException("Registry entry " + this.key.identifier() + " read before its register flushed");
        }
        // Looks the value up by key on every call instead of caching it. Because the cast is
        // unchecked, a wrong T shows up as a ClassCastException in the caller.
        return (T) this.registry.getValueOrThrow(this.key);
    }

    public T value() {
        return this.get();
    }

    public ResourceKey<R> getKey() {
        return this.key;
    }

    public Identifier getId() {
        return this.key.identifier();
    }

    public boolean isBound() {
        return this.delegate != null;
    }

    @SuppressWarnings("unchecked")
    public <H extends Holder<R>> H getDelegate() {
        if (this.delegate == null) {
            throw new IllegalStateException("Registry entry " + this.key.identifier() + " has no holder before its register flushed");
        }
        return (H) this.delegate;
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + this.key.identifier() + "}";
    }
}
