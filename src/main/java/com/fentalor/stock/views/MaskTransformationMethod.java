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
    public CharSequence getTransformation(CharSequence source, View view) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            sb.append(mask);
        }
        return sb;
    }
}
