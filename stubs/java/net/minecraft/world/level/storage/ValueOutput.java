// Stand-in for Minecraft's ValueOutput: writes saved values of one node.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public interface ValueOutput {
    <T> void store(String key, Codec<T> codec, T value);

    <T> void store(MapCodec<T> codec, T value);

    default void putInt(String key, int value) {
        store(key, Codec.INT, value);
    }
}
