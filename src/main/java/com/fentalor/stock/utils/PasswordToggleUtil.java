package com.fentalor.stock.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows or masks the password in an edit box; the eye icon is selected while the text shows.
 */
public final class PasswordToggleUtil {
    private PasswordToggleUtil() {
    }

    public static void togglePasswordVisibility(EditText editText, ImageView icon) {
        boolean masked = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(masked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        icon.setSelected(masked);
        editText.setSelection(editText.getText().length());
    }

    public static void toggle(EditText editText, ImageView icon) {
        togglePasswordVisibility(editText, icon);
    }
}
