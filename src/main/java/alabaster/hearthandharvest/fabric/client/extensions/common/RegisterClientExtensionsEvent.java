/*
 * For each fluid type, stores the client extensions in BY_TYPE. It then builds an unbaked fluid
 * model from the extensions' still, flowing and optional overlay textures for every registered
 * fluid that maps to that type.
 */
package alabaster.hearthandharvest.fabric.client.extensions.common;

import alabaster.hearthandharvest.fabric.client.fluids.IClientFluidTypeExtensions;
import alabaster.hearthandharvest.fabric.fluids.FluidType;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluid;

public final class RegisterClientExtensionsEvent
{
	public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... types)
	{
		for (FluidType type : types)
		{
			IClientFluidTypeExtensions.BY_TYPE.put(type, extensions);
			// Scans the whole fluid registry once per type, so the work is types times fluids.
			// Fluids registered after this call do not get a model.
			for (Fluid fluid : BuiltInRegistries.FLUID)
			{
				if (FluidType.of(fluid) == type)
				{
					FluidRenderingRegistry.register(fluid, new FluidModel.Unbaked(
						new Material(extensions.getStillTexture()),
						new Material(extensions.getFlowingTexture()),
						extensions.getOverlayTexture() == null ? null : new Material(extensions.getOverlayTexture()),
						null
					));
				}
			}
		}
	}
}
