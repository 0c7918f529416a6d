/*
 * Shows a custom on-screen keyboard in a bottom dialog, in place of the system input method, for
 * bound EditText fields. bindAll adds focus and click listeners that call showFor. showFor either
 * re-attaches the showing dialog's KeyboardManager to the new field, or builds a new dialog and
 * posts its show to a main-thread Handler. The static current tracks at most one dialog; the
 * handler, the lifecycle observer and dismiss all read and clear it. The dialog closes when an
 * activity reaches ON_STOP, or when a delayed check after focus loss finds that no bound field
 * regained focus.
 */
package com.fentalor.stock.views.keyboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.fentalor.stock.R;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.utils.log.AppLog;

import java.lang.reflect.Method;

public class Keyboard extends Dialog {
    /**
     * Fetched once, when the class loads, from the application instance; used to hide the system
     * input method whenever the custom keyboard appears.
     */
    private static InputMethodManager inputMethodManager = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);

    /**
     * The one dialog being tracked. showFor sets it and the dismiss override always clears it, so
     * a showFor after dismissal builds a new dialog.
     */
    private static Keyboard current;
    private KeyboardContainer container;


    /**
     * One observer is shared by all activities; when an activity it is registered on stops, the
     * current dialog is dismissed.
     */
    private static LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void dismiss() {
            dismissCurrent();
        }

    };

    private static final int MSG_SHOW = 1;
    private static final int MSG_TEST = 2;

    /**
     * Runs on the main looper, so showing the dialog and checking focus happen on the UI thread
     * whatever thread the caller is on.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW:
                    if (current != null) {
                        try {
                            current.show();
                            // The message object is the EditText's context. The window's input
                            // method is hidden and the observer registered only when that context
                            // is a BaseActivity. Removing the observer before adding it keeps it
                            // registered once per activity.
                            if (msg.obj instanceof BaseActivity) {
                                BaseActivity baseActivity = (BaseActivity) msg.obj;
                                inputMethodManager.hideSoftInputFromWindow(baseActivity.getWindow().getDecorView().getWindowToken(), 0);
                                baseActivity.getLifecycle().removeObserver(lifecycleObserver);
                                baseActivity.getLifecycle().addObserver(lifecycleObserver);
                            }
                        } catch (Exception e) {
                            // If show throws, the dialog is dismissed, and that also clears
                            // current.
                            current.dismiss();
                        }
                    }
                    break;
                case MSG_TEST:
                    try {
                        // Sent 200 ms after a bound field loses focus. If focus moved to another
                        // bound field, that field's showFor has already re-attached the manager to
                        // it, it now has focus, and the dialog stays open.
                        if (current != null && current.isShowing()) {
                            /*
                            先判断有没有切换焦点，
                             */
                            if (!current.container.getKeyboardManager().getEditText().hasFocus()) {
                                current.dismiss();
                            }
                        }
                    } catch (NullPointerException e) {
                        // A null anywhere in the container, manager or attached EditText chain
                        // closes the dialog.
                        dismissCurrent();
                    }

                    break;
                default:
                    super.dispatchMessage(msg);
                    break;
            }

        }
    };

    /**
     * Private, so only showFor builds dialogs.
     */
    private Keyboard(Context context) {
        super(context, R.style.input_dialog);
        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        container = new KeyboardContainer(context);

        setContentView(container);
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A non-focusable window leaves input focus on the EditText being edited, so that field's
        // focus listeners keep working while keys are tapped.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Both listeners pass the event to the manager, which forwards it to the callback tagged
        // on the current field.
        setOnDismissListener(this::onDismiss);
        setOnShowListener(this::onShow);
    }

    private void onShow(DialogInterface dialog) {
        container.getKeyboardManager().notifyKeyboardShown();
    }

    /**
     * Stops the system input method from opening when the field gains focus. Below API 21 the same
     * method is called through reflection, and any failure is only logged.
     */
    private static void disableSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            try {
                Method method = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                AppLog.logException("Keyboard", e);
            }

        }
    }

    /**
     * Does nothing when no dialog is tracked.
     */
    public static void dismissCurrent() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }


    /**
     * If a dialog is showing, only the attached field changes. Otherwise any pending show is
     * cancelled and a new dialog is built and attached before it becomes current. Its show is then
     * deferred to the handler, while the system input method is hidden at once.
     */
    public static void showFor(EditText editText) {
        if (current != null && current.isShowing()) {
            current.container.getKeyboardManager().attach(editText);
        } else {
            handler.removeMessages(MSG_SHOW);
            Keyboard keyboard = new Keyboard(editText.getContext());
            keyboard.container.getKeyboardManager().attach(editText);
            current = keyboard;
            handler.obtainMessage(MSG_SHOW, editText.getContext()).sendToTarget();
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void onDismiss(DialogInterface dialog) {
        container.getKeyboardManager().notifyKeyboardClosed();
    }

    /**
     * 绑定多个EditText
     *
     * @param editTexts EditText列表
     * @return a {@link EditTextBinder}
     */
    @SuppressLint("ResourceType")
    public static EditTextBinder bindAll(EditText... editTexts) {
        // Example: bindAll(a, b, c) chains forward focus from a to b and from b to c, and returns
        // a binder for c. An empty call returns a binder holding null, whose setCallback does
        // nothing.
        for (int i = 0; i < editTexts.length; i++) {
            EditText editText = editTexts[i];
            bindFocusListeners(editText);
            if (i + 1 < editTexts.length) {
                EditText next = editTexts[i + 1];
                // A next field with an id of zero or less is skipped, so the current field gets no
                // forward target and hasNextFocus reports false for it.
                if (next.getId() > 0) {
                    editText.setNextFocusForwardId(next.getId());
                }
            } else {
                return new EditTextBinder(editText);
            }
        }
        return new EditTextBinder(null);
    }

    private static void bindFocusListeners(EditText editText) {
        disableSoftInput(editText);
        editText.setOnClickListener(v -> {
            showFor(editText);
        });
        // The existing focus listener is captured and called first, so its behavior is kept.
        View.OnFocusChangeListener listener = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener(((view, hasFocus) -> {
            if (listener != null) {
                listener.onFocusChange(view, hasFocus);
            }
            if (hasFocus) {
                showFor(editText);
            } else {
                // The delay gives focus time to land on another field before MSG_TEST decides
                // whether to close the dialog.
                handler.sendEmptyMessageDelayed(MSG_TEST, 200);
            }
        }));
    }

    /**
     * Also dismisses a different tracked dialog if there is one and logs any exception. Afterwards
     * it always cancels a pending show and clears current.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
            if (current != null && current != this) {
                current.dismiss();
            }
        } catch (Exception e) {
            AppLog.logException("Keyboard", e);
        }
        handler.removeMessages(MSG_SHOW);
        current = null;
    }

    /**
     * Back and window detachment both close the dialog through dismiss, after dropping any queued
     * show.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeMessages(MSG_SHOW);
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(MSG_SHOW);
        dismiss();
    }

    /**
     * Returned by bindAll so a caller can attach a KeyboardCallback to the last bound field.
     */
    public static class EditTextBinder {
        @Nullable
        private EditText editText;

        public void setCallback(@Nullable KeyboardManager.KeyboardCallback callback) {
            if (editText != null && callback != null) {
                // The callback is stored as a view tag under this resource id. KeyboardManager
                // reads the same key when it forwards show, attach, close and done events.
                editText.setTag(R.drawable.shape_bg_quotes_checked, callback);
            }
        }

        private EditTextBinder(@Nullable EditText editText) {
            this.editText = editText;
        }
    }
}
