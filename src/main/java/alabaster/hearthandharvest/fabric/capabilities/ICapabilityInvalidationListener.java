package alabaster.hearthandharvest.fabric.capabilities;

/**
 * Receiver of capability-topology invalidations, registered to learn about
 * changes adjacent to cached neighbours.
 */
public interface ICapabilityInvalidationListener {
    /**
     * Called on topology change. Returning false unregisters the listener.
     */
    boolean onInvalidate();
}
