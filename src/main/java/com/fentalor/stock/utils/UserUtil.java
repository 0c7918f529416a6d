/*
 * Static helpers for the user session. They cover trade-password dialogs (plain, 2FA grid,
 * set-password, fund-allocation), captcha requests, guest login and logout, user-info and token
 * refresh, and a few prompts. Most helpers make a fresh UserLoader request and subscribe a
 * NetworkErrorHandler. Results are written into the shared UserInfo from SingleManager or into
 * SecureManager, then reported to an optional TradeCallback. The SETTING_2FA feature flag is
 * checked on each call and decides which trade dialog appears. In the trade-login paths, success
 * stores the converted password and, unless the request was verify-only, records the trade unlock
 * and sets trade login.
 */
package com.fentalor.stock.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.common.secure.SecureManager;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.trade.api.response.FundAllocateAccountHelper;
import com.fentalor.stock.module.trade.api.response.FundAllocateInfoResponse;
import com.fentalor.stock.module.user.TradePwdIdentifyActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.DialogAuthInputView;
import com.fentalor.stock.views.GridPasswordView;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.strategy.StrategyLoader;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.bean.MessageStrategy;
import com.yx.basic.model.http.api.user.request.CaptchaRequestBody;
import com.yx.basic.model.http.api.user.request.GuestRequestBody;
import com.yx.basic.model.http.api.user.request.SetTradePwdRequestBody;
import com.yx.basic.model.http.api.user.request.SwitchClientIdReq;
import com.yx.basic.model.http.api.user.request.UserConfigRequest;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.api.user.response.GuestLoginResponse;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.api.user.response.PublicIPResponse;
import com.yx.basic.model.http.api.user.response.TradeTokenResponse;
import com.yx.basic.model.http.api.user.response.UserInfoResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.value.Pair2;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;

import com.trello.rxlifecycle4.LifecycleTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

public class UserUtil {

