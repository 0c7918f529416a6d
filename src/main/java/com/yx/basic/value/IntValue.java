/*
 * Wraps one int in a public final field set by the constructor.
 */
package com.yx.basic.value;

public class IntValue {
    public final int value;

    public IntValue(final int value) {
        this.value = value;
    }
}
