/*
 * Implements TipTools by forwarding each call to static DialogHelper methods. On the way it adapts
 * callbacks, arrays and timeout values to the forms those methods take.
 */
package com.fentalor.stock.feature;

import android.app.Activity;
import android.app.Dialog;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.utils.dialog.LoadingWindow;
import com.yx.basic.common.tip.TipTools;

import java.util.Arrays;

public class DialogProvider implements TipTools {

    @Override
    public void showToast(Activity activity, CharSequence msg, long timeout) {
        // Shows a waiting dialog rather than a toast. A null message falls back to the waiting
        // string, and a timeout of zero or less passes no config. A positive timeout supplies a
        // config with that timeout, no timeout callback and an empty setActivity.
        DialogHelper.showWaitingDialogWithCallback(activity,
                msg == null ? activity.getString(R.string.waitting) : msg,timeout<=0?null:new LoadingWindow.LoadingConfig(){
                    @Override
                    public long getTimeout() {
                        return timeout;
                    }

                    @Override
                    public LoadingWindow.TimeoutListener getTimeoutCallback() {
                        return null;
                    }

                    @Override
                    public void setActivity(Activity activity) {

                    }
                });
    }

    @Override
    public void showError(String msg) {
        DialogHelper.showErrorToast(msg);
    }

    @Override
    public Dialog showDialog(Activity activity, CharSequence title, CharSequence message, CharSequence cancelBtn, ConfirmCallback confirmCallback,
                             CharSequence retryBtn, ConfirmCallback cancelCallback, boolean cancelOnTouchOutside) {
        // Each callback is wrapped in a lambda that calls onConfirm. A null callback stays null,
        // so DialogHelper gets no handler for that button.
        return DialogHelper.showConfirmDialogFull(activity, title, message, cancelBtn,
                confirmCallback == null ? null : () -> confirmCallback.onConfirm(),
                retryBtn, cancelCallback == null ? null : () -> cancelCallback.onConfirm(), cancelOnTouchOutside);
    }

    @Override
    public void dismiss() {
        DialogHelper.dismissWaiting();
    }

    @Override
    public Dialog showListDialog(Activity activity, CharSequence title, CharSequence[] itemStrings, int[] itemColors, ItemClickListener listener) {
        // Arrays.asList throws on a null array. The null check inside the lambda turns clicks into
        // no-ops when no listener is given.
        return DialogHelper.showBottomListDialog(activity, Arrays.asList(itemStrings), (dialog, view, position, text) -> {
            if (listener != null) {
                listener.onItemClick(dialog, view, position, text);
            }
        }, true, title);
    }

    @Override
    public void showProgress(String s) {
        DialogHelper.showMessage(s);
    }
}