    /**
     * Runs a trade 2FA login after a successful set-password response. The password is marked as
     * set before the login request, so it stays marked even if the login step fails. A failed
     * first response is reported and toasted here, and Observable.empty() is returned in place of the
     * login call.
     */
    private static void handleTradeLogin2FAResult(Observable<BaseResponse<Object>> observable, final String tradePwd, final TradeCallback callback) {
        // flatMap chains the two requests, so the login call is made only after the set-password
        // reply arrives. Returning Observable.empty() ends the stream without reaching onNext, so
        // the callback gets only the failure reported here.
        observable.flatMap(response -> {
            if (response.isSuccess()) {
                SingleManager.getUserInfo().setTradePassword(true);
                return new UserLoader().tradeLogin2FA(TextConverter.convert(tradePwd));
            }
            if (callback != null) {
                callback.onFailed(response.getCode(), response.getMsg());
            }
            // The callback is told first. The toast then shows for a null callback, or when
            // shouldToastError allows it.
            if (callback == null || callback.shouldToastError()) {
                DialogHelper.showErrorToast(response.getMsg());
            }
            return Observable.empty();
        }).subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> response) {
                // After a successful login the password goes into SecureManager's 2FA slot and the
                // trade session is unlocked. This path reports onSuccess, while the legacy path
                // reports onTokenSuccess.
                if (response.isSuccess()) {
                    SecureManager.INSTANCE.saveTradePassword2fa(TextConverter.convert(tradePwd));
                    SecureManager.INSTANCE.recordTradeUnlock();
                    SingleManager.getUserInfo().setTradeLogin(true);
                    if (callback != null)
                        callback.onSuccess();
                } else {
                    if (callback != null)
                        callback.onFailed(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Covers transport errors from either chained request, reported with code -1.
                super.onError(e);
                if (callback != null)
                    callback.onFailed(-1, e.getMessage());
            }
        });

    }

    /**
     * Always asks for a full trade login, never verify-only. Which dialog appears still follows
     * the 2FA flag in showTradePwdLoginDialog.
     */
    public static CommonDialog showTradeLoginDialog(Activity activity, final TradeCallback callback) {
        return showTradePwdLoginDialog(activity, false, callback);
    }

    /**
     * The callback gets onFailed at once, before the user answers the dialog. The button labelled
     * contact_broker opens the fund service dialog, and the other button has no action.
     */
    static void showContactBrokerError(Activity activity, BaseResponse<Object> response, TradeCallback callback) {
        {
            if (callback != null) {
                callback.onFailed(response.getCode(), response.getMsg());
            }
            DialogHelper.showConfirmDialogWithTitle(activity, response.getMsg(), activity.getString(R.string.determine), null, activity.getString(R.string.contact_broker), () -> {
                DialogHelper.showFundServiceDialog(activity).show();
            });
        }
    }

    /**
     * Opens the same fund service dialog as the contact-broker button.
     */
    public static void showCustomerServiceDialog(BaseActivity activity) {
        DialogHelper.showFundServiceDialog(activity).show();
    }

    private static CommonDialog showTradePwd2faLoginDialog(Activity activity, boolean checkOnly, final TradeCallback callback) {
        UserLoader loader = new UserLoader();
        // showLayoutDialog may give no dialog. Then nothing is wired, and callers must handle the
        // null return.
        CommonDialog dialog = DialogHelper.showLayoutDialog(activity, R.layout.dialog_trade_pwd_2fa_login, false);
        if (dialog == null) {
            return null;
        }
        // Closing reports onFailed(-1, "") so the caller hears back even though no request was
        // sent.
        dialog.findViewById(R.id.close_iv).setOnClickListener(v -> {
            if (callback != null) {
                callback.onFailed(-1, "");
            }
            dialog.dismiss();
        });
        GridPasswordView gridPasswordView = dialog.findViewById(R.id.grid_password_view);
        gridPasswordView.setFocusBg(R.drawable.dialog_password_focus_bg);
        gridPasswordView.setNormalBg(R.drawable.dialog_password_normal_bg);
        // The keyboard is shown through a post with a 100 ms delay rather than directly during
        // setup. Every password dialog here uses the same delay.
        gridPasswordView.postDelayed(() -> {
            gridPasswordView.showKeyboard();
        }, 100);
        // Submission, the request and the reply are all handled by TradePwd2faListener and
        // LoginPwdCallback. This method only builds the view.
        gridPasswordView.setOnPasswordChangedListener(new TradePwd2faListener(dialog, activity, checkOnly, loader, callback));
        return dialog;
    }

    public static CommonDialog showTradePwdLoginDialog(Activity activity, boolean checkOnly, final TradeCallback callback) {
        // With SETTING_2FA on, the grid 2FA dialog replaces this one. On success it stores the
        // password through saveTradePassword2fa instead of saveTradePassword.
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.SETTING_2FA)) {
            return showTradePwd2faLoginDialog(activity, checkOnly, callback);
        }
        UserLoader loader = new UserLoader();
        CommonDialog dialog = DialogHelper.showLayoutDialog(activity, R.layout.dialog_trade_pwd_login, false);
        if (dialog == null) {
            return null;
        }
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        DialogAuthInputView passwordET = dialog.findViewById(R.id.password_et);
        // Cancel reports onFailed(-1, "") before dismissing, the same as the 2FA close button.
        tvCancel.setOnClickListener(v -> {
            if (callback != null) {
                callback.onFailed(-1, "");
            }
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            String pwd = passwordET.getInputString();
            // Empty input leaves the dialog open and sends nothing.
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            // The dialog closes and loading is shown before the request. Both onNext and onError
            // dismiss the loading. checkOnly chooses verifyTradePassword, which leaves the session
            // locked, instead of tradeLogin.
            dialog.dismiss();
            DialogHelper.showLoadingDialog(activity);
            (checkOnly ? loader.verifyTradePassword(TextConverter.convert(pwd)) :
                    loader.tradeLogin(TextConverter.convert(pwd))).subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                @Override
                public void onNext(BaseResponse<Object> response) {
                    super.onNext(response);
                    DialogHelper.dismissWaiting();
                    // The code branches match LoginPwdCallback's. The differences are that the
                    // password is stored with saveTradePassword and that a retry calls this method
                    // again.
                    if (response.isSuccess()) {
                        SecureManager.INSTANCE.saveTradePassword(TextConverter.convert(pwd));
                        if (!checkOnly) {
                            SecureManager.INSTANCE.recordTradeUnlock();
                            SingleManager.getUserInfo().setTradeLogin(true);
                        }
                        if (callback != null)
                            callback.onSuccess();
                    } else {
                        // The retry goes back through showTradePwdLoginDialog, which checks the
                        // 2FA flag again. If the flag has changed since, the retry appears as the
                        // grid dialog.
                        if (response.getCode() == 600003) {
                            DialogHelper.showMessageCancelable(response.getMsg(), true);
                            showTradePwdLoginDialog(activity, checkOnly, callback);
                        } else if (response.getCode() == 600006) {
                            showContactBrokerError(activity, response, callback);
                        } else if (response.getCode() == 409948 || response.getCode() == 301005) {
                            // These two codes only show the message with an acknowledge button.
                            // The callback is not told on this path.
                            DialogHelper.showConfirmDialog(activity, response.getMsg(), null, activity.getString(R.string.i_know));
                        } else {
                            if (callback == null || callback.shouldToastError()) {
                                DialogHelper.showToast(response.getMsg(), true);
                            }
                            if (callback != null) {
                                callback.onFailed(response.getCode(), response.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The loading dialog must be dismissed here too, because no onNext will follow
                    // a transport error.
                    super.onError(e);
                    DialogHelper.dismissWaiting();
                    if (callback != null)
                        callback.onFailed(-1, e.getMessage());
                }
            });
        });
        passwordET.postDelayed(() -> {
            passwordET.showKeyboard();
        }, 100);
        return dialog;
    }

    public static void showPermissionTip(NotificationBar notificationBar, boolean show) {
        // With show false the marquee is cleared and the list stays empty, so the container is
        // hidden. With show true, one two-line tip of type 3 replaces the marquee data and is
        // shown.
        NotificationBar.MarqueeItem tip = null;
        if (show) {
            tip = new NotificationBar.MarqueeItem();
            tip.setContent(ResUtils.getAppString(R.string.permission_out_tip));
            tip.setType(3);
            MessageStrategy marqueeStrategy = new MessageStrategy();
            marqueeStrategy.setClickClose(0);
            marqueeStrategy.setClickResult(0);
            marqueeStrategy.setMaxLine(2);
            tip.setStrategy(marqueeStrategy);
        } else {
            notificationBar.clearMarquee();
        }
        List<NotificationBar.MarqueeItem> list = new ArrayList<>();
        if (tip != null) {
            list.add(tip);
        }
        if (!list.isEmpty()) {
            notificationBar.setMarqueeDataList(list);
            notificationBar.showMarquee();
        } else {
            notificationBar.hideMarqueeContainer();
        }
    }

    public static CommonDialog showSwitchAccountPwdDialog(Activity activity, String account, Function<String, Unit> onSubmit) {
        CommonDialog dialog = DialogHelper.showLayoutDialog(activity, R.layout.dialog_switch_trade_account_password_input, false);
        if (dialog == null) {
            return null;
        }
        // Changes the window attributes in place to make a full-width bottom sheet with the
        // bottom-dialog animation.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.windowAnimations = R.style.bottom_dialog_anim_style;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        View closeIV = dialog.findViewById(R.id.iv_close);
        View submitBtn = dialog.findViewById(R.id.submit_btn);
        TextView accountTV = dialog.findViewById(R.id.tv_account);
        DialogAuthInputView passwordET = dialog.findViewById(R.id.password_et);
        // The submit button is enabled only while at least one character is entered. The click
        // handler still checks for an empty string.
        passwordET.setAfterTextChangeListener(editable -> submitBtn.setEnabled(editable.length() > 0));
        accountTV.setText(account);
        closeIV.setOnClickListener(v -> dialog.dismiss());
        submitBtn.setOnClickListener(v -> {
            String pwd = passwordET.getInputString();
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            dialog.dismiss();
            // onSubmit is an RxJava Function whose apply declares Throwable. Any failure in it is
            // rethrown unchecked, as a RuntimeException, after the dialog has closed.
            try {
                onSubmit.apply(pwd);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });
        passwordET.postDelayed(() -> {
            passwordET.showKeyboard();
        }, 100);
        return dialog;
    }

    public static boolean maybeShowOpenAccountPop() {
        if (!SingleManager.getUserInfo().isLogin()) {
            return false;
        }
        if (SingleManager.getUserInfo().isProUser()) {
            return false;
        }
        if (SingleManager.getUserInfo().isOpenedAccount()) {
            return false;
        }
        // A per-user value under key_open_account_pop_ plus the uuid drives the popup. 0 (default)
        // changes to 1 without showing. 1 shows the popup and stores the current time in
        // milliseconds. A stored time shows it once more after more than 3 whole days and stores
        // -1. -1 never shows again.
        long showFlag = SettingsCache.getSettings().getLong("key_open_account_pop_"
                + SingleManager.getUserInfo().getUuid(), 0L);
        if (showFlag == -1) {
            return false;
        }
        if (showFlag == 0) {
            SettingsCache.getSettings().putLong("key_open_account_pop_"
                    + SingleManager.getUserInfo().getUuid(), 1L);
            return false;
        }
        // Uses whichever activity is current when it runs, 2 seconds later, not at this call.
        // Tapping the image goes through GotoNativeHelper to the main_trade link.
        Runnable show = () -> {
            DialogHelper.showImageDialog(BaseApplication.getCurrentActivity(),
                    R.drawable.bg_open_account_guide,
                    () -> GotoNativeHelper.gotoUrl(BaseApplication.getCurrentActivity(), "fentaLor-goto://main_trade"));
        };
        if (showFlag == 1) {
            SettingsCache.getSettings().putLong("key_open_account_pop_"
                    + SingleManager.getUserInfo().getUuid(), System.currentTimeMillis());
            SingleManager.getHandlerTools().postDelayed(show, 2000L);
            return true;
        }

        // Whole days by integer division. 3 days 23 hours gives 3, which is not enough. Exactly 4
        // days gives 4, which shows the popup. The method returns true only when a popup has been
        // scheduled.
        long passedDays = (System.currentTimeMillis() - showFlag) / (1000 * 60 * 60 * 24);

        if (passedDays > 3) {
            SettingsCache.getSettings().putLong("key_open_account_pop_" + SingleManager.getUserInfo().getUuid(), -1L);
            SingleManager.getHandlerTools().postDelayed(show, 2000L);
            return true;
        }
        return false;
    }

    public static boolean openAccountWeb(Context context) {
        // Returns false without navigating unless the user info allows the jump. Otherwise it
        // opens the web form with an empty title and openAccount=1 as a URL parameter.
        if (!SingleManager.getUserInfo().isJumpOpenAccount()) {
            return false;
        }
        CommonWebViewActivity.openTitledUrl(context,
                "",
                ServerUrls.buildTradeUrl("/webapp/open-account-hk/apply.html#/", Pair2.of("openAccount", "1")));
        return true;
    }

    public static void refreshUserInfo() {
        UserInfo userInfo = SingleManager.getUserInfo();
        if (!userInfo.isLogin()) {
            return;
        }
        // Fire-and-forget refresh that is skipped for logged-out users. Only a successful reply
        // overwrites the saved user info, and errors go only to NetworkErrorHandler.
        new UserLoader().getUserInfoAggregation().subscribe(new NetworkErrorHandler<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponse> response) {
                if (response.isSuccess()) {
                    userInfo.saveUserInfo(response.getData());
                }
            }
        });
    }

    public static void syncSubscribeStrategy(String subscribeStrategy) {
        // Null, empty and "0" strategies are skipped. A failed merge is only logged, and nothing
        // is reported to a caller.
        if (!TextUtils.isEmpty(subscribeStrategy) && !"0".equals(subscribeStrategy)) {
            new StrategyLoader().mergeSubscribeStrategy(subscribeStrategy).subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                @Override
                public void onNext(BaseResponse<Object> response) {
                    super.onNext(response);
                    if (!response.isSuccess()) {
                        AppLog.logError("UserUtil", response.getMsg());
                    }
                }
            });
        }
    }

    public static void requestEmailCaptcha(String email,
                                           int type,
                                           CountDownTimer countDownTimer,
                                           BaseActivity activity, View view) {
        UserLoader userLoader = new UserLoader();

        CaptchaRequestBody bean = new CaptchaRequestBody();
        bean.setType(type);
        bean.setEmail(email);
        // The stream is bound to the activity's lifecycle through RxLifecycle and wrapped in a
        // TipTransformer for that activity. This pattern is shared by all three captcha methods.
        userLoader.getEmailCaptcha(bean).compose(activity.bindToLifecycle())
                .compose(new TipTransformer<>(activity))
                .subscribe(new NetworkErrorHandler<BaseResponse<CaptchaResponse>>() {
                    @Override
                    public void onNext(BaseResponse<CaptchaResponse> response) {
                        if (response.isSuccess()) {
                            // Success starts the caller's countdown, and a null timer is allowed.
                            // The send view is left as the caller set it.
                            if (countDownTimer != null) {
                                countDownTimer.start();
                            }
                            CaptchaResponse responseData = response.getData();
                            // Applies only in non-release builds where the key_fill_captcha
                            // setting is on, which is the default. There, a non-empty captcha
                            // returned by the server is posted as the CaptchaResponse on the
                            // shared RxBus.
                            if (!GlobalConfig.isRelease() && responseData != null && !TextUtils.isEmpty(responseData.getCaptcha())
                                    && SettingsCache.getSettings().getBoolean("key_fill_captcha", true)) {
                                SingleManager.getRxBus().post(responseData);
                            }
                        } else {
                            // Code 300302 starts the countdown, as success does, and toasts
                            // without touching the view. Every other failure toasts and enables
                            // the view again so another request can be made.
                            if (response.getCode() == 300302) {
                                if (countDownTimer != null) {
                                    countDownTimer.start();
                                }
                                DialogHelper.showErrorToast(response.getMsg());
                            } else {
                                DialogHelper.showErrorToast(response.getMsg());
                                if (view != null) {
                                    view.setEnabled(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error enables the view again but never starts the countdown.
                        if (view != null) {
                            view.setEnabled(true);
                        }
                    }
                });
    }

    public static void requestCaptchaWithToken(int type,
                                               CountDownTimer countDownTimer,
                                               BaseActivity activity, View view) {
        UserLoader userLoader = new UserLoader();
        // Handles replies the same way as requestEmailCaptcha, but sends only the captcha type
        // through getCaptchaWithToken, with no email or phone.
        userLoader.getCaptchaWithToken(type).compose(activity.bindToLifecycle())
                .compose(new TipTransformer<>(activity))
                .subscribe(new NetworkErrorHandler<BaseResponse<CaptchaResponse>>() {
                    @Override
                    public void onNext(BaseResponse<CaptchaResponse> response) {
                        if (response.isSuccess()) {
                            if (countDownTimer != null) {
                                countDownTimer.start();
                            }
                            CaptchaResponse responseData = response.getData();
                            if (!GlobalConfig.isRelease() && responseData != null && !TextUtils.isEmpty(responseData.getCaptcha())
                                    && SettingsCache.getSettings().getBoolean("key_fill_captcha", true)) {
                                SingleManager.getRxBus().post(responseData);
                            }
                        } else {
                            if (response.getCode() == 300302) {
                                if (countDownTimer != null) {
                                    countDownTimer.start();
                                }
                                DialogHelper.showErrorToast(response.getMsg());
                            } else {
                                DialogHelper.showErrorToast(response.getMsg());
                                if (view != null) {
                                    view.setEnabled(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.setEnabled(true);
                        }
                    }
                });
    }

    public static void requestPhoneCaptcha(String areaCode,
                                           String phoneNumber,
                                           int type,
                                           CountDownTimer countDownTimer,
                                           BaseActivity activity, View view,
                                           boolean register) {
        UserLoader userLoader = new UserLoader();

        CaptchaRequestBody bean = new CaptchaRequestBody();
        bean.setAreaCode(areaCode);
        bean.setType(type);
        // Only the phone number goes through TextConverter; the area code is sent as given.
        bean.setPhoneNumber(TextConverter.convert(phoneNumber));
        // userType is 1 for a registration request and 0 otherwise.
        bean.setUserType(register ? 1 : 0);
        // Reply handling, including the countdown on code 300302, is the same as in
        // requestEmailCaptcha.
        userLoader.getCaptcha(bean).compose(activity.bindToLifecycle())
                .compose(new TipTransformer<>(activity))
                .subscribe(new NetworkErrorHandler<BaseResponse<CaptchaResponse>>() {
                    @Override
                    public void onNext(BaseResponse<CaptchaResponse> response) {
                        if (response.isSuccess()) {
                            if (countDownTimer != null) {
                                countDownTimer.start();
                            }
                            CaptchaResponse responseData = response.getData();
                            if (!GlobalConfig.isRelease() && responseData != null && !TextUtils.isEmpty(responseData.getCaptcha())
                                    && SettingsCache.getSettings().getBoolean("key_fill_captcha", true)) {
                                SingleManager.getRxBus().post(responseData);
                            }
                        } else {
                            if (response.getCode() == 300302) {
                                if (countDownTimer != null) {
                                    countDownTimer.start();
                                }
                                DialogHelper.showErrorToast(response.getMsg());
                            } else {
                                DialogHelper.showErrorToast(response.getMsg());
                                if (view != null) {
                                    view.setEnabled(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.setEnabled(true);
                        }
                    }
                });
    }

    private static void setTradePassword2(Activity activity, final String tradePwd, boolean legacy, final TradeCallback callback) {
        UserLoader loader = new UserLoader();
        SetTradePwdRequestBody setTradePwdRequestBody = new SetTradePwdRequestBody();
        setTradePwdRequestBody.setAppTraderPwd(TextConverter.convert(tradePwd));
        // Both branches send the same 2FA set-password request with a TipTransformer. legacy only
        // changes the follow-up: a trade-token request instead of a 2FA trade login.
        Observable<BaseResponse<Object>> observable = loader.setTradePwd2FA(setTradePwdRequestBody)
                .compose(new TipTransformer<>(activity));
        if (legacy) {
            handleSetTradePwdResult(observable, tradePwd, callback);
        } else {
            handleTradeLogin2FAResult(observable, tradePwd, callback);
        }
    }

    private static void handleSetTradePwdResult(Observable<BaseResponse<Object>> observable, final String tradePwd, final TradeCallback callback) {
        // Chains the requests like handleTradeLogin2FAResult, but the follow-up is getTradeToken
        // and success calls onTokenSuccess with the token reply. setTradePassword(true) stays set
        // even if the token step fails.
        observable.flatMap(response -> {
            if (response.isSuccess()) {
                SingleManager.getUserInfo().setTradePassword(true);
                return new UserLoader().getTradeToken(TextConverter.convert(tradePwd));
            }
            if (callback != null) {
                callback.onFailed(response.getCode(), response.getMsg());
            }
            if (callback == null || callback.shouldToastError()) {
                DialogHelper.showErrorToast(response.getMsg());
            }
            return Observable.empty();
        }).subscribe(new NetworkErrorHandler<BaseResponse<TradeTokenResponse>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null)
                    callback.onFailed(-1, e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<TradeTokenResponse> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    // Stored with saveTradePassword2fa, as in the 2FA login path.
                    SecureManager.INSTANCE.saveTradePassword2fa(TextConverter.convert(tradePwd));
                    SecureManager.INSTANCE.recordTradeUnlock();
                    SingleManager.getUserInfo().setTradeLogin(true);
                    if (callback != null)
                        callback.onTokenSuccess(response);
                } else {
                    if (callback != null)
                        callback.onFailed(response.getCode(), response.getMsg());
                }
            }
        });
    }

    /**
     * Always takes the non-legacy path, so a completed setup ends in a 2FA trade login and
     * onSuccess rather than onTokenSuccess.
     */
    public static CommonDialog showSetTradePwdDialog(Activity activity, final TradeCallback callback) {
        return showSetTradePwd2faDialog(activity, false, callback);
    }

    public static void logoutTrade() {
        UserInfo userInfo = SingleManager.getUserInfo();
        // Sent only for a logged-in user with an opened account. The reply is ignored, and no
        // local trade flag is changed here.
        if (userInfo.isOpenedAccount() && userInfo.isLogin()) {
            new UserLoader().tradeLogout().subscribe(new NextObserver<BaseResponse<Object>>() {
                @Override
                public void onNext(BaseResponse<Object> response) {
                }
            });
        }
    }

    public static void logout3() {
        // Local user info is cleared when the reply arrives, whether it reports success or
        // failure, and also on error. Until then the session still looks logged in.
        new UserLoader().logout().subscribe(new NextObserver<BaseResponse<Object>>() {

            @Override
            public void onError(Throwable e) {
                SingleManager.getUserInfo().clearUserInfo();
            }

            @Override
            public void onNext(BaseResponse<Object> objectBaseResponse) {
                SingleManager.getUserInfo().clearUserInfo();
            }
        });
    }

    public static void refreshUserInfoAggregation(Activity activity, boolean showLoading, LifecycleTransformer<QuoteHttpResponse<Object>> otherHttpRequest, @Nullable Consumer<Object> callback) {
        if (showLoading) {
            DialogHelper.showLoadingDialog(activity);
        }
        // Runs two requests in order: save the user info, then reset the quote permission. A
        // failed user-info reply becomes an error, so the reset is skipped and onError runs.
        new UserLoader().getUserInfoAggregation(showLoading).flatMap(success -> {
            if (success.isSuccess()) {
                SingleManager.getUserInfo().saveUserInfo(success.getData());
                return StreamManager.getQuoteHttpLoader().resetQuoteAuth();
            }
            return Observable.error(new Exception("刷新用户权限失败"));
        }).compose(otherHttpRequest).subscribe(new NetworkErrorHandler<QuoteHttpResponse<Object>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (showLoading) {
                    DialogHelper.dismissWaiting();
                }
                if (callback != null) {
                    // The consumer gets either the Throwable or the QuoteHttpResponse, so it must
                    // check the type of its Object argument. Loading is dismissed on both paths
                    // only when showLoading was set.
                    callback.accept(e);
                }
            }

            @Override
            public void onNext(@NonNull QuoteHttpResponse<Object> objectBaseResponse) {
                if (showLoading) {
                    DialogHelper.dismissWaiting();
                }
                if (callback != null) {
                    callback.accept(objectBaseResponse);
                }
            }
        });
    }

    public static CommonDialog showSetTradePwd2faDialog(Activity activity, boolean legacy, final TradeCallback callback) {
        CommonDialog dialog = DialogHelper.showLayoutDialog(activity, R.layout.dialog_set_trade_pwd_2fa, false);
        if (dialog == null) {
            return null;
        }
        // Makes the window a full-width, wrap-height bottom sheet with the bottom-dialog
        // animation.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.windowAnimations = R.style.bottom_dialog_anim_style;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView titleTV = dialog.findViewById(R.id.title_tv);
        ImageView closeIV = dialog.findViewById(R.id.close_iv);
        closeIV.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onFailed(-1, "");
            }
        });
        GridPasswordView gridPasswordView = dialog.findViewById(R.id.grid_password_view);
        gridPasswordView.setFocusBg(R.drawable.dialog_password_focus_bg);
        gridPasswordView.setNormalBg(R.drawable.dialog_password_normal_bg);
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            // The two-step state lives in this anonymous listener, so it starts fresh only when a
            // new dialog is built, as on the mismatch retry.
            private boolean isFirstInput = true;
            private String firstPassword;

            @Override
            public void onInputFinished(String password) {
                // Example: entering 123456 stores it, switches the title to the confirm string and
                // clears the grid. Entering 123456 again closes the dialog and submits the first
                // value. Entering 654321 instead closes it and offers a retry that builds a new
                // dialog.
                if (isFirstInput) {
                    isFirstInput = false;
                    firstPassword = password;
                    titleTV.setText(R.string.confirm_trade_password);
                    gridPasswordView.clearInput();
                } else {
                    if (TextUtils.equals(firstPassword, password)) {
                        dialog.dismiss();
                        UserUtil.setTradePassword2(activity, firstPassword, legacy, callback);
                    } else {
                        dialog.dismiss();
                        // On a mismatch the callback is not told; the confirm dialog's action
                        // builds a new set-password dialog with the same legacy flag and callback.
                        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.twise_password_no_match),
                                () -> showSetTradePwd2faDialog(activity, legacy, callback), activity.getString(R.string.trade_pwd_input_again));
                    }
                }
            }

            @Override
            public void onPasswordChanged(String password) {
            }
        });
        gridPasswordView.postDelayed(() -> {
            gridPasswordView.showKeyboard();
        }, 100);
        return dialog;
    }

    public static CommonDialog showInputTradePwdDialog(Activity activity, final TradeCallback callback) {
        UserLoader loader = new UserLoader();
        CommonDialog dialog = DialogHelper.showLayoutDialog(activity, R.layout.dialog_set_trade_pwd_2fa, false);
        if (dialog == null) {
            return null;
        }
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Width is the screen width minus 15 dp on each side, in pixels. On a 1080 px screen at 3x
        // density that is 1080 − 2 × 45 = 990 px.
        attributes.width = WindowUtils.getScreenWidth(activity) - WindowUtils.dpToPx(15.0F) * 2;
        dialog.getWindow().setAttributes(attributes);
        TextView titleTV = dialog.findViewById(R.id.title_tv);
        TextView tip_tv = dialog.findViewById(R.id.tip_tv);
        ImageView closeIV = dialog.findViewById(R.id.close_iv);
        titleTV.setText(R.string.input_trade_password);
        // Reuses the set-password layout, retitled for entry and with the tip hidden.
        tip_tv.setVisibility(View.GONE);
        closeIV.setOnClickListener(v -> {
            if (callback != null) {
                callback.onFailed(-1, "");
            }
            dialog.dismiss();
        });
        GridPasswordView gridPasswordView = dialog.findViewById(R.id.grid_password_view);
        gridPasswordView.setFocusBg(R.drawable.dialog_password_focus_bg);
        gridPasswordView.setNormalBg(R.drawable.dialog_password_normal_bg);
        // Submission and replies go through TradePwdInputListener and TradeTokenCallback. Success
        // ends in onTokenSuccess.
        gridPasswordView.setOnPasswordChangedListener(new TradePwdInputListener(dialog, loader, activity, callback));
        gridPasswordView.postDelayed(() -> {
            gridPasswordView.showKeyboard();
        }, 100);
        return dialog;
    }

    /**
     * False for logged-out users and for users without a bound fund account. Otherwise the auth
     * state decides, as below.
     */
    public static boolean needsTradeAuth() {
        UserInfo userInfo = SingleManager.getUserInfo();
        if (!userInfo.isLogin()) {
            return false;
        }
        if (!userInfo.isHasBindFundAccount()) {
            return false;
        }
        boolean isWeakLogin;
        // With SETTING_2FA on, only isAuthStatus counts. With it off, an auth mode equal to
        // "client", ignoring case, also gives true.
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.SETTING_2FA)) {
            isWeakLogin = userInfo.isAuthStatus();
        } else {
            isWeakLogin = userInfo.isAuthStatus() || "client".equalsIgnoreCase(userInfo.getAuthMode());
        }
        return isWeakLogin;
    }

    public static boolean canTrade() {
        UserInfo userInfo = SingleManager.getUserInfo();
        if (!userInfo.isLogin()) {
            return false;
        }
        // These checks are needed here: needsTradeAuth returns false for such users, so
        // !needsTradeAuth() alone would let them trade.
        if (!userInfo.isHasBindFundAccount()) {
            return false;
        }

        return !needsTradeAuth();
    }

    /** A logged-in user of an opened account who entered the trade password in this session. */
    public static boolean isTradeLogin() {
        UserInfo userInfo = SingleManager.getUserInfo();
        return userInfo.isLogin() && userInfo.isOpenedAccount() && userInfo.isTradeLogin();
    }

    /** A logged-in user with a bound fund account who has not logged in to trade yet. */
    public static boolean needFundPwdLogin() {
        UserInfo userInfo = SingleManager.getUserInfo();
        return userInfo.isLogin() && userInfo.isHasBindFundAccount() && !isTradeLogin();
    }

    public static CommonDialog showFundAllocatePwdDialog(Activity activity,
                                                         FundAllocateInfoResponse.FundAllocateAccount account,
                                                         final TradeCallback callback) {
        // With SETTING_2FA on, the account argument is not used. A verify-only 2FA dialog opens,
        // and its reply is handled by LoginPwdCallback instead of verifyFundAccountWithPsw.
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.SETTING_2FA)) {
            return showTradePwd2faLoginDialog(activity, true, callback);
        }
        UserLoader loader = new UserLoader();
        CommonDialog dialog = DialogHelper.showLayoutDialog(activity, R.layout.dialog_fund_allocate_trade_password_input, false);
        // A null account also returns null.
        if (dialog == null || account == null) {
            return null;
        }
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.windowAnimations = R.style.bottom_dialog_anim_style;
        attributes.dimAmount = 0.3f;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        ImageView closeIV = dialog.findViewById(R.id.iv_close);
        TextView submitTV = dialog.findViewById(R.id.submit_btn);
        TextView tipTV = dialog.findViewById(R.id.tv_input_tip);
        DialogAuthInputView passwordET = dialog.findViewById(R.id.password_et);
        // The extracted fund account is formatted into the tip and then coloured primary as
        // clickable text, with no click action given.
        String fundAccount = FundAllocateAccountHelper.extractFundAccount(account);
        tipTV.setText(ResUtils.getAppFormattedString(R.string.fund_allocate_trade_psw_input_pattern, fundAccount));
        ViewExtensions.setClickableText(tipTV, fundAccount, ResUtils.getAppColor(R.color.colorPrimary), false, null);
        closeIV.setOnClickListener(v -> {
            if (callback != null) {
                callback.onFailed(-1, "");
            }
            dialog.dismiss();
        });
        submitTV.setOnClickListener(v -> {
            String pwd = passwordET.getInputString();
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            dialog.dismiss();
            DialogHelper.showLoadingDialog(activity);
            // Only the fund account and the converted password are sent. Success stores nothing
            // and changes no session flag; it only calls onSuccess. All failure codes are handled
            // alike.
            loader.verifyFundAccountWithPsw(account.getFundAccount(), TextConverter.convert(pwd)).subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    DialogHelper.dismissWaiting();
                    if (callback != null)
                        callback.onFailed(-1, e.getMessage());
                }

                @Override
                public void onNext(BaseResponse<Object> response) {
                    super.onNext(response);
                    DialogHelper.dismissWaiting();
                    if (response.isSuccess()) {
                        if (callback != null)
                            callback.onSuccess();
                    } else {
                        if (callback == null || callback.shouldToastError()) {
                            DialogHelper.showToast(response.getMsg(), true);
                        }
                        if (callback != null) {
                            callback.onFailed(response.getCode(), response.getMsg());
                        }
                    }
                }
            });
        });
        passwordET.postDelayed(() -> {
            passwordET.showKeyboard();
        }, 100);
        return dialog;
    }


    /**
     * Runs only when the configured target SDK equals Build.VERSION_CODES.O. The predicate passed
     * to filter accepts only successful responses that carry data. Errors are ignored.
     */
    public static void reportPublicIp() {
        if (GlobalConfig.getTargetSdk() != Build.VERSION_CODES.O) {
            return;
        }
        new UserLoader().queryPublicIP().filter(response -> {
            if (response.isSuccess() && response.getData() != null) {
                return true;
            }
            return false;
        }).subscribe(new NetworkErrorHandler<BaseResponse<PublicIPResponse>>() {
            @Override
            public void onNext(BaseResponse<PublicIPResponse> response) {
                super.onNext(response);
                // The filter has already ensured getData() is non-null, so only an empty IP is
                // skipped before it is stored under key_public_network_ip.
                if (!TextUtils.isEmpty(response.getData().getIp())) {
                    SharedPrefsHolder.getPrefs().putString("key_public_network_ip", response.getData().getIp());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public static void showClientSelectDialog(Activity activity, String originalClient, @Nullable List<LoginResponse.Client> multiClients,
                                              Consumer<Boolean> clientSelectCallback) {
        // With fewer than two clients there is no choice to make, so the callback gets true at
        // once and no dialog is built.
        if (multiClients == null || multiClients.size() < 2) {
            clientSelectCallback.accept(true);
            return;
        }
        CommonDialog dialog = CommonDialog.with(activity).setCustomLayout(R.layout.bottom_client_dialog)
                .setCancelable(false).build();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.windowAnimations = R.style.bottom_dialog_anim_style;
        attributes.dimAmount = 0.3f;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        View loginBtn = dialog.findView(R.id.login_btn);
        RecyclerView recyclerView = (RecyclerView) dialog.findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SlimAdapter slimAdapter2 = SlimAdapter.create();
        slimAdapter2.register(R.layout.bottom_dialog_client_item, new SlimInjector<LoginResponse.Client>() {
            @Override
            public void onInject(LoginResponse.Client data, SlimViewHolder<? extends SlimViewHolder> holder) {
                holder.text(R.id.text_tv, data.getClientId());
                holder.text(R.id.text_tv_desc, data.getClientName());
                holder.getItemView().setSelected(data.isSelect());
                // Single choice: every client's flag is cleared, the tapped one is set, and all
                // rows are redrawn. The flags live on the caller's list objects, so they stay
                // changed after the dialog. The first tap also enables the login button.
                holder.getItemView().setOnClickListener(v -> {
                    for (LoginResponse.Client client : multiClients) {
                        client.setSelect(false);
                    }
                    loginBtn.setEnabled(true);
                    data.setSelect(true);
                    slimAdapter2.notifyDataSetChanged();
                });
            }
        }).attachTo(recyclerView);
        slimAdapter2.updateData(multiClients);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first selected client in list order. A tap with nothing selected is
                // ignored.
                LoginResponse.Client selectedClient = null;
                for (LoginResponse.Client c : multiClients) {
                    if (c.isSelect()) {
                        selectedClient = c;
                        break;
                    }
                }
                if (null == selectedClient) {
                    return;
                }
                // Choosing the current client reports true without a request.
                if (originalClient.equals(selectedClient.getClientId())) {
                    clientSelectCallback.accept(true);
                    return;
                }
                // A successful switch saves the returned user info, dismisses the dialog and
                // reports true. A failed reply shows its message and reports false, leaving the
                // dialog open for another choice. A transport error also reports false.
                new UserLoader().switchClientId(new SwitchClientIdReq(selectedClient.getClientId(), selectedClient.getClientName()))
                        .compose(new TipTransformer<>(activity))
                        .subscribe(new NetworkErrorHandler<BaseResponse<UserInfoResponse>>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                clientSelectCallback.accept(false);
                            }

                            @Override
                            public void onNext(BaseResponse<UserInfoResponse> success) {
                                super.onNext(success);
                                if (success.isSuccess()) {
                                    SingleManager.getUserInfo().saveUserInfo(success.getData());
                                    dialog.dismiss();
                                    clientSelectCallback.accept(true);
                                } else {
                                    DialogHelper.showMessage(success.getMsg());
                                    clientSelectCallback.accept(false);
                                }
                            }
                        });
            }
        });
        // Shown only after the list and button are wired.
        dialog.show();
    }

    public static void ensureGuestLogin() {
        // Sends a request only while getXUid() is 0.
        if (SingleManager.getUserInfo().getXUid() != 0L) {
            return;
        }
        // The filter logs a failed or empty reply and drops it, so onNext always has data. Errors
        // are ignored.
        new UserLoader().guestLogin(new GuestRequestBody()).filter(response -> {
            if (!response.isSuccess() || response.getData() == null) {
                AppLog.logError("UserUtil", "游客登陆失败，code=" + response.getCode() + "  msg=" + response.getMsg());
            }
            return response.isSuccess() && response.getData() != null;
        }).subscribe(new NetworkErrorHandler<BaseResponse<GuestLoginResponse>>() {
            @Override
            public void onNext(BaseResponse<GuestLoginResponse> success) {
                GuestLoginResponse guestLoginResponse = success.getData();
                long uuid = guestLoginResponse.getUuid();
                // The guest uuid is always stored under key_user_x_uid. It becomes the UserInfo
                // uuid only while the user is a visitor.
                SharedPrefsHolder.getPrefs().putLong("key_user_x_uid", uuid);
                UserInfo userInfo = SingleManager.getUserInfo();
                if (userInfo.isVisitor()) {
                    userInfo.setUuid(uuid);
                }
                // After the uuid is stored, resetSafely is called on the MessageCenter instance.
                MessageCenter.getInstance().resetSafely();
                AppLog.logDebug("UserUtil", "游客登陆成功, uuid=" + uuid);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public static void switchToGuest(BaseActivity activity, DialogHelper.ConfirmListener onCompleted, boolean alertToast) {
        UserLoader userLoader = new UserLoader();
        // zip waits for both the logout and guest-login replies before onNext. If either request
        // errors, onError runs, and no guest uuid is stored. The loading tip shows the logging-out
        // text only when alertToast is set, and observeOn moves both handlers to the main thread.
        Observable.zip(
                        userLoader.logout(),
                        userLoader.guestLogin(new GuestRequestBody()), Pair::new)
                .compose(new TipTransformer<Pair<BaseResponse<Object>, BaseResponse<GuestLoginResponse>>>(activity, alertToast ? ResUtils.getAppString(R.string.logouting) : null))
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkErrorHandler<Pair<BaseResponse<Object>, BaseResponse<GuestLoginResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SingleManager.getUserInfo().clearUserInfo();
                        if (onCompleted != null) {
                            onCompleted.onConfirm();
                        }
                    }

                    @Override
                    public void onNext(@NonNull Pair<BaseResponse<Object>, BaseResponse<GuestLoginResponse>> response) {
                        // Clearing first means the visitor check below runs against the cleared
                        // user info. onCompleted is called whether or not the guest login worked.
                        SingleManager.getUserInfo().clearUserInfo();
                        BaseResponse<GuestLoginResponse> guestLoginResponse = response.second;
                        if (guestLoginResponse.isSuccess() && null != guestLoginResponse.getData()) {
                            GuestLoginResponse guest = guestLoginResponse.getData();
                            long uuid = guest.getUuid();
                            SharedPrefsHolder.getPrefs().putLong("key_user_x_uid", uuid);
                            UserInfo userInfo = SingleManager.getUserInfo();
                            if (userInfo.isVisitor()) {
                                userInfo.setUuid(uuid);
                            }
                            MessageCenter.getInstance().resetSafely();
                            AppLog.logDebug("UserUtil", "游客登陆成功, uuid=" + uuid);
                        } else {
                            AppLog.logError("UserUtil", "游客登陆失败，code=" + guestLoginResponse.getCode() + "  msg=" + guestLoginResponse.getMsg());
                        }
                        if (onCompleted != null) {
                            onCompleted.onConfirm();
                        }
                    }
                });
    }

    public interface UserInfoCallback {
        void onSucceeded();

        void onFailed(int code, String msg);
    }

    public static void fetchUserInfo(final BaseActivity activity, final UserInfoCallback callback) {

        // Success saves the user info before onSucceeded. A failed reply passes the server code
        // and message to onFailed.
        new UserLoader().getUserInfoAggregation().compose(new TipTransformer<>(activity))
                .compose(activity.bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<UserInfoResponse>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfoResponse> response) {
                        if (response.isSuccess()) {
                            SingleManager.getUserInfo().saveUserInfo(response.getData());
                            if (callback != null) {
                                callback.onSucceeded();
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onFailed(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            // Transport errors are reported with code 500 and the exception
                            // message.
                            callback.onFailed(500, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fails at once when not logged in. The lambda given to map returns false after a successful
     * token refresh, which also triggers a background user-info refresh. It returns true when the
     * server answers 300101 and local user info is cleared. Any other failure is thrown.
     */
    public static Observable<Boolean> checkLoginStatus() {
        return Observable.<Boolean>create(emitter -> {
            if (!SingleManager.getUserInfo().isLogin()) {
                emitter.onError(new RuntimeException("用户未登录"));
            } else {
                // This emit is reached only when isLogin() is true, so the value is true. It only
                // triggers the token refresh in flatMap.
                emitter.onNext(SingleManager.getUserInfo().isLogin());
            }
        }).flatMap(b -> {
            return new UserLoader().refreshToken();
        }).map(response -> {
            if (response.isSuccess()) {
                // Writes the new token and expiry, calls notifyChange, then starts
                // refreshUserInfo, which subscribes its own request.
                String token = response.getData().getToken();
                long exp = response.getData().getExpiration();
                UserInfo user = SingleManager.getUserInfo();
                user.setToken(token);
                user.setExpiration(exp);
                user.notifyChange();
                refreshUserInfo();
                return false;
            } else {
                if (response.getCode() == 300101) {
                    SingleManager.getUserInfo().clearUserInfo();
                    return true;
                } else {
                    throw new RuntimeException(response.getMsg());
                }
            }
        });
    }

    public static void checkSettingsMatch(BaseActivity activity, LoginResponse data, Consumer<LoginResponse> finishCallback) {
        boolean settingsMatch = SingleManager.getUserInfo().compareSetting(data);
        // Matching settings log in silently and continue at once. Otherwise a non-cancelable
        // dialog offers the options labelled settings_unmatch_local and settings_unmatch_account.
        if (settingsMatch) {
            SingleManager.getUserManager().loginSilently(data);
            finishCallback.accept(data);// 无异常 后续执行
        } else {
            DialogHelper.showConfirmDialogWithTitle(activity, ResUtils.getAppString(R.string.settings_unmatch_message),
                    ResUtils.getAppString(R.string.settings_unmatch_local), () -> {
                        // Logs in with login(data, true), then uploads the local language, line
                        // colour and chart type. finishCallback runs only if the upload succeeds;
                        // a failed reply only shows an error toast.
                        SingleManager.getUserManager().login(data, true);

                        UserConfigRequest userConfigRequest = new UserConfigRequest();
                        userConfigRequest.setLanguageHk(SingleManager.getUserInfo().getLanguageHk());
                        userConfigRequest.setLineColorHk(SingleManager.getUserInfo().getLineColorHk());
                        userConfigRequest.setQuoteChartHk(SingleManager.getUserInfo().getChartType());
                        new UserLoader().modifyUserConfig(userConfigRequest)
                                .compose(activity.bindToLifecycle())
                                .compose(new TipTransformer<>(activity))
                                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                                    @Override
                                    public void onNext(BaseResponse<Object> response) {
                                        if (response.isSuccess()) {
                                            finishCallback.accept(data);
                                        } else {
                                            DialogHelper.showErrorToast(response.getMsg());
                                        }
                                    }
                                });
                    }, ResUtils.getAppString(R.string.settings_unmatch_account), () -> {
                        // Logs in silently and continues without any request.
                        SingleManager.getUserManager().loginSilently(data);
                        finishCallback.accept(data);
                    }).setCancelable(false);
        }
    }

    /**
     * Returns "852" when no area code has been saved under key_user_history_area_code.
     */
    public static String getHistoryAreaCode() {

        return SettingsCache.getSettings().getString("key_user_history_area_code", "852");
    }

    /**
     * Every method has a default that forwards to AuthCallbackHelper, so implementers override
     * only what they need. shouldToastError controls the failure toasts in this class, and
     * onFailed is still called either way.
     */
    public interface TradeCallback {

        default void onSuccess() {
            AuthCallbackHelper.defaultOnSuccess(this);
        }

        default void onTokenSuccess(BaseResponse<TradeTokenResponse> response) {
            AuthCallbackHelper.defaultOnTokenSuccess(this, response);
        }

        default void onFailed(int code, String msg) {
            AuthCallbackHelper.handleFailed(this, code, msg);
        }

        default boolean shouldToastError() {
            return AuthCallbackHelper.defaultShouldToastError(this);
        }
    }

    static void showTradePwdErrorDialog(Activity activity, BaseResponse<Object> response, TradeCallback callback, DialogHelper.CancelListener cancelCallback) {
        {
            // The find-password button opens TradePwdIdentifyActivity and then reports the
            // failure. The re-enter button runs cancelCallback.
            Dialog dialog = DialogHelper.showConfirmDialogWithTitle(activity, response.getMsg(), activity.getString(R.string.find_password), () -> {
                TradePwdIdentifyActivity.startIdentify(activity);
                if (callback != null) {
                    callback.onFailed(response.getCode(), response.getMsg());
                }
            }, activity.getString(R.string.trade_pwd_input_again), cancelCallback);
            // If no dialog is returned, there is nothing to attach the cancel listener to.
            if (dialog == null) {
                return;
            }
            // A cancelled dialog also reports the failure, with the original server code and
            // message.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (callback != null) {
                        callback.onFailed(response.getCode(), response.getMsg());
                    }
                }
            });
        }
    }

}
