/*
 * Registers named numeric item-model properties whose value comes from a plain callback, so item
 * models can select a range by that name. Each registration makes one codec and one Property that
 * point at each other. The codec is stored in the range-select id mapper.
 */
package alabaster.hearthandharvest.fabric.client;

import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class ItemProperties
{
	private ItemProperties() {}

	public static void registerGeneric(Identifier name, Function function)
	{
		// The codec and the property refer to each other, so the property is filled in after the codec exists
		Property[] self = new Property[1];
		// The unit codec reads no data. Decoding returns whatever self[0] holds at that moment,
		// and self[0] is set on the next line, before the codec is placed in the mapper.
		MapCodec<Property> codec = MapCodec.unit(() -> self[0]);

		self[0] = new Property(function, codec);
		RangeSelectItemModelProperties.ID_MAPPER.put(name, codec);
	}

	@FunctionalInterface
	public interface Function
	{
		/**
		 * The seed is passed through unchanged from the model renderer.
		 */
		float call(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed);
	}

	/**
	 * One instance per registered name. Its type() gives back the codec that decodes to this same
	 * instance.
	 */
	private record Property(Function function, MapCodec<Property> codec) implements RangeSelectItemModelProperty
	{
		@Override
		public float get(ItemStack stack, @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed)
		{
			// A null owner reaches the callback as a null entity. Otherwise the owner's
			// asLivingEntity() result is passed on.
			return this.function.call(stack, level, owner != null ? owner.asLivingEntity() : null, seed);
		}

		@Override
		public MapCodec<? extends RangeSelectItemModelProperty> type()
		{
			return this.codec;
		}
	}
}
