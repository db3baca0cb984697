// Stand-in for Minecraft's RegistryFileCodec: a registry entry written as its id, found in the registries the RegistryOps carries, or inline.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

public final class RegistryFileCodec {
    private RegistryFileCodec() {
    }

    public static <E> Codec<Holder<E>> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        // Any holder that has a key is written as its id whatever the ops are, while Minecraft
        // writes the id only when the ops carry a registry that holds that entry.
        return Codec.of((ops, holder) -> holder.unwrapKey().map(key -> DataResult.<Object>success(ops.createString(key.identifier().toString())))
                        .orElseGet(() -> elementCodec.encodeStart(ops, holder.value())),
                (ops, input) -> ops.getStringValue(input).isError() ? elementCodec.parse(ops, input).map(Holder::direct)
                        : Identifier.CODEC.parse(ops, input).flatMap(id -> ops instanceof RegistryOps<Object> registryOps
                                ? registryOps.lookupOrThrow(registryKey).get(ResourceKey.create(registryKey, id)).map(DataResult::<Holder<E>>success)
                                        .orElseGet(() -> DataResult.error(() -> "Missing " + registryKey.identifier() + " entry " + id))
                                : DataResult.error(() -> "No registries to find " + id + " in")));
    }
}
