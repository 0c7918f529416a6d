/*
 * Gathers static entry points that build and show toasts, confirm and input dialogs, bottom
 * sheets, image pop-ups and loading windows for an Android activity. Most dialog helpers go
 * through CommonDialog's builder in one of two ways: chained setters ending in show2(), or
 * build(), then wiring of views found in a custom layout, then show(). A few use MaterialDialog
 * through newStyledBuilder. Many overloads only fill in defaults and delegate to a fuller variant
 * such as showConfirmDialogBase or showConfirmDialogFull. Helpers that check the activity return
 * null when it is null or finishing, so callers must handle a null dialog.
 */
package com.fentalor.stock.utils.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.NamePair;
import com.fentalor.stock.bean.ValueTriple;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.AppConfigUtils;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.en.ToastUtils;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.fentalor.stock.views.itemdivider.CommonItemDivider;
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Has no fields, so all state lives in each shown dialog and in the listeners and lambdas created
 * inside the method that shows it.
 */
public final class DialogHelper {

    // region Message/Toast methods

    public static void showToastRes(@StringRes int resId) {
        // Resolves the text from the application context rather than an activity, then routes it
        // through showErrorToast, which reaches showToast with cancelable false.
        showErrorToast(BaseApplication.getInstance().getString(resId));
    }

    /**
     * Plain message entry point: not cancelable and not cancelled on outside touch, by way of
     * showMessageCancelable and then showMessageInternal.
     */
    public static void showMessage(String message) {
        showMessageCancelable(message, false);
    }

    public static void showMessageCancelable(String message, boolean cancelable) {
        showMessageInternal(message, cancelable, false);
    }

    public static void showMessageRes(@StringRes int resId) {
        showMessage(BaseApplication.getInstance().getString(resId));
    }

    /**
     * On the main thread the toast is shown directly; from any other thread the identical call is
     * posted to SingleManager's handler instead of running on the caller's thread. The fifth
     * ToastUtils argument, 1 here, is the only difference from showToastInternal, which passes 0.
     */
    public static void showMessageInternal(String message, boolean cancelable, boolean cancelOnTouchOutside) {
        if (AppUtils.isMainThread()) {
            ToastUtils.show(BaseApplication.getInstance(), message, cancelable, cancelOnTouchOutside, 1, 0);
        } else {
            SingleManager.getHandlerTools().post(() -> ToastUtils.show(BaseApplication.getInstance(), message, cancelable, cancelOnTouchOutside, 1, 0));
        }
    }

    /**
     * Always passes false for outside-touch cancelling; only the cancelable flag varies, false
     * from showErrorToast and true from the long variants.
     */
    public static void showToast(String message, boolean cancelable) {
        showToastInternal(message, cancelable, false);
    }

    /**
     * Resolves the resource through ResUtils and passes cancelable true to showToast, the same
     * path as showLongToast.
     */
    public static void showLongToastRes(@StringRes int resId) {
        showToast(ResUtils.getAppString(resId), true);
    }

    public static void showLongToast(String message) {
        showToast(message, true);
    }

    /**
     * Same main-thread split as showMessageInternal, differing only by passing 0 rather than 1 as
     * the fifth ToastUtils argument.
     */
    public static void showToastInternal(String message, boolean cancelable, boolean cancelOnTouchOutside) {
        if (AppUtils.isMainThread()) {
            ToastUtils.show(BaseApplication.getInstance(), message, cancelable, cancelOnTouchOutside, 0, 0);
        } else {
            SingleManager.getHandlerTools().post(() -> ToastUtils.show(BaseApplication.getInstance(), message, cancelable, cancelOnTouchOutside, 0, 0));
        }
    }

    // endregion

    // region Callback interfaces

    public interface ConfirmListener {
        /**
         * Called with no arguments after the user confirms. Every helper in this class null-checks
         * it before calling, except showFundPasswordTip.
         */
        void onConfirm();
    }

    public interface CancelListener {
        /**
         * Counterpart of ConfirmListener. In showConfirmDialogBase and showConfirmDialogAdvanced
         * it is only attached when a non-empty cancel text is given.
         */
        void onCancel();
    }

    // endregion

    // region Input dialog methods

