// Stand-in for DataFixerUpper's Codec: encodes a value into, and decodes it from, any DynamicOps format.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /** Encodes into a prefix; map results are merged into a map prefix. */
    default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        return encodeStart(ops, input).flatMap(encoded -> {
            DataResult<Map<String, T>> base = ops.getMap(prefix);
            DataResult<Map<String, T>> fields = ops.getMap(encoded);
            // If the prefix or the encoded value is not a map, the encoded value is returned and
            // the prefix dropped; DataFixerUpper instead fails when a primitive is appended to a
            // non-empty prefix.
            if (base.isError() || fields.isError()) {
                return DataResult.success(encoded);
            }
            Map<String, T> merged = new LinkedHashMap<>(base.getOrThrow());
            merged.putAll(fields.getOrThrow());
            return DataResult.success(ops.createMap(merged));
        });
    }

    /** Builds a codec from two functions over an untyped format. */
    @SuppressWarnings("unchecked")
    static <A> Codec<A> of(BiFunction<DynamicOps<Object>, A, DataResult<Object>> encoder,
            BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
                return (DataResult<T>) encoder.apply((DynamicOps<Object>) ops, value);
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return decoder.apply((DynamicOps<Object>) ops, input);
            }
        };
    }

    Codec<Boolean> BOOL = of((ops, value) -> DataResult.success(ops.createBoolean(value)), DynamicOps::getBooleanValue);
    Codec<Integer> INT = of((ops, value) -> DataResult.success(ops.createInt(value)),
            (ops, input) -> ops.getNumberValue(input).map(Number::intValue));
    Codec<Long> LONG = of((ops, value) -> DataResult.success(ops.createLong(value)),
            (ops, input) -> ops.getNumberValue(input).map(Number::longValue));
    Codec<Float> FLOAT = of((ops, value) -> DataResult.success(ops.createFloat(value)),
            (ops, input) -> ops.getNumberValue(input).map(Number::floatValue));
    Codec<Double> DOUBLE = of((ops, value) -> DataResult.success(ops.createDouble(value)),
            (ops, input) -> ops.getNumberValue(input).map(Number::doubleValue));
    Codec<String> STRING = of((ops, value) -> DataResult.success(ops.createString(value)), DynamicOps::getStringValue);

    default <S> Codec<S> flatXmap(Function<? super A, DataResult<S>> to, Function<? super S, DataResult<A>> from) {
        return of((ops, value) -> from.apply(value).flatMap(a -> encodeStart(ops, a)),
                (ops, input) -> parse(ops, input).flatMap(to));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return flatXmap(check, check);
    }

    default Codec<List<A>> listOf() {
        return of((ops, list) -> {
            List<Object> out = new ArrayList<>();
            for (A value : list) {
                DataResult<Object> one = encodeStart(ops, value);
                // The first failing element ends encoding with its own error and no partial list
                // here; DataFixerUpper's list builder goes on and keeps the other elements as a
                // partial result.
                if (one.isError()) {
                    return one;
                }
                out.add(one.getOrThrow());
            }
            return DataResult.success(ops.createList(out.stream()));
        }, (ops, input) -> ops.getStream(input).flatMap(stream -> {
            List<A> out = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            stream.forEach(element -> parse(ops, element).resultOrPartial(errors::add).ifPresent(out::add));
            return errors.isEmpty() ? DataResult.success(out) : DataResult.error(() -> String.join("; ", errors), out);
        }));
    }

    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return MapCodec.<E>of((ops, map, value) -> encodeStart(ops, type.apply(value)).flatMap(encoded -> {
            map.put(typeKey, encoded);
            return (DataResult<Object>) ((MapCodec<E>) codec.apply(type.apply(value))).encode(ops, map, value);
        }), (ops, map) -> map.containsKey(typeKey)
                ? parse(ops, map.get(typeKey)).flatMap(value -> ((MapCodec<E>) codec.apply(value)).decode(ops, map))
                : DataResult.error(() -> "No key " + typeKey + " in " + map.keySet())).codec();
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((ops, map, value) -> encodeStart(ops, value).map(encoded -> map.put(name, encoded)),
                (ops, map) -> map.containsKey(name) ? parse(ops, map.get(name))
                        : DataResult.error(() -> "No key " + name + " in " + map.keySet()));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((ops, map, value) -> value.isEmpty() ? DataResult.success(map)
                        : encodeStart(ops, value.get()).map(encoded -> map.put(name, encoded)),
                (ops, map) -> map.containsKey(name) ? parse(ops, map.get(name)).map(Optional::of)
                        : DataResult.success(Optional.empty()));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue),
                value -> value.equals(defaultValue) ? Optional.empty() : Optional.of(value));
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return of((ops, value) -> value.map(f -> first.encodeStart(ops, f), s -> second.encodeStart(ops, s)),
                (ops, input) -> {
                    DataResult<F> left = first.parse(ops, input);
                    if (!left.isError()) {
                        return left.map(Either::left);
                    }
                    DataResult<S> right = second.parse(ops, input);
                    if (!right.isError()) {
                        return right.map(Either::right);
                    }
                    return DataResult.error(() -> "Failed to parse either. First: " + left.message().get() + "; Second: " + right.message().get());
                });
    }

    static <A> Codec<A> withAlternative(Codec<A> primary, Codec<? extends A> alternative) {
        return either(primary, alternative).xmap(either -> either.map(a -> a, a -> a), Either::left);
    }

    static <F, S> MapCodec<Either<F, S>> mapEither(MapCodec<F> first, MapCodec<S> second) {
        return MapCodec.of((ops, map, value) -> value.map(f -> first.encode(ops, map, f), s -> second.encode(ops, map, s)),
                (ops, map) -> {
                    DataResult<F> left = first.decode(ops, map);
                    if (!left.isError()) {
                        return left.map(Either::left);
                    }
                    DataResult<S> right = second.decode(ops, map);
                    if (!right.isError()) {
                        return right.map(Either::right);
                    }
                    return DataResult.error(() -> "Failed to parse either. First: " + left.message().get() + "; Second: " + right.message().get());
                });
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of((ops, map) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                DataResult<String> key = keyCodec.encodeStart(ops, entry.getKey()).flatMap(ops::getStringValue);
                DataResult<Object> value = valueCodec.encodeStart(ops, entry.getValue());
                // A failing key or value fails the whole map with no partial result here, whereas
                // DataFixerUpper's map builder gathers the errors and keeps the other entries.
                if (key.isError() || value.isError()) {
                    return DataResult.error(() -> "Cannot encode map entry " + entry.getKey());
                }
                out.put(key.getOrThrow(), value.getOrThrow());
            }
            return DataResult.success(ops.createMap(out));
        }, (ops, input) -> ops.getMap(input).flatMap(map -> {
            Map<K, V> out = new LinkedHashMap<>();
            List<String> errors = new ArrayList<>();
            map.forEach((k, v) -> {
                Optional<K> key = keyCodec.parse(ops, ops.createString(k)).resultOrPartial(errors::add);
                Optional<V> value = valueCodec.parse(ops, v).resultOrPartial(errors::add);
                if (key.isPresent() && value.isPresent()) {
                    out.put(key.get(), value.get());
                }
            });
            return errors.isEmpty() ? DataResult.success(out) : DataResult.error(() -> String.join("; ", errors), out);
        }));
    }

    static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> supplier) {
        Codec<A>[] codec = newCodecArray();
        Supplier<Codec<A>> get = () -> codec[0] == null ? codec[0] = supplier.get() : codec[0];
        return of((ops, value) -> get.get().encodeStart(ops, value), (ops, input) -> get.get().parse(ops, input));
    }

    @SuppressWarnings("unchecked")
    private static <A> Codec<A>[] newCodecArray() {
        return new Codec[1];
    }

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = value -> value >= min && value <= max ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]");
        return INT.flatXmap(check, check);
    }

    static Codec<Float> floatRange(float min, float max) {
        Function<Float, DataResult<Float>> check = value -> value >= min && value <= max ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]");
        return FLOAT.flatXmap(check, check);
    }
}
