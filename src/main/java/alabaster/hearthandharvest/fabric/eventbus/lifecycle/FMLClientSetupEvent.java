/*
 * Client-only setup event; enqueueWork runs its task at once.
 */
package alabaster.hearthandharvest.fabric.eventbus.lifecycle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FMLClientSetupEvent extends ParallelDispatchEvent {

}
