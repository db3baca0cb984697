/*
 * Pairs a map codec with a network stream codec for one kind of custom ingredient and acts as its
 * Fabric serializer. The identifier starts out null and is filled in once by registerAs, which
 * then registers the instance with Fabric. getIdentifier throws until that has happened, so
 * registerAs must run before the type is used.
 */
package alabaster.hearthandharvest.fabric.common.crafting;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.recipe.v1.ingredient.CustomIngredientSerializer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class IngredientType<T extends ICustomIngredient> implements CustomIngredientSerializer<T> {
    private final MapCodec<T> codec;
    private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

    private Identifier id;

    public IngredientType(MapCodec<T> codec) {
        // With no stream codec given, the network form is derived from the map codec and encodes
        // through it with registry access.
        this(codec, ByteBufCodecs.fromCodecWithRegistries(codec.codec()));
    }

    public IngredientType(MapCodec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        this.codec = codec;
        // Rewrapping narrows a codec that accepts any supertype of the buffer to one fixed to
        // RegistryFriendlyByteBuf, matching the field's type.
        this.streamCodec = StreamCodec.of(streamCodec::encode, streamCodec::decode);
    }

    public MapCodec<T> codec() {
        return codec;
    }

    public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() {
        return streamCodec;
    }

    public void registerAs(Identifier id) {
        // A second call throws, so each instance is registered under at most one identifier.
        if (this.id != null) {
            throw new IllegalStateException("IngredientType " + id + " registered twice");
        }

        // The id is stored before register is called, so getIdentifier already returns it if
        // anything reads it during registration.
        this.id = id;

        CustomIngredientSerializer.register(this);
    }

    public Identifier getIdentifier() {
        // Throws instead of returning null when registerAs has not run yet.
        if (id == null) {
            throw new IllegalStateException("IngredientType used before its DeferredRegister was flushed");
        }

        return id;
    }

    public MapCodec<T> getCodec() {
        return codec;
    }

    public StreamCodec<RegistryFriendlyByteBuf, T> getStreamCodec() {
        return streamCodec;
    }
}
