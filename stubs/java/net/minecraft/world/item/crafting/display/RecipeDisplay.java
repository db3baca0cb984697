// Stand-in for Minecraft's RecipeDisplay: how the recipe book shows one recipe.
package net.minecraft.world.item.crafting.display;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.flag.FeatureFlagSet;

public interface RecipeDisplay {
    Type<? extends RecipeDisplay> type();

    default boolean isEnabled(FeatureFlagSet enabledFeatures) {
        return true;
    }

    record Type<T extends RecipeDisplay>(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
    }
}