    public static CommonDialog showCustomDialog(Activity activity, String title, String inputText, String extra,
                                       String tips, int maxCount, CommonDialog.InputListener inputListener,
                                       ConfirmListener confirmListener, CancelListener cancelListener,
                                       boolean trimInput, String invalidMessage) {
        // Returns null without building anything when the activity is missing or finishing. Both
        // listeners are wrapped in null-checking lambdas, so CommonDialog always receives non-null
        // callbacks even when the caller passes null.
        if (activity == null || activity.isFinishing()) return null;

        return CommonDialog.with(activity)
                .setTitle(title)
                .setHint(null)
                .setTipsText(tips)
                .setInputText(inputText)
                .setInputMode(true)
                .setMaxCount(maxCount)
                .setTrimInput(trimInput)
                .setInvalidMessage(invalidMessage)
                .setConfirmListener(() -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                })
                .setCancelListener(() -> {
                    if (cancelListener != null) cancelListener.onCancel();
                })
                .setInputListener(inputListener)
                .show2();
    }

    /**
     * Fixes tips and invalid message to null and turns input trimming on, then defers to
     * showCustomDialog, which repeats the activity check.
     */
    public static CommonDialog showActionDialog(Activity activity, String title, String inputText, String extra,
                                       String tips, int maxCount, CommonDialog.InputListener inputListener,
                                       ConfirmListener confirmListener, CancelListener cancelListener) {
        if (activity == null || activity.isFinishing()) return null;
        return showCustomDialog(activity, title, inputText, extra, null, maxCount, inputListener, confirmListener, cancelListener, true, null);
    }

    /**
     * Passes null for tips, so the result equals showActionDialog with no tips text.
     */
    public static CommonDialog showActionDialogWithTitle(Activity activity, String title, String inputText, String extra,
                                                int maxCount, CommonDialog.InputListener inputListener,
                                                ConfirmListener confirmListener, CancelListener cancelListener) {
        return showActionDialog(activity, title, inputText, extra, null, maxCount, inputListener, confirmListener, cancelListener);
    }

    /**
     * Starts with no input text (inputText null), shows the hint instead, and uses the caller's
     * confirm button text.
     */
    public static CommonDialog showTitledActionDialog(Activity activity, String title, String hint, int maxCount,
                                                CommonDialog.InputListener inputListener,
                                                ConfirmListener confirmListener,
                                                String confirm, CancelListener cancelListener) {
        return showActionDialogFull(activity, title, null, hint, maxCount, inputListener, confirmListener, confirm, cancelListener);
    }
    /**
     * Like showCustomDialog, but it sets a hint and confirm text and does not set tips, trimming
     * or the invalid message. Both listeners get the same null-guard wrapping.
     */
    public static CommonDialog showActionDialogFull(Activity activity, String title, String inputText, String hint,
                                           int maxCount, CommonDialog.InputListener inputListener,
                                           ConfirmListener confirmListener, String confirm,
                                           CancelListener cancelListener) {
        if (activity == null || activity.isFinishing()) return null;
        return CommonDialog.with(activity)
                .setTitle(title)
                .setHint(hint)
                .setInputText(inputText)
                .setInputMode(true)
                .setMaxCount(maxCount)
                .setConfirmListener(() -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                })
                .setConfirmText(confirm)
                .setCancelListener(() -> {
                    if (cancelListener != null) cancelListener.onCancel();
                })
                .setInputListener(inputListener)
                .show2();
    }
    /**
     * Builds the dialog from dialog_activate and looks up its three text views before show(), so
     * content and listeners are in place when it appears. Both buttons dismiss first and then call
     * their listener. A listener that opens another dialog therefore does so after this one is
     * closed.
     */
    public static CommonDialog showActivateDialog(Activity activity, String content,
                                         ConfirmListener confirmListener,
                                         CancelListener cancelListener) {


        CommonDialog dialog =CommonDialog.with(activity)
                .setCustomLayout(R.layout.dialog_activate)
                .setCancelable2(true)
                .build();

        TextView comfirmBtn = (TextView) dialog.findView(R.id.tv_activate);
        TextView retryBtn = (TextView) dialog.findView(R.id.tv_re_activate);
        TextView contentTv = (TextView)dialog.findView(R.id.tv_content);

        contentTv.setText(content);
        comfirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        retryBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        dialog.show();
        return dialog;
    }
    // endregion

    public static CommonDialog showConfirmDialog(Activity activity, CharSequence message,
                                        ConfirmListener confirmListener,
                                        String confirm) {
        // Untitled and not cancelable. The cancel text is empty, so showConfirmDialogBase leaves
        // the cancel listener unset; the confirm button text comes from the caller.
        return showConfirmDialogFull(activity, "", message, confirm, confirmListener, "", null, false);
    }

    /**
     * Lets the caller choose the text gravity, for example Gravity.START instead of the usual
     * centre. The cancel text stays empty, the icon is 0 and the dialog stays cancelable.
     */
    public static CommonDialog showConfirmWithMessage(Activity activity, CharSequence title, CharSequence message,
                                      ConfirmListener confirmListener,
                                      int gravity) {
        return showConfirmDialogBase(activity, title, message, ResUtils.getAppString(R.string.confirm), confirmListener, "", null, 0, true, gravity);
    }

    /**
     * A single confirm callback with the text from R.string.confirm, cancelable true and centred
     * text by way of showConfirmDialogFull.
     */
    public static CommonDialog showOkDialog(Activity activity, CharSequence title, CharSequence message, ConfirmListener confirmListener) {
        return showConfirmDialogFull(activity, title, message, ResUtils.getAppString(R.string.confirm), confirmListener, "", null, true);
    }

    /**
     * Core of the confirm family. The confirm callback is always set, wrapped in a null check. The
     * cancel callback is set only when cancelText is non-empty, so a CancelListener passed with ""
     * or null cancel text is never attached. Every shorter overload passes 0 as iconRes. Returns
     * null for a missing or finishing activity.
     */
    public static CommonDialog showConfirmDialogBase(Activity activity, CharSequence title, CharSequence message,
                                               CharSequence confirmText, ConfirmListener confirmListener,
                                               CharSequence cancelText, CancelListener cancelListener,
                                               int iconRes, boolean cancelable, int gravity) {
        if (activity == null || activity.isFinishing()) return null;
        CommonDialog.Builder builder = CommonDialog.with(activity)
                .setTitle(title)
                .setMessage(message)
                .setConfirmText(confirmText)
                .setConfirmListener(() -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                })
                .setCancelText(cancelText)
                .setIconRes(iconRes)
                .setCancelable2(cancelable)
                .setTextGravity(gravity);
        // TextUtils.isEmpty treats null and "" alike. For example, showConfirmCancelDialog with a
        // null listener passes null cancel text, and no cancel handler is registered.
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setCancelListener(() -> {
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        return builder.show2();
    }

    /**
     * Same steps as showConfirmDialogBase, plus buttonsHidden forwarded to setButtonsHidden. The
     * cancel listener is still tied to a non-empty cancelText.
     */
    public static CommonDialog showConfirmDialogAdvanced(Activity activity, CharSequence title, CharSequence message,
                                               CharSequence confirmText, ConfirmListener confirmListener,
                                               CharSequence cancelText, CancelListener cancelListener,
                                               int iconRes, boolean cancelable, int gravity, boolean buttonsHidden) {
        if (activity == null || activity.isFinishing()) return null;
        CommonDialog.Builder builder = CommonDialog.with(activity)
                .setTitle(title)
                .setMessage(message)
                .setConfirmText(confirmText)
                .setButtonsHidden(buttonsHidden)
                .setConfirmListener(() -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                })
                .setCancelText(cancelText)
                .setIconRes(iconRes)
                .setCancelable2(cancelable)
                .setTextGravity(gravity);
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setCancelListener(() -> {
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        return builder.show2();
    }

    /**
     * Fixes the icon to 0 and the gravity to Gravity.CENTER. It is the usual delegate for the
     * convenience overloads that follow.
     */
    public static CommonDialog showConfirmDialogFull(Activity activity, CharSequence title, CharSequence message,
                                            CharSequence confirmText, ConfirmListener confirmListener,
                                            CharSequence cancelText, CancelListener cancelListener,
                                            boolean cancelable) {
        return showConfirmDialogBase(activity, title, message, confirmText, confirmListener, cancelText, cancelListener, 0, cancelable, Gravity.CENTER);
    }

    /**
     * Takes no title and passes an empty one. The dialog is cancelable and centred, and the cancel
     * listener follows the cancelText rule of showConfirmDialogBase.
     */
    public static CommonDialog showConfirmDialogWithTitle(Activity activity, CharSequence message,
                                                 CharSequence confirmText, ConfirmListener confirmListener,
                                                 CharSequence cancelText, CancelListener cancelListener) {
        return showConfirmDialogBase(activity, "", message, confirmText, confirmListener, cancelText, cancelListener, 0, true, Gravity.CENTER);
    }

    /**
     * Passes an empty cancel text and a null cancel listener, so only the confirm callback is
     * attached; cancelable is true.
     */
    public static CommonDialog showConfirmWithCancel(Activity activity, CharSequence title, CharSequence message,
                                      ConfirmListener confirmListener, CharSequence confirmText) {
        return showConfirmDialogFull(activity, title, message, confirmText, confirmListener, "", null, true);
    }

    /**
     * Untitled OK dialog; the message and listener go straight to showOkDialog.
     */
    public static CommonDialog showSimpleDialog(Activity activity, CharSequence message, ConfirmListener confirmListener) {
        return showOkDialog(activity, "", message, confirmListener);
    }

    /**
     * The activity must be non-null here, because getString is called on it before showOkDialog's
     * own check runs.
     */
    public static CommonDialog showSimpleDialogRes(Activity activity, @StringRes int resId, ConfirmListener confirmListener) {
        return showOkDialog(activity, "", activity.getString(resId), confirmListener);
    }

    /**
     * Returns quietly for a null activity, since getString would otherwise be called on null. A
     * finishing activity is left to the check in showOkDialog.
     */
    public static void showTipRes(Activity activity, @StringRes int resId) {
        if (activity == null) return;
        showTipsDialog(activity, activity.getString(resId));
    }

    /**
     * Titles the dialog with R.string.tips and passes no confirm listener, so the wrapped null
     * check makes confirm do nothing on the caller's side.
     */
    public static CommonDialog showTipsDialog(Activity activity, CharSequence message) {
        return showOkDialog(activity, ResUtils.getAppString(R.string.tips), message, null);
    }

    /**
     * Short, non-cancelable toast. showToastRes and the failed grey-risk request both use it.
     */
    public static void showErrorToast(String message) {
        showToast(message, false);
    }

    /**
     * The cancel text is only resolved when a cancel listener exists. With null, the cancel text
     * is null and showConfirmDialogBase skips the cancel listener.
     */
    public static CommonDialog showConfirmCancelDialog(Activity activity, CharSequence title, CharSequence message,
                                                       ConfirmListener confirmListener, CancelListener cancelListener) {
        return showConfirmDialogFull(activity, title, message,
                ResUtils.getAppString(R.string.confirm),
                confirmListener,
                cancelListener != null ? ResUtils.getAppString(R.string.cancel) : null,
                cancelListener, true);
    }

    /**
     * Untitled shorthand of showConfirmCancelDialog, keeping the same null-listener rule.
     */
    public static CommonDialog showMessageConfirmCancelDialog(Activity activity, CharSequence message,
                                                       ConfirmListener confirmListener, CancelListener cancelListener) {
        return showConfirmCancelDialog(activity, "", message, confirmListener, cancelListener);
    }

    /**
     * The cancel view only dismisses. The confirm view dismisses and then invokes the Kotlin
     * callback, which is called without a null check, so it must be supplied.
     */
    public static void showCancelAllOrderDialog(Activity activity, Function0<Unit> callback) {
        CommonDialog dialog =CommonDialog.with(activity)
                .setCustomLayout(R.layout.dialog_cancel_all_order)
                .build();
        View cancelTv = dialog.findViewById(R.id.tv_cancel);
        View confirmTv = dialog.findViewById(R.id.tv_confirm);
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        confirmTv.setOnClickListener(v -> {
            dialog.dismiss();
            callback.invoke();
        });
        dialog.show();
    }

    /**
     * The service view dismisses and then calls confirmListener without a null check, so callers
     * must pass a listener; the confirm view only dismisses. The message is placed in tv_content
     * before show().
     */
    public static void showFundPasswordTip(Activity activity, String message, ConfirmListener confirmListener) {
        CommonDialog dialog =CommonDialog.with(activity)
                .setCustomLayout(R.layout.dialog_fun_pwd_login_tip)
                .build();
        TextView contentTv = (TextView) dialog.findViewById(R.id.tv_content);
        View callTv = dialog.findViewById(R.id.tv_service);
        View confirmTv = dialog.findViewById(R.id.tv_confirm);

        contentTv.setText(message);
        callTv.setOnClickListener(v -> {
            dialog.dismiss();
            confirmListener.onConfirm();
        });

        confirmTv.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Shows the non-cancelable grey_trade_risk_dialog through showLayoutDialog, which has already
     * displayed it, then resizes and wires it. Returns early if showLayoutDialog gave null or the
     * window is missing.
     */
    public static void showGreyRiskDialog(Activity activity, Function0<Unit> callback) {
        CommonDialog dialog = showLayoutDialog(activity, R.layout.grey_trade_risk_dialog, false);
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;

        WindowManager.LayoutParams lp = window.getAttributes();
        // Leaves a 32dp margin on each side. If dpToPx(32) gives 96 px on a 1080 px wide screen,
        // the width becomes 1080 − 192 = 888 px.
        lp.width = WindowUtils.getScreenWidth(BaseApplication.getInstance()) - WindowUtils.dpToPx(32.0F) * 2;
        window.setAttributes(lp);
        TextView descTv = (TextView) dialog.findViewById(R.id.desc_tv);
        // Scrolling movement lets the long disclosure text scroll inside the TextView instead of
        // being clipped.
        descTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Fills the pattern's placeholder with the app name string.
        descTv.setText(ResUtils.getAppFormattedString(R.string.grey_mkt_risk_disclosures_tip_pattern, ResUtils.getAppString(R.string.app_name)));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> dialog.dismiss());
        TextView comfirmBtn = (TextView) dialog.findViewById(R.id.confirm_btn);
        // Confirm does not close the dialog right away. It sends updateGreyRiskStatus through a
        // TipTransformer bound to the activity, and only a successful response dismisses the
        // dialog and invokes the callback.
        comfirmBtn.setOnClickListener(v -> {
            new UserLoader().updateGreyRiskStatus()
                .compose(new TipTransformer<>(activity))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> data) {
                        if (data.isSuccess()) {
                            UserInfo userInfo = SingleManager.getUserInfo();
                            // mark the grey-market risk disclosure as accepted
                            userInfo.setExtendStatus(userInfo.getExtendStatus() | 0x20);
                            dialog.dismiss();
                            callback.invoke();
                        } else {
                            // On a non-success response the dialog stays open and the server's
                            // message is shown as a toast, so the user can try again.
                            showErrorToast(data.getMsg());
                        }
                    }
                });
        });

        // Either the checkbox or its label toggles the check state. The confirm button's enabled
        // state follows every change, true when checked and false when not.
        CheckBox cb = (CheckBox) dialog.findViewById(R.id.read_tip_cb);
        View checkBoxTv = (TextView) dialog.findViewById(R.id.checkbox_tv);
        checkBoxTv.setOnClickListener(v -> cb.setChecked(!cb.isChecked()));
        cb.setOnCheckedChangeListener((button, checked) -> comfirmBtn.setEnabled(checked));
    }

    /**
     * Offers five durations in milliseconds, which the list shows as 5, 10, 20, 30 and 60 minutes;
     * time marks the current choice.
     */
    public static void showLockTimeDialog(Activity activity, int time, Function<Integer, Unit> callback) {
        List<Integer> dataList = new ArrayList<>();
        dataList.add(300000);
        dataList.add(600000);
        dataList.add(1200000);
        dataList.add(1800000);
        dataList.add(3600000);
        showLockTimeList(activity, time, dataList, callback);
    }

    /**
     * Adds 0 to the same durations. showLockTimeList renders any non-positive value with
     * R.string.every_time instead of a minute count.
     */
    public static void showLockTimeListWithNever(Activity activity, int time, Function<Integer, Unit> callback) {
        List<Integer> dataList = new ArrayList<>();
        dataList.add(0);
        dataList.add(300000);
        dataList.add(600000);
        dataList.add(1200000);
        dataList.add(1800000);
        dataList.add(3600000);
        showLockTimeList(activity, time, dataList, callback);
    }

    /**
     * Sorts dataList in place, so the caller's list is reordered. The window is anchored to the
     * bottom and uses bottom_dialog_anim_style.
     */
    public static void showLockTimeList(Activity activity, int time, List<Integer> dataList, Function<Integer, Unit> callback) {
        CommonDialog dialog = CommonDialog.with(activity).setCustomLayout(R.layout.dialog_lock_time_setting).build();
        Window window = dialog.getWindow();
        // The attributes object returned by getAttributes() is changed directly rather than
        // through setAttributes.
        window.getAttributes().windowAnimations = R.style.bottom_dialog_anim_style;
        window.setGravity(Gravity.BOTTOM);

        View cancelTv = dialog.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        Collections.sort(dataList);
        SlimAdapter.create()
                .addLayoutForClass(R.layout.item_lock_time, Integer.class, (data, holder) -> {
                    // data is an Integer and time an int, so == unboxes data and compares values,
                    // not references. For example, time 600000 colours the "10" row with
                    // colorPrimary.
                    boolean isCurrent = data == time;
                    // Integer division by 60000 turns milliseconds into whole minutes: 1200000 /
                    // 60000 = 20, shown as "20 " plus the minutes string; a value such as 90000
                    // would show as 1.
                    holder.setText(R.id.tv_time, data > 0 ? String.format("%s %s", data / 60000, ResUtils.getAppString(R.string.minutes)) : ResUtils.getAppString(R.string.every_time));
                    holder.setTextColor(R.id.tv_time, ResUtils.getAppColor(isCurrent ? R.color.colorPrimary : R.color.dark_third_text_color));
                    holder.setItemClickListener(R.id.tv_time, v -> {
                        // The callback receives the chosen millisecond value before the dialog is
                        // dismissed.
                        callback.apply(data);
                        dialog.dismiss();
                    });
                }).into(recyclerView).setData(dataList);
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Bottom sheet listing the user's available fund accounts. Tapping a different account either
     * calls verifyPassword directly or opens UserUtil's password dialog with a FundAccountCallback
     * that holds verifyPassword. verifyPassword is a VerifyCallback built from this activity, this
     * dialog and the caller's callback.
     */
    public static CommonDialog showSwitchAccountDialog(Activity activity, Function<Boolean, Unit> callback) {
        CommonDialog dialog =CommonDialog.with(activity)
                .setCustomLayout(R.layout.dialog_switch_trade_account)
                .build();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.bottom_dialog_anim_style;
        // Changes the attributes object in place: bottom slide animation and a 0.3 dim behind the
        // sheet.
        params.dimAmount = 0.3F;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        View cancelTv = dialog.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The list is sorted in place, in the form getAvailableFundAccountList returns it.
        List<LoginResponse.FundAccount> dataList = SingleManager.getUserInfo().getAvailableFundAccountList();
        // The comparator returns -1 when o1 is the user's current fund account and 0 in every
        // other case.
        Collections.sort(dataList, (o1, o2) -> {
            if (TextUtils.equals(o1.getFundAccount(), SingleManager.getUserInfo().getFundAccount())) return -1;
            return 0;
        });
        // A single Function2 instance is shared by every row; it receives a fund account and a
        // password string.
        Function2<String, String, Unit> verifyPassword = new VerifyCallback(activity, dialog, callback);
        SlimAdapter.create()
                .addLayoutForClass(R.layout.item_switch_trade_account, LoginResponse.FundAccount.class, (data, holder) -> {
                    // Cash accounts get the cash type and name strings, and margin accounts the
                    // margin ones. Any other type leaves both texts empty.
                    String firstText = "";
                    String secondText = "(" + data.getFundAccount() + ")";
                    boolean isSelected = TextUtils.equals(data.getFundAccount(), SingleManager.getUserInfo().getFundAccount());
                    String thirdText = "";
                    if (data.isCash()) {
                        firstText = ResUtils.getAppString(R.string.account_type_cash);
                        thirdText = ResUtils.getAppString(R.string.cash_account_name);
                    } else if (data.isMargin()) {
                        firstText = ResUtils.getAppString(R.string.account_type_margin);
                        thirdText = ResUtils.getAppString(R.string.margin_account_name);
                    }
                    boolean hasThird = !TextUtils.isEmpty(thirdText);
                    holder.setText(R.id.tv_fund_account, firstText);
                    holder.setText(R.id.tv_number, secondText);
                    holder.setText(R.id.tv_label, thirdText);
                    holder.setVisibility(R.id.iv_checked, isSelected ? View.VISIBLE : View.INVISIBLE);
                    // An empty third text makes the label INVISIBLE, which keeps its space in the
                    // row, unlike GONE. The check mark uses INVISIBLE the same way for unselected
                    // rows.
                    holder.setVisibility(R.id.tv_label, !hasThird ? View.INVISIBLE : View.VISIBLE);
                    holder.getItemView().setSelected(isSelected);
                    holder.setItemClickListener(R.id.item_root, v -> {
                        // Tapping the account that is already selected does nothing.
                        if (isSelected) return;
                        // When auth status is set, verification runs at once with an empty
                        // password string. Otherwise the password prompt runs first, carrying
                        // verifyPassword and this row's account.
                        if (data.isAuthStatus()) {
                            verifyPassword.invoke(data.getFundAccount(), "");
                        } else {
                            UserUtil.showSwitchAccountPwdDialog(activity, data.getFundAccount(), new FundAccountCallback(verifyPassword, data));
                        }
                    });
                }).into(recyclerView).setData(dataList);
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * Builds a bottom-gravity support sheet from the app config and returns it without calling
     * show(), so the caller must show it. Each row carries a type code: 2 online service, 1 phone,
     * 3 email. Rows are added in that order.
     */
    public static CommonDialog showFundServiceDialog(Activity activity) {
        CommonDialog dialog = CommonDialog.with(activity)
                .setCustomLayout(R.layout.dialog_fund_service)
                .setGravity(Gravity.BOTTOM)
                .build();
        AppConfigUtils appConfigUtils = AppConfigUtils.INSTANCE;
        String onlineUrl = appConfigUtils.getConfig().getOnlineServiceUrl();
        String cs_email = appConfigUtils.getConfig().getCsEmail();
        String cs_tel = appConfigUtils.getConfig().getCsTel();
        List<String> cs_telArr = appConfigUtils.getConfig().getCsTelArr();
        List<ValueTriple> dataList = new ArrayList<>();
        // The online-service row is added only when a URL is configured.
        if (!TextUtils.isEmpty(onlineUrl)) dataList.add(new ValueTriple(2, ResUtils.getAppString(R.string.online_service), onlineUrl));
        // A non-empty phone list takes precedence; the single cs_tel value is used only when the
        // list is null or empty.
        if (cs_telArr != null && !cs_telArr.isEmpty()) {
            // Rows are numbered only when there are several numbers. Two numbers give labels
            // ending in "1" and "2", while one number keeps the bare label.
            boolean needIndex = cs_telArr.size() > 1;
            String indexStr = "";
            int i = 1;
            for (String tel : cs_telArr) {
                if (needIndex) {
                    indexStr = String.valueOf(i);
                    i++;
                }
                dataList.add(new ValueTriple(1, ResUtils.getAppString(R.string.service_phone) + indexStr, tel));
            }
        } else if (!TextUtils.isEmpty(cs_tel)) {
            dataList.add(new ValueTriple(1, ResUtils.getAppString(R.string.service_phone), cs_tel));
        }
        if (!TextUtils.isEmpty(cs_email)) dataList.add(new ValueTriple(3, ResUtils.getAppString(R.string.service_email), cs_email));
        // Rows are separated by a horizontal divider in dividerColor.
        RecyclerView recyclerView = (RecyclerView) dialog.findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).color(ResUtils.getAppColor(R.color.dividerColor)).build());
        SlimAdapter.create()
                .addLayoutForClass(R.layout.item_cs, ValueTriple.class, new SlimInjector<ValueTriple>() {
                    @Override
                    public void onInject(ValueTriple data, SlimViewHolder<? extends SlimViewHolder> holder) {
                        // Online-service rows hide the title view and show only the label. Phone
                        // and email rows show the label as the title and the value as the text.
                        if (data.getSortOrder() == 2) {
                            holder.hideView(R.id.title_tv);
                            holder.setText(R.id.text_tv, data.getLabel());
                        } else {
                            holder.showView(R.id.title_tv);
                            holder.setText(R.id.title_tv, data.getLabel());
                            holder.setText(R.id.text_tv, data.getValue());
                        }
                        // The tap action follows the type code: type 2 opens the URL in
                        // CommonWebViewActivity, type 1 dials the number, and type 3 copies the
                        // email and shows a toast. Every tap then dismisses the dialog.
                        holder.getItemView().setOnClickListener(v -> {
                            if (data.getSortOrder() == 2) {
                                CommonWebViewActivity.openTitledUrl(activity, "", data.getValue());
                            } else if (data.getSortOrder() == 1) {
                                // The cast requires the activity passed in to be a
                                // FragmentActivity; otherwise tapping a phone row throws
                                // ClassCastException.
                                AppUtils.callPhone((FragmentActivity)activity, data.getValue());
                            } else if (data.getSortOrder() == 3) {
                                ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Only the email value is copied, with a null clip label.
                                ClipData clipData = ClipData.newPlainText(null, data.getValue());
                                cm.setPrimaryClip(clipData);
                                showToastRes(R.string.copied_clipboard);
                            }
                            dialog.dismiss();
                        });
                    }
                }).into(recyclerView).setData(dataList);
        View cancelTv = dialog.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * Confirm reports whether the check view is selected: true after one tap on it or on its text,
     * false after two. The selection state lives on the iv_check view itself.
     */
    public static void showCancelOrderWithCheck(Activity activity, Function<Boolean, Unit> callback) {
        CommonDialog dialog =CommonDialog.with(activity)
                .setCustomLayout(R.layout.dialog_cancel_order)
                .build();
        View cancelTv = dialog.findViewById(R.id.tv_cancel);
        View confirmTv = dialog.findViewById(R.id.tv_confirm);
        View checkIv = dialog.findViewById(R.id.iv_check);
        View contentTv = dialog.findViewById(R.id.tv_content);
        checkIv.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        // Tapping the text forwards through performClick, so it runs the same toggle as tapping
        // the icon.
        contentTv.setOnClickListener(v -> checkIv.performClick());
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        confirmTv.setOnClickListener(v -> {
            dialog.dismiss();
            callback.apply(checkIv.isSelected());
        });
        dialog.show();
    }

    /**
     * Two-option picker. items must hold at least two entries, since items[0] and items[1] are
     * read without a check. An option whose text equals currentSelection gets textColorPrimary and
     * its solid icon; any other option gets the dimmer colour and the _alpha icon.
     */
    public static CommonDialog showQuoteColorDialog(Activity activity, CharSequence[] items, CharSequence currentSelection,
                                     boolean hasIcon, int gravity, int yOffset, MaterialDialog.ListCallback listCallback) {
        // The vertical margin is yOffset as a fraction of screen height; multiplying by 1.0F
        // forces float division. For example, 200 px on a 2000 px tall screen gives 0.1.
        CommonDialog dialog = CommonDialog.with(activity)
                .setCustomLayout(R.layout.quote_color_dialog)
                .setGravity(gravity)
                .setVerticalMargin(yOffset * 1.0F / WindowUtils.getScreenHeight(activity))
                .setCancelable2(true)
                .build();
        TextView item1Tv = (TextView) dialog.findViewById(R.id.item1_tv);
        TextView item2Tv = (TextView) dialog.findViewById(R.id.item2_tv);
        item1Tv.setText(items[0]);
        item2Tv.setText(items[1]);
        int leftIcon;
        if (item1Tv.getText().equals(currentSelection)) {
            item1Tv.setTextColor(ResUtils.getAppColor(R.color.textColorPrimary));
            leftIcon = R.drawable.ic_green_red;
        } else {
            item1Tv.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
            leftIcon = R.drawable.ic_green_red_alpha;
        }
        int rightIcon;
        if (item2Tv.getText().equals(currentSelection)) {
            item2Tv.setTextColor(ResUtils.getAppColor(R.color.textColorPrimary));
            rightIcon = R.drawable.ic_red_green;
        } else {
            item2Tv.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
            rightIcon = R.drawable.ic_red_green_alpha;
        }
        if (hasIcon) {
            Drawable leftDrawable = activity.getDrawable(leftIcon);
            Drawable rightDrawable = activity.getDrawable(rightIcon);
            // setCompoundDrawables draws only with explicit bounds, here 16dp wide by 20dp tall.
            // The icons go in the left slot of each text view.
            if (leftDrawable != null) leftDrawable.setBounds(0, 0, WindowUtils.dpToPx(16.0F), WindowUtils.dpToPx(20.0F));
            if (rightDrawable != null) rightDrawable.setBounds(0, 0, WindowUtils.dpToPx(16.0F), WindowUtils.dpToPx(20.0F));
            item1Tv.setCompoundDrawables(leftDrawable, null, null, null);
            item2Tv.setCompoundDrawables(rightDrawable, null, null, null);
        } else {
            // Clearing all four slots removes any compound drawables the layout may define.
            item1Tv.setCompoundDrawables(null, null, null, null);
            item2Tv.setCompoundDrawables(null, null, null, null);
        }
        dialog.findViewById(R.id.item1_layout).setOnClickListener(v -> {
            // The first option reports position 2 and the second position 1, each with null as the
            // dialog argument and its own text.
            if (listCallback != null) listCallback.onSelection(null, item1Tv, 2, item1Tv.getText());
            dialog.dismiss();
        });
        dialog.findViewById(R.id.item2_layout).setOnClickListener(v -> {
            if (listCallback != null) listCallback.onSelection(null, item2Tv, 1, item2Tv.getText());
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    // region Custom layout dialog methods

    public static CommonDialog showLayoutDialog(Activity activity, @LayoutRes int layoutResId, boolean cancelable) {
        // Shows at once through show2(). Returns null for a missing or finishing activity, and
        // showGreyRiskDialog checks for that null.
        if (activity == null || activity.isFinishing()) return null;
        return CommonDialog.with(activity)
                .setCustomLayout(layoutResId)
                .setCancelable2(cancelable)
                .show2();
    }

    /**
     * Uses the MaterialDialog styling of newStyledBuilder, where positiveNegative becomes the
     * autoDismiss flag. The false argument to customView means the layout is not wrapped in a
     * scroll view.
     */
    public static MaterialDialog createCustomLayoutDialog(Activity activity, @LayoutRes int layoutResId, boolean cancelable, boolean positiveNegative) {
        if (activity == null || activity.isFinishing()) return null;
        return newStyledBuilder(activity, positiveNegative).customView(layoutResId, false).cancelable(cancelable).show();
    }

    // endregion

    // region Image dialog methods

    public static CommonDialog showImageDialog(Activity activity, @DrawableRes int imageResId, ConfirmListener confirmListener) {
        // Non-cancelable 300dp image pop-up with no cancel listener.
        return showPopImageDialog(activity, imageResId, confirmListener, null);
    }

    /**
     * Passes the URL to GlideUtil.loadRoundedImage with 10 as the rounding value. Tapping the
     * image confirms and the close icon cancels, each dismissing before its listener. The window
     * width is set to width and the image height to 1.2 times that; for example, width 900 px
     * gives an image 1080 px tall in a window whose height wraps content.
     */
    public static CommonDialog showPopImage(Activity activity, String imageUrl, int width,
                                   ConfirmListener confirmListener, CancelListener cancelListener,
                                   boolean cancelable) {
        if (activity == null || activity.isFinishing()) return null;
        CommonDialog dialog =CommonDialog.with(activity)
            .setCustomLayout(R.layout.layout_pop_message)
            .setCancelable2(cancelable)
            .build();
        ImageView imageView = (ImageView) dialog.findView(R.id.image);
        GlideUtil.loadRoundedImage(activity, imageUrl, 10, imageView);
        imageView.setOnClickListener(v -> {
            dialog.dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        View actionBtn = dialog.findView(R.id.ic_close);
        actionBtn.setOnClickListener(view -> {
            dialog.dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        // Both back-press cancelling and outside-touch cancelling follow the same flag, set again
        // here after setCancelable2.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().getAttributes().width = width;
        imageView.getLayoutParams().height = (int) (1.2 * width);
        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        return dialog;
    }

    /**
     * Image taps go through RxView.clicks with throttleFirst(500 ms): the first tap passes and
     * further taps in the next 500 ms are dropped, so quick repeats yield a single confirm. Here
     * each listener runs before dismissal, the reverse of showPopImage.
     */
    public static CommonDialog showPopImageWithClick(Activity activity, @DrawableRes int imageResId, int width,
                                            ConfirmListener confirmListener, CancelListener cancelListener,
                                            boolean cancelable) {
        if (activity == null || activity.isFinishing()) return null;
        CommonDialog dialog =CommonDialog.with(activity)
            .setCustomLayout(R.layout.layout_pop_message)
            .setCancelable2(cancelable)
            .build();
        ImageView imageView = (ImageView) dialog.findView(R.id.image);
        GlideUtil.loadRoundedResource(activity, imageResId, 10, imageView);

        RxView.clicks(imageView)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    super.onNext(unit);
                    if (confirmListener != null) confirmListener.onConfirm();
                    dialog.dismiss();
                }
            });
        View actionBtn = dialog.findView(R.id.ic_close);
        actionBtn.setOnClickListener(view -> {
            if (cancelListener != null) cancelListener.onCancel();
            dialog.dismiss();
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().getAttributes().width = width;
        imageView.getLayoutParams().height = (int) (1.2 * width);
        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        return dialog;
    }

    /**
     * Fixed 300dp width, not cancelable, image taken from a drawable resource.
     */
    public static CommonDialog showPopImageDialog(Activity activity, @DrawableRes int imageResId,
                                           ConfirmListener confirmListener, CancelListener cancelListener) {
        return showPopImageWithClick(activity, imageResId, WindowUtils.dpToPx(300.0F), confirmListener, cancelListener, false);
    }

    /**
     * URL counterpart of showPopImageDialog with the same 300dp width and non-cancelable setting.
     */
    public static CommonDialog showPopMessage(Activity activity, String imageUrl,
                                     ConfirmListener confirmListener, CancelListener cancelListener) {
        return showPopImage(activity, imageUrl, WindowUtils.dpToPx(300.0F), confirmListener, cancelListener, false);
    }

    // endregion

    protected static MaterialDialog.Builder newDialogBuilder(Activity activity) {
        // Shorthand for newStyledBuilder with autoDismiss on.
        return newStyledBuilder(activity, true);
    }

    /**
     * Shared MaterialDialog styling: light theme with the app's dialog colours for background,
     * buttons, title, content and widgets. positiveNegative decides whether button presses dismiss
     * the dialog automatically.
     */
    protected static MaterialDialog.Builder newStyledBuilder(Activity activity, boolean positiveNegative) {
        return new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .autoDismiss(positiveNegative)
                .backgroundColorRes(R.color.dialogBackground)
                .positiveColorRes(R.color.dialogOkBtnTextColor)
                .negativeColorRes(R.color.dialogCancelBtnTextColor)
                .titleColorRes(R.color.dialogTextColor)
                .contentColorRes(R.color.dialogTextColor)
                .widgetColorRes(R.color.dialogWidgetColor);
    }

    /**
     * Builds first, then styles the title and list views of the built dialog, then shows it; those
     * views are only reachable once build() has run. The sheet is anchored to the bottom at full
     * width with the slide animation. Returns null for a missing or finishing activity.
     */
    public static MaterialDialog showBottomChoiceDialog(Activity activity, CharSequence title, CharSequence[] items,
                                                         int[] padding, MaterialDialog.ListCallback listCallback) {
        if (activity == null || activity.isFinishing()) return null;
        MaterialDialog.Builder builder = newDialogBuilder(activity)
                .title(title)
                .titleGravity(GravityEnum.CENTER)
                .items(items)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(listCallback)
                .dividerColorRes(R.color.dividerColor);

        MaterialDialog dialog = builder.build();
        // Title gets 8dp vertical padding, 14sp text in the secondary colour, and the divider
        // colour as its background.
        dialog.getTitleView().setPadding(0, WindowUtils.dpToPx(8.0F), 0, WindowUtils.dpToPx(8.0F));
        dialog.getTitleView().setTextColor(activity.getResources().getColor(R.color.dialogTextColorSecondary));
        dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        dialog.getTitleView().setBackgroundColor(activity.getResources().getColor(R.color.dialogDividerColor));

        // A non-null padding array goes to the CommonItemDivider constructor that takes padding;
        // null uses the one taking WindowUtils.dpToPx(1.0F).
        dialog.getRecyclerView().addItemDecoration(padding != null
                ? new CommonItemDivider(activity, 1, padding, activity.getResources().getColor(R.color.dialogDividerColor))
                : new CommonItemDivider(activity, 1, WindowUtils.dpToPx(1.0F), activity.getResources().getColor(R.color.dialogDividerColor)));
        // Clears any padding on the list itself.
        dialog.getRecyclerView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.bottom_dialog_anim_style;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }

    /**
     * Each NamePair row shows its key as the main text and its display name as a hint; an empty
     * display name hides the hint with GONE. The callback gets the row position and the display
     * name, not the key.
     */
    public static CommonDialog showBottomPhoneDialog(Activity activity, List<NamePair> dataList, String title,
                                            MaterialDialog.ListCallback listCallback) {
        if (activity == null || activity.isFinishing()) return null;
        CommonDialog dialog = CommonDialog.with(activity)
                .setCustomLayout(R.layout.bottom_tel_dialog)
                .setCancelable2(true)
                .build();
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.windowAnimations = R.style.bottom_dialog_anim_style;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        BaseApplication.getInstance().getResources();
        RecyclerView recyclerView = (RecyclerView) dialog.findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SlimAdapter.create()
            .addLayout(R.layout.bottom_dialog_item, new SlimInjector<NamePair>() {
                @Override
                public void onInject(NamePair data, SlimViewHolder<? extends SlimViewHolder> holder) {
                    // Compares the adapter position with the last index of dataList, so the final
                    // row loses its divider; with three entries, the divider is hidden at position
                    // 2.
                    if (holder.getPosition() == dataList.size() - 1) {
                        holder.hideView(R.id.divider_view);
                    } else {
                        holder.showView(R.id.divider_view);
                    }
                    holder.setText(R.id.text_tv, data.getKey());
                    TextView hint = (TextView) holder.findView(R.id.hint_tv);
                    if (!TextUtils.isEmpty(data.getDisplayName())) {
                        hint.setVisibility(View.VISIBLE);
                        hint.setText(data.getDisplayName());
                    } else {
                        hint.setVisibility(View.GONE);
                    }
                    View view = holder.getItemView();
                    view.setOnClickListener(v -> {
                        if(null != listCallback){
                            listCallback.onSelection(null,holder.getItemView(),holder.getPosition(),data.getDisplayName());
                        }
                        dialog.dismiss();
                    });
                }
            })
            .into(recyclerView)
            .setData(dataList);

        dialog.show();
        return dialog;
    }

    /**
     * Converts yOffset to a fraction of screen height in double arithmetic, then narrows it to
     * float. maxHeightRatio goes to setMaxLines and transparent goes to setButtonsHidden.
     */
    public static CommonDialog showRecyclerDialog(Activity activity, String title, RecyclerView.Adapter adapter, int maxHeightRatio, int gravity, boolean transparent, int yOffset) {
        if (activity == null || activity.isFinishing()) return null;
        return CommonDialog.with(activity)
                .setTitle(title)
                .setAdapter(adapter)
                .setMaxLines(maxHeightRatio)
                .setGravity(gravity)
                .setVerticalMargin((float) (yOffset * 1.0 / WindowUtils.getScreenHeight(activity)))
                .setButtonsHidden(transparent)
                .show2();
    }

    /**
     * Same as showRecyclerDialog with a vertical offset of 0.
     */
    public static CommonDialog showAdapterDialog(Activity activity, String title, RecyclerView.Adapter adapter, int maxHeightRatio, int gravity, boolean transparent) {
        return showRecyclerDialog(activity, title, adapter, maxHeightRatio, gravity, transparent, 0);
    }

    /**
     * Passes null padding, taking the dpToPx(1) divider branch of showBottomChoiceDialog.
     */
    public static MaterialDialog showSingleChoiceDialog(Activity activity, CharSequence header, CharSequence[] options, MaterialDialog.ListCallback listCallback) {
        return showBottomChoiceDialog(activity, header, options, null, listCallback);
    }

    /**
     * Bottom sheet of text rows. showDivider also reveals the title view with the given title, so
     * with false this method leaves the title as the layout has it. A row tap reports the position
     * and text, then dismisses.
     */
    public static CommonDialog showBottomListDialog(Activity activity, List<CharSequence> items, MaterialDialog.ListCallback listCallback, boolean showDivider, CharSequence title) {
        CommonDialog dialog = CommonDialog.with(activity)
            .setCustomLayout(R.layout.bottom_image_dialog)
            .build();
        dialog.getWindow().getAttributes().windowAnimations = R.style.bottom_dialog_anim_style;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (showDivider) {
            TextView titleTv = (TextView) dialog.findView(R.id.tittle_tv);
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            View divider = dialog.findView(R.id.divider_view);
            divider.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = (RecyclerView) dialog.findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SlimAdapter.create()
            .addLayout(R.layout.dialog_item, new SlimInjector<String>() {
                @Override
                public void onInject(String data, SlimViewHolder<? extends SlimViewHolder> holder) {
                    holder.setText(R.id.text_tv, data);
                    // The last row, index items.size() - 1, has its divider concealed; every other
                    // row shows it.
                    if (holder.getPosition() == items.size() - 1) {
                        holder.concealView(R.id.divider_view);
                    } else {
                        holder.showView(R.id.divider_view);
                    }
                    // holder.getPosition() is read when the row is tapped, not when it is bound.
                    holder.setItemClickListener(R.id.item_view, view -> {
                        if (listCallback != null) listCallback.onSelection(null, null, holder.getPosition(), data);
                        dialog.dismiss();
                    });
                }
            })
            .into(recyclerView)
            .setData(items);
        dialog.show();
        return dialog;
    }

    // region Multi-button dialog

    public static MaterialDialog showMultiButtonDialog(Activity activity, CharSequence message, MaterialDialog.ListCallback listCallback, @NonNull CharSequence... buttonTexts) {
        // Lists each button text as an item under the message. newDialogBuilder turns autoDismiss
        // on. Returns null for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) return null;
        return newDialogBuilder(activity)
                .content(message)
                .items(buttonTexts)
                .itemsCallback(listCallback)
                .show();
    }

    // endregion

    // region Waiting/Loading dialogs

    public static LoadingWindow showWaitingDialog(Activity activity, boolean cancelable) {
        // Shows a LoadingWindow with the R.string.waitting text. The activity must be non-null,
        // since getString is called on it.
        return LoadingWindow.show(activity, activity.getString(R.string.waitting), cancelable);
    }

    /**
     * Static counterpart of the show methods; dismisses whichever LoadingWindow the class tracks
     * as current.
     */
    public static void dismissWaiting() {
        LoadingWindow.dismissCurrent();
    }

    /**
     * Never cancelable. When config is given, it is bound to the activity and then applied in full
     * with applyConfig.
     */
    public static LoadingWindow showWaitingDialogWithCallback(Activity activity, CharSequence message, LoadingWindow.LoadingConfig config) {
        LoadingWindow loadingView = LoadingWindow.show(activity, message, false);
        if (config != null) {
            config.setActivity(activity);
            loadingView.applyConfig(config);
        }
        return loadingView;
    }

    /**
     * Cancelable loading window whose timeout and timeout callback come from a new
     * DefaultLoadingConfig.
     */
    public static void showLoadingDialog(Activity activity) {
        showWaitingDialogWithCallbacks(activity, new LoadingWindow.DefaultLoadingConfig(), true);
    }

    /**
     * Reads only the timeout and its callback from config, whereas showWaitingDialogWithCallback
     * applies the whole config. The timeout is set only when both config and the window are
     * non-null.
     */
    public static LoadingWindow showWaitingDialogWithCallbacks(Activity activity, LoadingWindow.LoadingConfig config, boolean cancelable) {
        LoadingWindow loadingWindow = showWaitingDialog(activity, cancelable);
        if (config != null && loadingWindow != null) {
            config.setActivity(activity);
            loadingWindow.setTimeout(config.getTimeout(), config.getTimeoutCallback());
        }
        return loadingWindow;
    }
    // endregion
}
