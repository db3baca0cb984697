// Stand-in for Minecraft's TagValueInput: a ValueInput over a compound tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.util.ProblemReporter;

public final class TagValueInput implements ValueInput {
    private final ProblemReporter reporter;
    private final DynamicOps<Tag> ops;
    private final CompoundTag tag;

    private TagValueInput(ProblemReporter reporter, DynamicOps<Tag> ops, CompoundTag tag) {
        this.reporter = reporter;
        this.ops = ops;
        this.tag = tag;
    }

    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider registries, CompoundTag tag) {
        return new TagValueInput(reporter, registries.createSerializationContext(NbtOps.INSTANCE), tag);
    }

    private <T> Optional<T> report(DataResult<T> result) {
        return result.resultOrPartial(reporter::report);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Tag value = tag.get(key);
        return value == null ? Optional.empty() : report(codec.parse(ops, value));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Optional<T> read(MapCodec<T> codec) {
        Map<String, Object> map = new LinkedHashMap<>();
        tag.keySet().forEach(key -> map.put(key, tag.get(key)));
        return report(codec.decode((DynamicOps<Object>) (DynamicOps<?>) ops, map));
    }
}
