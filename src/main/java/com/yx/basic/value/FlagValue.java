/*
 * Wraps one boolean, fixed at construction and exposed through getFlag.
 */
package com.yx.basic.value;

public class FlagValue {
    private final boolean flag;

    public FlagValue(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
