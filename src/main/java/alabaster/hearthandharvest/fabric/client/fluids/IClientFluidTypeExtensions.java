/*
 * Client rendering data for fluids: textures and an ARGB tint. A lookup by fluid prefers
 * extensions registered in BY_TYPE and otherwise falls back to a ModelBacked view that reads the
 * fluid's loaded model. A lookup by type falls back to DEFAULT, which gives null textures and
 * opaque white. The stack-aware overloads delegate to the plain getters unless an implementation
 * overrides them.
 */
package alabaster.hearthandharvest.fabric.client.fluids;

import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.FluidType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public interface IClientFluidTypeExtensions
{
	/**
	 * Filled by RegisterClientExtensionsEvent.registerFluidType. It is a concurrent map, so
	 * lookups may happen on any thread.
	 */
	Map<FluidType, IClientFluidTypeExtensions> BY_TYPE = new ConcurrentHashMap<>();
	IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};

	static IClientFluidTypeExtensions of(Fluid fluid)
	{
		IClientFluidTypeExtensions registered = BY_TYPE.get(FluidType.of(fluid));
		// A new ModelBacked is made on every call and nothing is cached. Its getters query the
		// model manager again each time.
		return registered != null ? registered : new ModelBacked(fluid);
	}

	static IClientFluidTypeExtensions of(FluidType type)
	{
		return BY_TYPE.getOrDefault(type, DEFAULT);
	}

	@Nullable
	static FluidModel model(Fluid fluid)
	{
		FluidState state = fluid.defaultFluidState();
		FluidModel model = Minecraft.getInstance().getModelManager().getFluidStateModelSet().get(state);
		// A model whose still sprite is the missing texture counts as absent, so callers get null
		// instead of the placeholder sprite.
		return model == null || MissingTextureAtlasSprite.getLocation().equals(model.stillMaterial().sprite().contents().name())
			? null
			: model;
	}

	@Nullable
	static TextureAtlasSprite stillSprite(Fluid fluid)
	{
		FluidModel model = model(fluid);
		return model == null ? null : model.stillMaterial().sprite();
	}

	@Nullable
	default Identifier getStillTexture()
	{
		return null;
	}

	@Nullable
	default Identifier getFlowingTexture()
	{
		return null;
	}

	@Nullable
	default Identifier getOverlayTexture()
	{
		return null;
	}

	default int getTintColor()
	{
		// Opaque white in ARGB; it is also the fallback when a model has no tint source.
		return 0xFFFFFFFF;
	}

	@Nullable
	default Identifier getStillTexture(FluidStack stack)
	{
		return getStillTexture();
	}

	@Nullable
	default Identifier getFlowingTexture(FluidStack stack)
	{
		return getFlowingTexture();
	}

	@Nullable
	default Identifier getOverlayTexture(FluidStack stack)
	{
		return getOverlayTexture();
	}

	default int getTintColor(FluidStack stack)
	{
		return getTintColor();
	}

	final class ModelBacked implements IClientFluidTypeExtensions
	{
		private final Fluid fluid;

		ModelBacked(Fluid fluid)
		{
			this.fluid = fluid;
		}

		@Override
		@Nullable
		public Identifier getStillTexture()
		{
			FluidModel model = IClientFluidTypeExtensions.model(this.fluid);
			return model == null ? null : model.stillMaterial().sprite().contents().name();
		}

		@Override
		@Nullable
		public Identifier getFlowingTexture()
		{
			FluidModel model = IClientFluidTypeExtensions.model(this.fluid);
			return model == null ? null : model.flowingMaterial().sprite().contents().name();
		}

		@Override
		@Nullable
		public Identifier getOverlayTexture()
		{
			FluidModel model = IClientFluidTypeExtensions.model(this.fluid);
			return model == null || model.overlayMaterial() == null ? null : model.overlayMaterial().sprite().contents().name();
		}

		@Override
		public int getTintColor()
		{
			if (this.fluid.isSame(Fluids.WATER))
			{
				// Water always gets this fixed colour, without looking at its model.
				return 0xFF3F76E4;
			}

			FluidModel model = IClientFluidTypeExtensions.model(this.fluid);
			if (model == null || model.tintSource() == null)
			{
				return 0xFFFFFFFF;
			}

			// Colours without an alpha channel are made fully opaque
			int rgb = model.tintSource().color(this.fluid.defaultFluidState().createLegacyBlock());
			// For example, 0x00123456 has a zero top byte and becomes 0xFF123456, while 0x80123456
			// keeps its alpha. A real colour with alpha 0 also becomes opaque.
			return rgb >>> 24 == 0 ? rgb | 0xFF000000 : rgb;
		}
	}
}
