// Stand-in for Minecraft's ExtraCodecs: extra checked codecs and the id-to-codec mapper filled while the game starts.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ExtraCodecs {
    private ExtraCodecs() {
    }

    public static final Codec<Integer> POSITIVE_INT = Codec.INT.validate(value -> value > 0 ? DataResult.success(value)
            : DataResult.error(() -> "Value must be positive: " + value));

    public static final class LateBoundIdMapper<I, V> {
        private final Map<I, V> values = new HashMap<>();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            values.put(id, value);
            return this;
        }

        public V getValue(I id) {
            return values.get(id);
        }
    }
}
