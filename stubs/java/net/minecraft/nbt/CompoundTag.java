// Stand-in for Minecraft's CompoundTag: named tags.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.of((ops, tag) -> DataResult.success(NbtOps.INSTANCE.convertTo(ops, tag)),
            (ops, input) -> NbtOps.convertFrom(ops, input) instanceof CompoundTag tag ? DataResult.success(tag)
                    : DataResult.error(() -> "Not a compound tag: " + input));

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        // Writes an entry count, then each key before its type id and payload. Minecraft instead
        // writes each type id before its name and payload, and ends with a zero byte rather than
        // starting with a count.
        output.writeInt(tags.size());
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            output.writeUTF(entry.getKey());
            NbtIo.writeAnyTag(entry.getValue(), output);
        }
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.put(key, tag.copy()));
        return copy;
    }

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void putInt(String key, int value) {
        put(key, IntTag.valueOf(value));
    }

    public void putLong(String key, long value) {
        put(key, LongTag.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        put(key, ByteTag.valueOf(value));
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        return tags.get(key) instanceof NumericTag numeric ? numeric.box().byteValue() != 0 : defaultValue;
    }

    public void putString(String key, String value) {
        put(key, StringTag.valueOf(value));
    }

    public int getIntOr(String key, int defaultValue) {
        return tags.get(key) instanceof NumericTag numeric ? numeric.box().intValue() : defaultValue;
    }

    public long getLongOr(String key, long defaultValue) {
        return tags.get(key) instanceof NumericTag numeric ? numeric.box().longValue() : defaultValue;
    }

    public String getStringOr(String key, String defaultValue) {
        return tags.get(key) instanceof StringTag string ? string.value() : defaultValue;
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public Set<String> keySet() {
        return tags.keySet();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Prints the map's own toString form, whereas Minecraft prints tags as SNBT.
        return tags.toString();
    }
}
