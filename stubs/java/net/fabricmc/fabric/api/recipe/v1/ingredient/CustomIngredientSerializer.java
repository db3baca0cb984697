// Stand-in for Fabric API's CustomIngredientSerializer: the codecs of one custom ingredient type, registered by id.
package net.fabricmc.fabric.api.recipe.v1.ingredient;

import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public interface CustomIngredientSerializer<T extends CustomIngredient> {
    Map<Identifier, CustomIngredientSerializer<?>> REGISTERED = new HashMap<>();

    static void register(CustomIngredientSerializer<?> serializer) {
        if (REGISTERED.putIfAbsent(serializer.getIdentifier(), serializer) != null) {
            throw new IllegalArgumentException("CustomIngredientSerializer with id " + serializer.getIdentifier() + " already registered.");
        }
    }

    static CustomIngredientSerializer<?> get(Identifier identifier) {
        return REGISTERED.get(identifier);
    }

    Identifier getIdentifier();

    MapCodec<T> getCodec();

    StreamCodec<RegistryFriendlyByteBuf, T> getStreamCodec();
}
