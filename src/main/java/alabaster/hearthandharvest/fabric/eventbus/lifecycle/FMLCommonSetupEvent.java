/*
 * Setup event for both sides; enqueueWork runs its task at once.
 */
package alabaster.hearthandharvest.fabric.eventbus.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {

}
