// Stand-in for Minecraft's ValueInput: reads saved values of one node.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);

    <T> Optional<T> read(MapCodec<T> codec);

    default int getIntOr(String key, int defaultValue) {
        return read(key, Codec.INT).orElse(defaultValue);
    }
}
