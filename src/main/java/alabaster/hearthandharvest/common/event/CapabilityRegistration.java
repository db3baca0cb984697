/*
 * Registers the item handlers of the mod's storage blocks other than the cask and keg, which
 * register their own: the crate's and the jar's slots, for hoppers and pipes.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.fabric.capabilities.Capabilities;
import alabaster.hearthandharvest.fabric.capabilities.RegisterCapabilitiesEvent;
import alabaster.hearthandharvest.fabric.items.wrapper.InvWrapper;

public class CapabilityRegistration {

	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, HHModBlockEntities.CRATE.get(), (crate, side) -> new InvWrapper(crate));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, HHModBlockEntities.JAR.get(), (jar, side) -> new InvWrapper(jar));
	}
}
