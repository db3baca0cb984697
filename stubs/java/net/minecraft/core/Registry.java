// Stand-in for Minecraft's Registry: ids, keys, holders and tags of one kind of game object.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends HolderLookup.RegistryLookup<T>, Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    Identifier getKey(T value);

    int getId(T value);

    T byId(int id);

    Holder<T> wrapAsHolder(T value);

    T getValue(Identifier id);

    default T getValue(ResourceKey<T> key) {
        return getValue(key.identifier());
    }

    default T getValueOrThrow(ResourceKey<T> key) {
        T value = getValue(key);
        if (value == null) {
            throw new IllegalStateException("Missing key in " + key() + ": " + key);
        }
        return value;
    }

    default boolean containsKey(Identifier id) {
        return getValue(id) != null;
    }

    default Optional<Holder.Reference<T>> get(Identifier id) {
        return get(ResourceKey.create(key(), id));
    }

    java.util.Set<java.util.Map.Entry<ResourceKey<T>, T>> entrySet();

    Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag);

    Optional<HolderSet.Named<T>> get(TagKey<T> tag);

    default Codec<T> byNameCodec() {
        return Identifier.CODEC.comapFlatMap(id -> Optional.ofNullable(getValue(id)).map(DataResult::success)
                .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key() + ": " + id)), this::getKey);
    }

    default Codec<Holder<T>> holderByNameCodec() {
        return Identifier.CODEC.comapFlatMap(id -> get(ResourceKey.create(key(), id)).map(holder -> DataResult.<Holder<T>>success(holder))
                .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key() + ": " + id)), holder -> getKey(holder.value()));
    }

    @SuppressWarnings("unchecked")
    static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        ((WritableRegistry<T>) registry).register(ResourceKey.create((ResourceKey<? extends Registry<T>>) registry.key(), id), value);
        return value;
    }
}
