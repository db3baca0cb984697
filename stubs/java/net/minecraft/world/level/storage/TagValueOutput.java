// Stand-in for Minecraft's TagValueOutput: a ValueOutput into a compound tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.util.ProblemReporter;

public final class TagValueOutput implements ValueOutput {
    private final ProblemReporter reporter;
    private final DynamicOps<Tag> ops;
    private final CompoundTag tag = new CompoundTag();

    private TagValueOutput(ProblemReporter reporter, DynamicOps<Tag> ops) {
        this.reporter = reporter;
        this.ops = ops;
    }

    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) {
        return new TagValueOutput(reporter, registries.createSerializationContext(NbtOps.INSTANCE));
    }

    public CompoundTag buildResult() {
        return tag;
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        codec.encodeStart(ops, value).resultOrPartial(reporter::report).ifPresent(encoded -> tag.put(key, encoded));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void store(MapCodec<T> codec, T value) {
        Map<String, Object> map = new LinkedHashMap<>();
        codec.encode((DynamicOps<Object>) (DynamicOps<?>) ops, map, value).resultOrPartial(reporter::report);
        map.forEach((key, encoded) -> tag.put(key, (Tag) encoded));
    }
}
