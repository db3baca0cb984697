/*
 * Interface with no methods; MOD is one shared empty instance.
 */
package alabaster.hearthandharvest.fabric.eventbus;

public interface IEventBus {
    IEventBus MOD = new IEventBus() {
    };
}
