/*
 * Implements TipTools by appending error texts, dialog titles and progress tips to a list the test
 * owns, so the test can read what would have been shown. Toasts, dismiss and list dialogs do
 * nothing, and both dialog methods return null.
 */
package com.yx.basic;

import android.app.Activity;
import android.app.Dialog;

import com.yx.basic.common.tip.TipTools;

import java.util.List;

/**
 * Tip tools that only record the messages shown.
 */
public class RecordingTips implements TipTools {
    /**
     * The caller's own list, written directly, so the test reads it after the code under test
     * runs.
     */
    private final List<String> shown;

    public RecordingTips(List<String> shown) {
        this.shown = shown;
    }

    @Override
    public void showToast(Activity activity, CharSequence text, long delayMillis) {
    }

    @Override
    public void showError(String text) {
        shown.add(text);
    }

    @Override
    public Dialog showDialog(Activity activity, CharSequence title, CharSequence message,
                             CharSequence positiveText, ConfirmCallback positiveCallback,
                             CharSequence negativeText, ConfirmCallback negativeCallback, boolean cancelable) {
        // String.valueOf records a null title as "null".
        shown.add(String.valueOf(title));
        // No Dialog is returned and neither callback is ever called.
        return null;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public Dialog showListDialog(Activity activity, CharSequence title, CharSequence[] items,
                                 int[] colors, ItemClickListener clickListener) {
        return null;
    }

    @Override
    public void showProgress(String tip) {
        shown.add(tip);
    }
}
