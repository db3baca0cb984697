// Stand-in for Minecraft's ExtraCodecs: extra checked codecs.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ExtraCodecs {
    private ExtraCodecs() {
    }

    public static final Codec<Integer> POSITIVE_INT = Codec.INT.validate(value -> value > 0 ? DataResult.success(value)
            : DataResult.error(() -> "Value must be positive: " + value));
}
