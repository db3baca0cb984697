// Stand-in for DataFixerUpper's MapCodec: encodes a value as fields of a map, and decodes it from them.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

public final class MapCodec<A> {
    /** Writes a value's fields into the given map. */
    @FunctionalInterface
    public interface Encoder<A> {
        /**
         * Fields go into a plain map with string keys, whereas DataFixerUpper's MapCodec writes
         * through a RecordBuilder and reads a MapLike.
         */
        DataResult<?> encode(DynamicOps<Object> ops, Map<String, Object> map, A value);
    }

    private final Encoder<A> encoder;
    private final BiFunction<DynamicOps<Object>, Map<String, Object>, DataResult<A>> decoder;

    private MapCodec(Encoder<A> encoder, BiFunction<DynamicOps<Object>, Map<String, Object>, DataResult<A>> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public static <A> MapCodec<A> of(Encoder<A> encoder, BiFunction<DynamicOps<Object>, Map<String, Object>, DataResult<A>> decoder) {
        return new MapCodec<>(encoder, decoder);
    }

    public DataResult<?> encode(DynamicOps<Object> ops, Map<String, Object> map, A value) {
        return encoder.encode(ops, map, value);
    }

    public DataResult<A> decode(DynamicOps<Object> ops, Map<String, Object> map) {
        return decoder.apply(ops, map);
    }

    public static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return of((ops, map, a) -> DataResult.success(map), (ops, map) -> DataResult.success(value.get()));
    }

    /** Treats a codec whose encoded form is a map as a map codec. */
    public static <A> MapCodec<A> assumeMapUnsafe(Codec<A> codec) {
        return of((ops, map, value) -> codec.encodeStart(ops, value).flatMap(ops::getMap).map(fields -> {
            map.putAll(fields);
            return map;
        }), (ops, map) -> codec.parse(ops, ops.createMap(map)));
    }

    public Codec<A> codec() {
        return Codec.of((ops, value) -> {
            Map<String, Object> map = new LinkedHashMap<>();
            DataResult<?> result = encode(ops, map, value);
            return result.isError() ? DataResult.error(() -> result.message().get()) : DataResult.success(ops.createMap(map));
        }, (ops, input) -> ops.getMap(input).flatMap(map -> decode(ops, map)));
    }

    public <S> MapCodec<S> flatXmap(Function<? super A, DataResult<S>> to, Function<? super S, DataResult<A>> from) {
        return of((ops, map, value) -> from.apply(value).flatMap(a -> encode(ops, map, a).map(x -> map)),
                (ops, map) -> decode(ops, map).flatMap(to));
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }
}
