package alabaster.hearthandharvest.fabric.registries;

/**
 * Duck interface for item properties that tracks the default description.
 */
public interface HHItemProperties {

    /** Whether the default description is in use. */
    boolean hearthandharvest$hasDefaultDescription();

    /** Restores the default description. */
    void hearthandharvest$restoreDefaultDescription();
}
