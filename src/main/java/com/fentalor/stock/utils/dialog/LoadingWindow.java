/*
 * Shows one modal loading dialog at a time. The static show hides any window held in current,
 * builds a new window whose icon spins while it is visible, and returns it so callers can chain
 * setTimeout or applyConfig. A timeout posts timeoutRunnable on the shared handler; when it fires
 * it dismisses the current window and calls the listener. Every dismissal goes through
 * onDialogDismiss, whether by timeout, dismissCurrent or the user. That method removes the pending
 * timeout, clears its listener and stops the spin.
 */
package com.fentalor.stock.utils.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;

/**
 * @Desc: Loading WindowView
 */
public class LoadingWindow {

    /**
     * Posted by setTimeout. It dismisses the current window before notifying the timeout listener,
     * if one is still set.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissCurrent();
            if (timeoutListener != null) {
                timeoutListener.onTimeout();
            }
        }
    };
    private MaterialDialog dialog;
    private ValueAnimator animator;
    /**
     * The single window shown by show and cleared by dismissCurrent, guarded by the class lock of
     * those two synchronized static methods.
     */
    private static LoadingWindow current;
    private TimeoutListener timeoutListener;
    private DismissListener dismissListener;

    public LoadingWindow(Activity activity, CharSequence msg, boolean cancelable) {
        dialog = DialogHelper.newStyledBuilder(activity, cancelable)
                .customView(R.layout.dialog_loading, false)
                .dismissListener(di -> onDialogDismiss(di))
                .build();

        // A transparent window background leaves only the custom layout visible; the window is 100
        // dp wide and as tall as its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowUtils.dpToPx(100.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        animator = ObjectAnimator.ofFloat(
                dialog.getCustomView().findViewById(R.id.loading_iv),
                "rotation",
                0F,
                360F);
        // One full 0 to 360 degree turn per second at constant speed, restarting until the dialog
        // is dismissed.
        animator.setDuration(1000);
        //LinearInterpolator 为匀速效果，Accelerateinterpolator 为加速效果，DecelerateInterpolator 为减速效果。
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        ((TextView) (dialog.getCustomView().findViewById(R.id.loading_tv)))
                .setText(msg);
    }

    /**
     * Called on every dismissal path. Removing timeoutRunnable here keeps an already dismissed
     * window from later dismissing a newer current one or firing a stale listener.
     */
    private void onDialogDismiss(DialogInterface di) {
        SingleManager.getHandlerTools().handler.removeCallbacks(timeoutRunnable);
        timeoutListener = null;
        if (null != animator) {
            animator.cancel();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    synchronized public static void dismissCurrent() {
        if (current != null) {
            current.hideDialog();
            current = null;
        }
    }

    /**
     * Hides the previous window before replacing it, so at most one dialog held here is showing;
     * the new one is shown before it is returned.
     */
    synchronized public static LoadingWindow show(Activity activity, CharSequence msg, boolean cancelable) {
        if (current != null) {
            current.hideDialog();
        }
        current = new LoadingWindow(activity, msg, cancelable);
        current.showDialog();
        return current;
    }

    /**
     * Replaces any pending timeout: when a listener is already set, the earlier post is removed
     * first, then the runnable is posted again. Example: setTimeout(15000, cb) calls cb 15 seconds
     * later unless the dialog is dismissed first.
     */
    public LoadingWindow setTimeout(long timeoutMills, TimeoutListener callback) {
        if (timeoutListener != null) {
            SingleManager.getHandlerTools().handler.removeCallbacks(timeoutRunnable);
        }
        timeoutListener = callback;
        SingleManager.getHandlerTools().handler.postDelayed(timeoutRunnable, timeoutMills);
        return this;
    }

    /**
     * Starts the spin before showing. A failure in show is logged rather than thrown, so callers
     * of show still get the window back.
     */
    void showDialog() {
        if (!dialog.isShowing()) {
            try {
                if (null != animator) {
                    animator.start();
                }
                dialog.show();
            } catch (Exception e) {
                AppLog.logException("LoadingWindow", e);
            }
        }
    }

    /**
     * Acts only while the dialog is showing, so repeated calls do nothing.
     */
    void hideDialog() {
        if (dialog.isShowing()) {
            try {
                if (null != animator) {
                    animator.cancel();
                }
                dialog.dismiss();
            } catch (Exception e) {
                AppLog.logException("LoadingWindow", e);
            }
        }
    }

    /**
     * With DefaultLoadingConfig this gives a 15000 ms timeout whose callback shows a fixed message
     * through DialogHelper.
     */
    public LoadingWindow applyConfig(LoadingConfig conf) {
        return setTimeout(conf.getTimeout(), conf.getTimeoutCallback());
    }

    public interface TimeoutListener {
        void onTimeout();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface LoadingConfig {
        long getTimeout();

        TimeoutListener getTimeoutCallback();

        void setActivity(Activity activity);
    }

    public static class DefaultLoadingConfig implements LoadingConfig {

        private Activity activity;

        /**
         * Default timeout in milliseconds; nothing in this class changes it.
         */
        private long timeoutMillis = 15000L;

        @Override
        public long getTimeout() {
            return timeoutMillis;
        }

        @Override
        public TimeoutListener getTimeoutCallback() {
            return () -> DialogHelper.showMessage("请求超时，请稍后重试!");
        }

        @Override
        public void setActivity(Activity activity) {
            this.activity = activity;
        }
    }
}
