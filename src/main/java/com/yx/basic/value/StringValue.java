/*
 * Holds one String in a public final field, stored as passed.
 */
package com.yx.basic.value;

public class StringValue {
    public final String text;

    public StringValue(final String text) {
        this.text = text;
    }
}
