/*
 * Declares the app's feedback operations: toasts, error text, confirm and list dialogs, progress
 * and dismissal. Callers here fetch an implementation through SingleManager and check it for null.
 */
package com.yx.basic.common.tip;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public interface TipTools {
    interface ItemClickListener {
        void onItemClick(Dialog dialog, View itemView, int position, CharSequence text);
    }

    interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * TipTransformer passes null text when it has no message, and 0 for delayMillis.
     */
    void showToast(Activity activity, CharSequence text, long delayMillis);

    void showError(String text);

    Dialog showDialog(Activity activity, CharSequence title, CharSequence message,
                      CharSequence positiveText, ConfirmCallback positiveCallback,
                      CharSequence negativeText, ConfirmCallback negativeCallback,
                      boolean cancelable);

    /**
     * TipTransformer calls this through a handler post when its stream ends.
     */
    void dismiss();

    Dialog showListDialog(Activity activity, CharSequence title, CharSequence[] items,
                          int[] colors, ItemClickListener clickListener);

    /**
     * 弹出加载框
     */
    void showProgress(String tip);
}
