/*
 * Immutable generic key and value pair; the static of factory calls the constructor, letting the
 * compiler infer both type arguments.
 */
package com.yx.basic.value;

public class Pair2<KEY, VALUE> {
    public final KEY key;
    public final VALUE value;

    public Pair2(final KEY key, final VALUE value) {
        this.key = key;
        this.value = value;
    }

    public static <KEY, VALUE> Pair2 <KEY, VALUE> of(final KEY key, final VALUE value) {
        return new Pair2<>(key, value);
    }
}
