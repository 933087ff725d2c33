package com.draravex.utils.function;

/**
 * Represents an operation that accepts two input arguments and returns no result.
 */
@FunctionalInterface
public interface BiConsumer<T, U> {
    /**
     * Performs this operation on the given arguments.
     */
    void accept(T t, U u);

    /**
     * Runs this operation, then after, with the same arguments. If this one throws, after is
     * skipped. A null after fails only when the result is invoked.
     */
    default BiConsumer<T, U> andThen(BiConsumer<? super T, ? super U> after) {
        return (l, r) -> {
            accept(l, r);
            after.accept(l, r);
        };
    }
}
