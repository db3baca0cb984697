/*
 * Events given to renderer and model-layer listeners. Each registration passes straight to the
 * game's block-entity renderer table or Fabric's model layer registry, so the renderer or layer is
 * there when the client builds its renderers and bakes its layers.
 */
package alabaster.hearthandharvest.fabric.client.event;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

@Environment(EnvType.CLIENT)
public abstract class EntityRenderersEvent extends Event
{
	public static class RegisterRenderers extends EntityRenderersEvent
	{
		public <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(
				BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider)
		{
			BlockEntityRenderers.register(type, provider);
		}
	}

	public static class RegisterLayerDefinitions extends EntityRenderersEvent
	{
		public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier)
		{
			EntityModelLayerRegistry.registerModelLayer(layer, supplier::get);
		}
	}
}
