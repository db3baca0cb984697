// Stand-in for Minecraft's NbtOps: DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }

    @Override
    public Tag empty() {
        return EndTag.INSTANCE;
    }

    @Override
    public Tag createNumeric(Number value) {
        // Shorts become int tags here, whereas Minecraft's createShort gives a short tag.
        return value instanceof Integer || value instanceof Short ? IntTag.valueOf(value.intValue())
                : value instanceof Byte ? ByteTag.valueOf(value.byteValue())
                : value instanceof Long ? LongTag.valueOf(value.longValue())
                : value instanceof Float ? FloatTag.valueOf(value.floatValue())
                : DoubleTag.valueOf(value.doubleValue());
    }

    @Override
    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf(value);
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public Tag createList(Stream<Tag> values) {
        ListTag list = new ListTag();
        values.forEach(list::add);
        return list;
    }

    @Override
    public Tag createMap(Map<String, Tag> values) {
        CompoundTag tag = new CompoundTag();
        values.forEach(tag::put);
        return tag;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag numeric ? DataResult.success(numeric.box()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag string ? DataResult.success(string.value()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        return input instanceof ListTag list ? DataResult.success(list.stream()) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (input instanceof CompoundTag compound) {
            Map<String, Tag> map = new LinkedHashMap<>();
            compound.keySet().forEach(key -> map.put(key, compound.get(key)));
            return DataResult.success(map);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    /** Copies a tag into another format. */
    public <U> U convertTo(DynamicOps<U> ops, Tag tag) {
        if (ops == this) {
            @SuppressWarnings("unchecked") U same = (U) tag;
            return same;
        }
        return switch (tag) {
            case ByteTag b -> ops.createByte(b.value());
            case NumericTag n -> ops.createNumeric(n.box());
            case StringTag s -> ops.createString(s.value());
            case ListTag l -> ops.createList(l.stream().map(t -> convertTo(ops, t)));
            case CompoundTag c -> {
                Map<String, U> map = new LinkedHashMap<>();
                c.keySet().forEach(key -> map.put(key, convertTo(ops, c.get(key))));
                yield ops.createMap(map);
            }
            default -> ops.empty();
        };
    }

    /** Reads a value of another format as a tag. */
    public static <U> Tag convertFrom(DynamicOps<U> ops, U input) {
        if (input instanceof Tag tag) {
            return tag;
        }
        DataResult<Map<String, U>> map = ops.getMap(input);
        if (!map.isError()) {
            Map<String, Tag> out = new LinkedHashMap<>();
            map.getOrThrow().forEach((key, value) -> out.put(key, convertFrom(ops, value)));
            return INSTANCE.createMap(out);
        }
        DataResult<Stream<U>> list = ops.getStream(input);
        if (!list.isError()) {
            return INSTANCE.createList(list.getOrThrow().map(value -> convertFrom(ops, value)));
        }
        DataResult<String> string = ops.getStringValue(input);
        if (!string.isError()) {
            return StringTag.valueOf(string.getOrThrow());
        }
        return ops.getNumberValue(input).map(INSTANCE::createNumeric).result()
                .or(() -> ops.getBooleanValue(input).map(INSTANCE::createBoolean).result()).orElse(EndTag.INSTANCE);
    }
}
