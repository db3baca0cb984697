/*
 * Single-method callback that maps a queried object and its context to a capability, or to null
 * when none is offered.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import javax.annotation.Nullable;

/**
 * Functional interface for custom capability providers.
 *
 * @param <O> The type of object the provider is querying (BlockEntity, IItemHandler, etc.).
 * @param <C> The context type associated with the query (e.g. Direction, or Void).
 * @param <T> The capability type being exposed.
 */
@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    @Nullable
    T getCapability(O object, C context);
}
