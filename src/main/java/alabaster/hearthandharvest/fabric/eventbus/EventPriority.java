/*
 * Five priority levels, ordered by ordinal from HIGHEST to LOWEST.
 */
package alabaster.hearthandharvest.fabric.eventbus;

public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
