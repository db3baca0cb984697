// Stand-in for Minecraft's DataComponentPatch: components set on, or removed from, a stack.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());

    public static final Codec<DataComponentPatch> CODEC = Codec.of((ops, patch) -> {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<DataComponentType<?>, Optional<?>> entry : patch.map.entrySet()) {
            Identifier id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey());
            if (entry.getValue().isEmpty()) {
                out.put("!" + id, ops.createMap(Map.of()));
                continue;
            }
            DataResult<Object> value = codec(entry.getKey()).flatMap(codec -> codec.encodeStart(ops, entry.getValue().get()));
            if (value.isError()) {
                return value;
            }
            out.put(id.toString(), value.getOrThrow());
        }
        return DataResult.success(ops.createMap(out));
    }, (ops, input) -> ops.getMap(input).flatMap(map -> {
        Builder builder = builder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            boolean removed = entry.getKey().startsWith("!");
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(entry.getKey().substring(removed ? 1 : 0)));
            DataResult<Codec<Object>> codec = codec(type);
            if (codec.isError()) {
                return DataResult.error(() -> "Cannot read component " + entry.getKey());
            }
            if (removed) {
                builder.map.put(type, Optional.empty());
            } else {
                DataResult<Object> value = codec.getOrThrow().parse(ops, entry.getValue());
                if (value.isError()) {
                    return DataResult.error(() -> value.message().get());
                }
                builder.map.put(type, value.result());
            }
        }
        return DataResult.success(builder.build());
    }));

    /**
     * The wire format here is the save codec routed through registries, unlike Minecraft, whose
     * patch stream codec writes the added and removed component types itself, so a component type
     * without a save codec cannot be sent in this stub.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPatch> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    @SuppressWarnings("unchecked")
    private static DataResult<Codec<Object>> codec(DataComponentType<?> type) {
        return type == null || type.codec() == null ? DataResult.error(() -> "Unknown or unsaved component type")
                : DataResult.success((Codec<Object>) type.codec());
    }

    private final Map<DataComponentType<?>, Optional<?>> map;

    private DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
        this.map = map;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() {
        return map.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataComponentPatch patch && map.equals(patch.map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    public static final class Builder {
        private final Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            map.put(type, Optional.of(value));
            return this;
        }

        public <T> Builder remove(DataComponentType<T> type) {
            map.put(type, Optional.empty());
            return this;
        }

        public DataComponentPatch build() {
            return map.isEmpty() ? EMPTY : new DataComponentPatch(Map.copyOf(map));
        }
    }
}
