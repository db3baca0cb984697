/*
 * Contract for a key binding context: whether it is active now, and whether it clashes with
 * another context.
 */
package alabaster.hearthandharvest.fabric.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
    boolean conflicts(IKeyConflictContext other);
}
