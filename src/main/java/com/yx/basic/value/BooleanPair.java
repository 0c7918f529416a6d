/*
 * Immutable pair of booleans; the one-argument constructor sets value and leaves hasFlag false.
 */
package com.yx.basic.value;

public class BooleanPair {
    public final boolean hasFlag;
    public final boolean value;

    public BooleanPair(boolean hasFlag, boolean value) {
        this.hasFlag = hasFlag;
        this.value = value;
    }

    public BooleanPair(boolean value) {
        this.hasFlag = false;
        this.value = value;
    }
}
