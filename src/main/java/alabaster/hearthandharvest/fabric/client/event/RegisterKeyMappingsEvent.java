/*
 * Event given to key-mapping listeners. Each register call hands the mapping directly to Fabric's
 * KeyMappingHelper.
 */
package alabaster.hearthandharvest.fabric.client.event;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent extends Event
{
	public void register(KeyMapping mapping)
	{
		KeyMappingHelper.registerKeyMapping(mapping);
	}
}
