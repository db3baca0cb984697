/*
 * Registers the mod's handlers other than the cask's and keg's, which register their own: the
 * crate's and the jar's slots, for hoppers and pipes, and the wine bottle as a container of wine.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.fluid.WineBottleFluidHandler;
import alabaster.hearthandharvest.common.fluid.WineFluid;
import alabaster.hearthandharvest.common.item.WineBottleItem;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.capabilities.Capabilities;
import alabaster.hearthandharvest.fabric.capabilities.RegisterCapabilitiesEvent;
import alabaster.hearthandharvest.fabric.items.wrapper.InvWrapper;

public class CapabilityRegistration {

	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, HHModBlockEntities.CRATE.get(), (crate, side) -> new InvWrapper(crate));
		event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, HHModBlockEntities.JAR.get(), (jar, side) -> new InvWrapper(jar));
		event.registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> new WineBottleFluidHandler(stack, (WineBottleItem) HHModItems.WINE_BOTTLE.get(), WineFluid.WINE.get()), HHModItems.WINE_BOTTLE.get());
	}
}
