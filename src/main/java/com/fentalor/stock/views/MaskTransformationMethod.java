package com.fentalor.stock.views;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character of a password box as the given mask text ("●" and such).
 */
public class MaskTransformationMethod extends PasswordTransformationMethod {
    private final String mask;

    public MaskTransformationMethod(String mask) {
        this.mask = mask;
    }

    @Override
    public CharSequence getTransformation(final CharSequence source, View view) {
        // Reads the source as it is edited, as the field's layout does after each change.
        return new CharSequence() {
            @Override
            public int length() {
                return source.length() * mask.length();
            }

            @Override
            public char charAt(int index) {
                return mask.charAt(index % mask.length());
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return toString().substring(start, end);
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < source.length(); i++) {
                    sb.append(mask);
                }
                return sb.toString();
            }
        };
    }
}
