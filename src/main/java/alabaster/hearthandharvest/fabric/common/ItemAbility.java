package alabaster.hearthandharvest.fabric.common;

/**
 * A tool ability, identified by its instance.
 */
public record ItemAbility(String name) {
}
