package com.draravex.utils.function;

/**
 * Represents an operation that accepts a single input argument and returns no
 * result.
 *
 * @param <T> the type of the input to the operation
 */
@FunctionalInterface
public interface Consumer<T> extends androidx.core.util.Consumer<T> {
    /**
     * Performs this operation on the given argument.
     */
    @Override
    void accept(T t);

    /**
     * Runs this, then after, on the same value. If this one throws, after never runs. A null after
     * fails only when the result is called.
     */
    default Consumer<T> andThen(Consumer<? super T> after) {
        return (T t) -> {
            accept(t);
            after.accept(t);
        };
    }
}
