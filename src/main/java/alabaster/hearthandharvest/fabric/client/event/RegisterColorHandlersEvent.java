/*
 * Event given to colour-handler listeners. The Block variant passes each call straight to Fabric's
 * BlockColorRegistry, so the tint sources apply to every block listed.
 */
package alabaster.hearthandharvest.fabric.client.event;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.minecraft.client.color.block.BlockTintSource;

public class RegisterColorHandlersEvent extends Event
{
	public static class Block extends RegisterColorHandlersEvent
	{
		public void register(List<BlockTintSource> sources, net.minecraft.world.level.block.Block... blocks)
		{
			BlockColorRegistry.register(sources, blocks);
		}
	}
}
