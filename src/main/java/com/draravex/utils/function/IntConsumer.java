package com.draravex.utils.function;

/**
 * Represents an operation that accepts a single int-valued argument and returns no
 * result.
 */
@FunctionalInterface
public interface IntConsumer {

    /**
     * Performs this operation on the given argument.
     */
    void accept(int value);

    /**
     * Runs this, then after, with the same value. If this throws, after is not run. A null after
     * fails only at call time.
     */
    default IntConsumer andThen(IntConsumer after) {
        return (int t) -> {
            accept(t);
            after.accept(t);
        };
    }
}
