/*
 * Base of the mod's event objects. An event that a handler may cancel overrides isCancelable; a
 * cancel on any other event is refused.
 */
package alabaster.hearthandharvest.fabric.eventbus;

public abstract class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        this.canceled = canceled;
    }
}
