// Stand-in for DataFixerUpper's DataResult: a value, or an error message with an optional partial value.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partial) {
        return new DataResult<>(partial, message);
    }

    /**
     * An error is marked only by a non-null message supplier, so error(null) makes a result this
     * stub treats as a success, unlike DataFixerUpper, where every error call gives an error
     * result.
     */
    public boolean isError() {
        return error != null;
    }

    public Optional<R> result() {
        return isError() ? Optional.empty() : Optional.ofNullable(value);
    }

    public Optional<R> partial() {
        return Optional.ofNullable(value);
    }

    public Optional<String> message() {
        return isError() ? Optional.of(error.get()) : Optional.empty();
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) {
            onError.accept(error.get());
        }
        return Optional.ofNullable(value);
    }

    public R getOrThrow() {
        if (isError()) {
            throw new IllegalStateException(error.get());
        }
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return new DataResult<>(value == null && isError() ? null : function.apply(value), error);
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
        if (!isError()) {
            return function.apply(value);
        }
        if (value == null) {
            return new DataResult<>(null, error);
        }
        DataResult<T> next = function.apply(value);
        Supplier<String> combined = next.error == null ? error : () -> error.get() + "; " + next.error.get();
        return new DataResult<>(next.value, combined);
    }

    @Override
    public String toString() {
        return isError() ? "DataResult.Error[" + error.get() + "]" : "DataResult.Success[" + value + "]";
    }
}
