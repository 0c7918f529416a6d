/*
 * Shows the phone number a verification code was sent to, collects the code in a grid input and
 * submits it to one of several account flows chosen by the serviceType extra. onCreate reads the
 * intent extras, builds the views and asks for a code at once; the resend label calls the same
 * requestCaptcha later. When the grid is full, the code goes to a verify, login,
 * register-or-login, bind or org-login request built on UserLoader, and the response code picks
 * the next screen, dialog or toast. Results reach the caller through setResult before finish. A
 * code pushed over the Rx bus while the screen is started is typed into the grid.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.CountMap;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.user.org.OrgLoginActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.GridPasswordView;
import com.fentalor.stock.views.TitleBar;
import com.yx.basic.base.ActivityResultListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.CaptchaLoginRequestBody;
import com.yx.basic.model.http.api.user.request.ThirtyBindPhoneRequest;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

/**
 * 验证码页面
 *
 */

public class CaptchaActivity extends BaseActivity {

    /**
     * Grid that collects the code; filling it fires onInputFinished, which is the only submit
     * trigger, and it is cleared after a verify success, after code 300202 on the register path
     * and when the activation screen returns 10086.
     */
    private GridPasswordView passwordView;
    /**
     * Label driven by resendCountdown and wired to onResendClick; it is handed to
     * UserUtil.requestPhoneCaptcha together with the timer.
     */
    private TextView resendTextView;

    /**
     * areaCode and phone are read once in onCreate; phone goes through TextConverter.convert
     * before it enters any request, but it is shown and forwarded to follow-up screens
     * unconverted.
     */
    private String areaCode;
    private String phone;
    /**
     * Defaults to 0 when the extra is absent; it selects both the code type asked for in
     * requestCaptcha and the submit path in onInputFinished.
     */
    private int serviceType;
    /**
     * Only affects how the number is displayed, not what is sent.
     */
    private boolean encryptPhone;
    /**
     * May be null; its counts map feeds phoneSet, smsSet, emailSet and mailSet into the
     * register-login and bind requests, and Map.get yields null for any absent key, which is
     * passed on as is.
     */
    private CountMap privacySettings;
    /**
     * Guard that allows one registerLoginAggregation call in flight; it is cleared in both onNext
     * and onError of that call.
     */
    private boolean requesting = false;

    /**
     * Sent as 1 or 0 to the server, forwarded to the next screens and used by gotoLogin to pick
     * OrgLoginActivity over LoginActivity.
     */
    private boolean isOrg = false;
    //已通过事件总线收到验证码
    private boolean captchaReceived;

    /**
     * Sixty-second lock on the resend label ticking once a second; onDestroy cancels it so no
     * callback touches the label after the screen is gone.
     */
    private CountDownTimer resendCountdown = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onFinish() {
            // When the countdown ends, the label becomes clickable again with primary colour and
            // the resend text.
            resendTextView.setEnabled(true);
            resendTextView.setTextColor(getResources().getColor(R.color.textColorPrimary));
            resendTextView.setText(getString(R.string.resend));
        }

        @Override
        public void onTick(long countDown) {
            // Each tick removes any compound drawable, disables the label and greys it out so
            // resend can't be pressed during the wait.
            resendTextView.setCompoundDrawables(null, null, null, null);
            resendTextView.setEnabled(false);
            resendTextView.setTextColor(getResources().getColor(R.color.dark_third_text_color));
            // Integer division turns remaining milliseconds into whole seconds, e.g. 45999 ms left
            // gives 45 in the get_again text.
            resendTextView.setText(String.format(getString(R.string.get_again), countDown / 1000));
        }
    };

    @Override
    public void onBackPressed() {
        // The cancel code is set before the default back handling so the caller sees a cancel
        // rather than no result; the title bar's left button also ends up here through
        // onLeftClick.
        setResult(RESULT_CODE_CANCEL);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to serviceType 0 and false for both flags; privacySettings
        // stays null if absent.
        serviceType = getIntent().getIntExtra("key_service_type", 0);
        encryptPhone = getIntent().getBooleanExtra("key_encrypt_phone", false);
        privacySettings = (CountMap) getIntent().getSerializableExtra("key_privacy_code");
        isOrg = getIntent().getBooleanExtra("key_is_org", false);
        // A key_register_info bundle takes precedence: when present, area code and phone come only
        // from it and top-level extras are ignored.
        Bundle bundle = getIntent().getBundleExtra("key_register_info");
        if (bundle != null) {
            areaCode = bundle.getString("key_area_code");
            phone = bundle.getString("key_phone");
        } else {
            areaCode = getIntent().getStringExtra("key_area_code");
            phone = getIntent().getStringExtra("key_phone");
        }
        // initViews must run first because requestCaptcha passes resendTextView, which is only
        // assigned there; reversing the two would hand a null label to UserUtil.
        initViews();
        requestCaptcha();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captcha;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here prevents onTick or onFinish from running against a destroyed
        // screen.
        resendCountdown.cancel();
    }

    private void initViews() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftViewOnClickListener(this::onLeftClick);
        TextView phoneNumberView = (TextView) findViewById(R.id.phone_number_tv);
        passwordView = (GridPasswordView) findViewById(R.id.grid_password_view);
        resendTextView = (TextView) findViewById(R.id.resend_tv);
        // 加密手机号时打码显示
        if (!encryptPhone) {
            phoneNumberView.setText(String.format("+%s %s", areaCode, phone));
        } else {
            phoneNumberView.setText(String.format("+%s %s", areaCode, CommonUtils.maskMiddle(phone)));
        }
        // Only the completed-input callback does work; partial edits are ignored.
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onPasswordChanged(String psw) {

            }

            @Override
            public void onInputFinished(String captcha) {
                // Each serviceType maps to one flow: 0 register and 1 reset password both verify
                // first, 2 phone login, 3 register-or-login, 4 bind phone, 5 org login. Any other
                // value sends nothing.
                if (serviceType == 0) {
                    // The registerType values passed here are the same ones requestCaptcha uses
                    // for serviceType 0 and 1, so verification matches the code type that was
                    // requested.
                    verifyCaptcha(captcha, 101);
                } else if (serviceType == 1) {
                    verifyCaptcha(captcha, 102);
                } else if (serviceType == 2) {
                    phoneCaptchaLogin(captcha);
                } else if (serviceType == 3) {
                    registerLoginAggregation(captcha, false);
                } else if (serviceType == 4) {
                    bindPhoneWithCaptcha(captcha);
                } else if (serviceType == 5) {
                    loginWithCaptcha(captcha);
                }
            }
        });
        // Resend reuses requestCaptcha, so it asks for the same code type as the first request.
        resendTextView.setOnClickListener(this::onResendClick);
    }

    private void onLeftClick(View view) {
        onBackPressed();
    }

    /**
     * Checks the code against area code, converted phone, registerType and the org flag (1 or 0);
     * only a successful response moves on to the password screen.
     */
    private void verifyCaptcha(final String captcha, int registerType) {
        new UserLoader().verifyCaptchaWithPhone(areaCode, captcha, TextConverter.convert(phone), registerType, isOrg ? 1 : 0).compose(new TipTransformer<>(this)).subscribe(new NetworkErrorHandler<BaseResponse<CaptchaResponse>>() {
            @Override
            public void onNext(BaseResponse<CaptchaResponse> captchaResponseBaseResponse) {
                if (captchaResponseBaseResponse.isSuccess()) {
                    Intent intent;
                    // serviceType 0 opens the registration password screen; any other value, which
                    // from the input listener can only be 1, opens the reset-password screen.
                    if (serviceType == 0) {
                        //注册
                        intent = new Intent(CaptchaActivity.this, RegisterPasswordActivity.class);
                        intent.putExtra("key_is_org", isOrg);
                    } else {
                        //忘记密码
                        intent = new Intent(CaptchaActivity.this, ResetPasswordPasswordActivity.class);
                        intent.putExtra("key_is_org", isOrg);
                    }
                    // When the register bundle exists, the verified code is added to it and sent
                    // on with the new screen; without it the next screen receives only key_is_org.
                    Bundle bundle = getIntent().getBundleExtra("key_register_info");
                    if (bundle != null) {
                        bundle.putString("key_captcha", captcha);
                        intent.putExtra("key_register_info", bundle);
                    }

                    // RESULT_OK or the cancel code from the next screen is passed up and this
                    // screen closes too; 300305 triggers a fresh code request; any other result
                    // leaves this screen open.
                    startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                        if (resultCode == Activity.RESULT_OK || resultCode == RESULT_CODE_CANCEL) {
                            activity.setResult(resultCode);
                            activity.finish();
                        } else if (resultCode == 300305) {
                            ((CaptchaActivity) activity).requestCaptcha();
                        }
                    });
                    // The grid is emptied right after launching so a return to this screen starts
                    // with blank input.
                    passwordView.clearInput();
                } else {
                    // On failure the server message is shown and the typed code stays in the grid.
                    DialogHelper.showErrorToast(captchaResponseBaseResponse.getMsg());
                }
            }
        });
    }

    /**
     * Posted from onWindowFocusChanged; it shows the keyboard for the grid.
     */
    private void clearInput() {
        passwordView.showKeyboard();
    }

    /**
     * Posted from onDetachedFromWindow; it hides the grid's keyboard.
     */
    private void resetPasswordView() {
        passwordView.hideKeyboard();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Once a code has arrived over the bus, regaining focus no longer raises the keyboard;
        // otherwise it is shown 200 ms after focus is gained.
        if (hasFocus && !captchaReceived) {
            passwordView.postDelayed(this::clearInput, 200L);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // passwordView is only assigned in initViews, so the null check skips the delayed keyboard
        // hide if it never ran.
        if (this.passwordView!=null) this.passwordView.postDelayed(() -> resetPasswordView(),200);
    }

    /**
     * Maps serviceType to a code type: 0 and 1 reuse the verify values, 3 and 5 share 106, which
     * registerLoginAggregation also sends as captchaType; any value outside 0 to 5 requests
     * nothing and leaves the timer untouched.
     */
    private void requestCaptcha() {
        if (serviceType == 0)
            UserUtil.requestPhoneCaptcha(areaCode, phone, 101, resendCountdown, this, resendTextView, isOrg);
        else if (serviceType == 1)
            UserUtil.requestPhoneCaptcha(areaCode, phone, 102, resendCountdown, this, resendTextView, isOrg);
        else if (serviceType == 2)
            UserUtil.requestPhoneCaptcha(areaCode, phone, 105, resendCountdown, this, resendTextView, isOrg);
        else if (serviceType == 3 || serviceType == 5)
            UserUtil.requestPhoneCaptcha(areaCode, phone, 106, resendCountdown, this, resendTextView, isOrg);
        else if (serviceType == 4)
            UserUtil.requestPhoneCaptcha(areaCode, phone, 104, resendCountdown, this, resendTextView, isOrg);
    }

    /**
     * Phone login body carries the code plus the current user's language, line colour and chart
     * type from SingleManager.getUserInfo.
     */
    private void phoneCaptchaLogin(final String captcha) {
        CaptchaLoginRequestBody body = new CaptchaLoginRequestBody();
        body.setAreaCode(areaCode);
        body.setPhoneNumber(TextConverter.convert(phone));
        body.setCaptcha(captcha);
        UserInfo settings = SingleManager.getUserInfo();
        body.setLanguageHk(settings.getLanguageHk());
        body.setLineColorHk(settings.getLineColorHk());
        body.setQuoteChartHk(settings.getChartType());

        new UserLoader().phoneCaptchaLoginAggregation(body).compose(bindToLifecycle()).compose(new TipTransformer<>(this)).subscribe(new NetworkErrorHandler<BaseResponse<LoginResponse>>() {
            @Override
            public void onNext(BaseResponse<LoginResponse> response) {
                switch (response.getCode()) {
                    case 0:
                        // The verification step is advanced first; the success toast appears only
                        // when canVerify reports false afterwards.
                        LoginVerification.Helper verificationEngine = LoginVerification.helper;
                        verificationEngine.tryAdvanceStep(1);
                        if (!verificationEngine.canVerify())
                            DialogHelper.showToastRes(R.string.login_success);

                        // Remembers the area code used for a successful login; the same key is
                        // written on the register-login and bind success paths.
                        SettingsCache.getSettings().putString("key_user_history_area_code", areaCode);
                        // RESULT_OK is set before checkSettingsMatch so it is already in place
                        // when finishAfterLogin closes the screen.
                        setResult(Activity.RESULT_OK);
                        UserUtil.checkSettingsMatch(CaptchaActivity.this, response.getData(), response12 -> finishAfterLogin(response12));
                        break;
                    // Here 300202 shows a dialog whose confirm sets result 301 and closes; the
                    // register-login path instead toasts and clears the grid for the same code.
                    case 300202:
                        DialogHelper.showConfirmDialog(
                                CaptchaActivity.this,
                                response.getMsg(),
                                () -> finishWithCode301(),
                                getString(R.string.retry_verify));
                        break;
                    // Every code in this group shows one generic retry toast instead of the server
                    // message; the register-login and org-login paths list the same eight codes.
                    case 108000:
                    case 108007:
                    case 108008:
                    case 108009:
                    case 108010:
                    case 108011:
                    case 108014:
                    case 108015:
                        DialogHelper.showToastRes(R.string.network_error_try_again);
                        break;
                    default:
                        DialogHelper.showErrorToast(response.getMsg());
                }
            }

            private void finishWithCode301() {
                setResult(301);
                finish();
            }


            // The login response passed in is not used; the screen just closes with the RESULT_OK
            // set earlier.
            private void finishAfterLogin(LoginResponse response) {
                finish();
            }
        });
    }

    /**
     * Register-or-login with the code; isForceRegister is false from the input listener and true
     * when registerForced resends after the user confirms a new registration.
     */
    private void registerLoginAggregation(String captcha, boolean isForceRegister) {
        // Example: if the grid completes again while the first request is pending, requesting is
        // still true and the call returns without sending.
        if (requesting) return;
        requesting = true;
        CaptchaLoginRequestBody body = new CaptchaLoginRequestBody();
        UserInfo settings = SingleManager.getUserInfo();
        body.setLanguageHk(settings.getLanguageHk());
        body.setLineColorHk(settings.getLineColorHk());
        body.setQuoteChartHk(settings.getChartType());
        body.setAreaCode(areaCode);
        body.setPhoneNumber(TextConverter.convert(phone));
        body.setCaptcha(captcha);
        body.setForceRegister(isForceRegister);
        body.setUserType(isOrg ? 1 : 0);
        // Sends the same code type that requestCaptcha asked for with serviceType 3 or 5.
        body.setCaptchaType(106);

        // Privacy counts are added only when both the CountMap and its map exist; otherwise those
        // fields stay unset.
        if (privacySettings != null && privacySettings.getCounts() != null) {
            Map<String, Integer> map = privacySettings.getCounts();
            body.setPhoneSet(map.get("phoneSet"));
            body.setSmsSet(map.get("smsSet"));
            body.setEmailSet(map.get("emailSet"));
            body.setMailSet(map.get("mailSet"));
        }

        new UserLoader().captchaRegisterLoginAggregation(body).compose(bindToLifecycle()).compose(new TipTransformer<>(this, getString(R.string.logining))).subscribe(new NetworkErrorHandler<BaseResponse<LoginResponse>>() {
            @Override
            public void onError(Throwable t) {
                // Clearing the flag on error lets the user retry; without it every later submit
                // would be swallowed by the guard.
                super.onError(t);
                requesting = false;
            }

            @Override
            public void onNext(BaseResponse<LoginResponse> response) {
                super.onNext(response);
                // Cleared before the switch so the forced re-register reached from the 300706
                // dialog passes the guard.
                requesting = false;

                switch (response.getCode()) {
                    case 0:
                        SettingsCache.getSettings()
                                .putString("key_user_history_area_code", areaCode);
                        // The area code is stored before checkSettingsMatch; handleLoginSuccess
                        // then decides between finishing, choosing a client or setting a password.
                        UserUtil.checkSettingsMatch(CaptchaActivity.this, response.getData(), response1 -> handleLoginSuccess(response, captcha, response1));
                        break;
                    case 108000:
                    case 108007:
                    case 108008:
                    case 108009:
                    case 108010:
                    case 108011:
                    case 108014:
                    case 108015:
                        DialogHelper.showToastRes(R.string.network_error_try_again);
                        break;
                    // The activate dialog offers two paths: activation opens the identity screen,
                    // the other shows showRegisterAgainPrompt, which again offers forced
                    // registration or activation.
                    case 300706:
                        DialogHelper.showActivateDialog(
                                CaptchaActivity.this,
                                response.getMsg(),
                                () -> activateAfterPrompt(captcha),
                                () -> showRegisterAgainPrompt(captcha));
                        break;
                    // 300707 skips the prompt and opens identity activation directly.
                    case 300707:
                        launchIdentifyActivate(captcha);
                        break;
                    // 300202 here shows the server message and empties the grid so a new code can
                    // be typed.
                    case 300202:
                        DialogHelper.showErrorToast(response.getMsg());
                        passwordView.clearInput();
                        break;
                    case 300102:
                        DialogHelper.showConfirmDialog(CaptchaActivity.this, response.getMsg(), null, getString(R.string.i_know));
                        break;
                    default:
                        DialogHelper.showErrorToast(response.getMsg());
                }
            }

            private void activateAfterPrompt(String captcha) {
                launchIdentifyActivate(captcha);
            }

            private void launchIdentifyActivate(String captcha) {
                // RESULT_OK from the identity screen is passed up and this screen closes; 10086
                // empties the grid for a new code; other results change nothing.
                IdentifyActivateLoginActivity.start(CaptchaActivity.this, areaCode, phone, captcha, (ActivityResultListener<CaptchaActivity>) (activity, requestCode, resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        activity.setResult(resultCode);
                        activity.finish();
                    } else if (resultCode == 10086) {
                        activity.passwordView.clearInput();
                    }
                });
            }

            private void showRegisterAgainPrompt(String captcha) {
                DialogHelper.showConfirmDialogFull(
                        CaptchaActivity.this,
                        getString(R.string.warm_prompt),
                        getString(R.string.make_sure_register_again),
                        getString(R.string.finish_register),
                        () -> registerForced(captcha),
                        getString(R.string.to_activate),
                        () -> activateNow(captcha),
                        false);
            }

            // Resends the same code with the force flag set to true.
            private void registerForced(String captcha) {
                registerLoginAggregation(captcha, true);
            }

            private void activateNow(String captcha) {
                launchIdentifyActivate(captcha);
            }

            // The callback argument response1 is not used; clients and clientId come from the
            // original response. A user without a login password is sent to openSetLoginPassword.
            private void handleLoginSuccess(BaseResponse<LoginResponse> response, String captcha, LoginResponse response1) {
                if (SingleManager.getUserInfo().isSetLoginPwd()) {
                    List<LoginResponse.Client> clients = response.getData().getUserClientInfolist();
                    // Example: two or more clients open the selection dialog; a null list or a
                    // single client finishes at once with RESULT_OK.
                    if (clients != null && clients.size() > 1) {
                        UserUtil.showClientSelectDialog(CaptchaActivity.this, response.getData().getClientId(), clients, success -> onVerifyResult(success));
                    } else {
                        LoginVerification.Helper verificationEngine = LoginVerification.helper;
                        verificationEngine.tryAdvanceStep(1);
                        if (!verificationEngine.canVerify())
                            DialogHelper.showErrorToast(getString(R.string.login_success));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else {
                    openSetLoginPassword(captcha, response.getData().getUserClientInfolist(), response.getData().getClientId());
                }
            }

            // Only Boolean.TRUE closes the screen; false or null leaves it open on the code entry.
            private void onVerifyResult(Boolean success) {
                if (Boolean.TRUE.equals(success)) {
                    LoginVerification.Helper verificationEngine = LoginVerification.helper;
                    verificationEngine.tryAdvanceStep(1);
                    if (!verificationEngine.canVerify())
                        DialogHelper.showErrorToast(getString(R.string.login_success));
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * 需要设置登录密码
     */
    private void openSetLoginPassword(String captcha, List<LoginResponse.Client> clients, String clientId) {
        // Opens the set-password screen with the verified code and the org flag; its result is
        // handled by onSetPasswordResult together with the clients captured here.
        SetLoginPwdActivity.startForResult(this, false, captcha, isOrg, (CaptchaActivity activity, int requestCode, int resultCode, Intent data) -> onSetPasswordResult(clients, clientId, activity, requestCode, resultCode, data));
    }

    /**
     * On RESULT_OK, a logged-in user with an opened account on a first-login device is logged out
     * and sent to the login screen; others pick a client or finish. Any other result switches to
     * guest and then closes.
     */
    private void onSetPasswordResult(List clients, String clientId, CaptchaActivity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            UserInfo info = SingleManager.getUserInfo();
            if (info.isLogin() && info.isOpenedAccount() && info.isFirstLoginDevice()) {
                // User info and login verification are cleared before the dialog, so the user must
                // log in again with the new password.
                SingleManager.getUserInfo().clearUserInfo();
                LoginVerification.helper.clearVerification();

                DialogHelper.showConfirmDialogFull(
                        CaptchaActivity.this,
                        "",
                        ResUtils.getAppString(R.string.pwd_set_success_dialog_msg),
                        ResUtils.getAppString(R.string.confirm),
                        () -> gotoLogin(),
                        "",
                        null,
                        false);
            } else {
                // Same split as handleLoginSuccess: more than one client opens the selection
                // dialog, otherwise the screen finishes with RESULT_OK.
                if (clients != null && clients.size() > 1) {
                    UserUtil.showClientSelectDialog(CaptchaActivity.this, clientId, clients, success -> finishOnLoginSuccess(success));
                } else {
                    LoginVerification.Helper verificationEngine = LoginVerification.helper;
                    verificationEngine.tryAdvanceStep(1);
                    if (!verificationEngine.canVerify())
                        DialogHelper.showErrorToast(getString(R.string.login_success));
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

        } else {
            // Leaving the password screen without success drops the session to guest before this
            // screen closes.
            UserUtil.switchToGuest(CaptchaActivity.this, () -> closeActivity(), false);
        }
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Same finish rule as onVerifyResult: only Boolean.TRUE advances verification, sets RESULT_OK
     * and closes.
     */
    private void finishOnLoginSuccess(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            LoginVerification.Helper verificationEngine = LoginVerification.helper;
            verificationEngine.tryAdvanceStep(1);
            if (!verificationEngine.canVerify())
                DialogHelper.showErrorToast(getString(R.string.login_success));
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onResendClick(View view) {
        requestCaptcha();
    }

    /**
     * Binds the phone to a third-party login; the identity extras come from the intent,
     * thirdLoginType defaults to 0 and the string ids may be null.
     */
    private void bindPhoneWithCaptcha(String captcha) {
        ThirtyBindPhoneRequest request = new ThirtyBindPhoneRequest();
        request.setAreaCode(areaCode);
        request.setCaptcha(captcha);
        request.setPhoneNumber(TextConverter.convert(phone));
        Intent intent = getIntent();
        String accessToken = intent.getStringExtra("key_access_token");
        int thirdLoginType = intent.getIntExtra("key_third_login_type", 0);
        String openId = intent.getStringExtra("key_open_id");
        String weiboUid = intent.getStringExtra("key_weibo_uid");
        String googleId = intent.getStringExtra("key_google_id");

        request.setAccessToken(accessToken);
        request.setThirdLoginType(thirdLoginType);
        request.setOpenId(openId);
        request.setWeiboUid(weiboUid);
        request.setGoogleId(googleId);


        UserInfo settings = SingleManager.getUserInfo();
        request.setLanguageHk(settings.getLanguageHk());
        request.setLineColorHk(settings.getLineColorHk());
        request.setQuoteChartHk(settings.getChartType());
        // Privacy counts are added under the same null checks as in registerLoginAggregation.
        if (privacySettings != null && privacySettings.getCounts() != null) {
            Map<String, Integer> map = privacySettings.getCounts();
            request.setPhoneSet(map.get("phoneSet"));
            request.setSmsSet(map.get("smsSet"));
            request.setEmailSet(map.get("emailSet"));
            request.setMailSet(map.get("mailSet"));
        }

        new UserLoader().thirtyBindPhoneAggregation(request).compose(new TipTransformer<>(this)).compose(bindToLifecycle()).subscribe(new NetworkErrorHandler<BaseResponse<LoginResponse>>() {
            @Override
            public void onNext(BaseResponse<LoginResponse> response) {
                switch (response.getCode()) {
                    case 0:
                        SettingsCache.getSettings().putString("key_user_history_area_code", areaCode);
                        DialogHelper.showToastRes(R.string.bind_phone_success);
                        // RESULT_OK is set before checkSettingsMatch so finishAfterBind only needs
                        // to close the screen.
                        setResult(Activity.RESULT_OK);

                        UserUtil.checkSettingsMatch(CaptchaActivity.this, response.getData(), response1 -> finishAfterBind(response1));
                        break;
                    // Both codes offer a go-to-login dialog; confirming returns result 103 with
                    // area code and phone, cancel keeps this screen open.
                    case 301019:
                    case 301021:
                        DialogHelper.showConfirmDialogWithTitle(
                                CaptchaActivity.this,
                                response.getMsg(),
                                getString(R.string.go_to_login),
                                () -> returnAreaAndPhone(),
                                getString(R.string.cancel),
                                null);
                        break;
                    // 301020 forwards the full third-party identity and the code to the activation
                    // screen; openId and weiboUid are added only when non-null, googleId is added
                    // either way.
                    case 301020:
                        Intent intent = new Intent(CaptchaActivity.this, ThirtyLoginActivateActivity.class);
                        intent.putExtra("key_area_code", areaCode);
                        intent.putExtra("key_phone", phone);
                        intent.putExtra("key_access_token", accessToken);
                        if (openId != null)
                            intent.putExtra("key_open_id", openId);
                        if (weiboUid != null)
                            intent.putExtra("key_weibo_uid", weiboUid);
                        intent.putExtra("key_third_login_type", thirdLoginType);
                        intent.putExtra("key_captcha", captcha);
                        intent.putExtra("key_google_id",googleId);
                        // Only RESULT_OK from activation is passed up and closes this screen.
                        startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                            if (resultCode == Activity.RESULT_OK) {
                                activity.setResult(resultCode);
                                activity.finish();
                            }
                        });
                        break;
                    case 301022:
                        DialogHelper.showConfirmDialog(CaptchaActivity.this, response.getMsg(), null, getString(R.string.i_know));
                        break;
                    default:
                        DialogHelper.showErrorToast(response.getMsg());
                }
            }

            // Hands area code and unconverted phone back to the caller under result 103 so it can
            // prefill its login.
            private void returnAreaAndPhone() {
                Intent intent = new Intent();
                intent.putExtra("key_area_code", areaCode);
                intent.putExtra("key_phone", phone);
                setResult(103, intent);
                finish();
            }

            private void finishAfterBind(LoginResponse response) {
                finish();
            }
        });
    }

    private void loginWithCaptcha(String captcha) {
        CaptchaLoginRequestBody body = new CaptchaLoginRequestBody();
        body.setPhoneNumber(TextConverter.convert(phone));
        body.setAreaCode(areaCode);
        body.setCaptcha(captcha);
        // Org login sends only phone, area code and code, with no display preferences or privacy
        // counts.
        new UserLoader().orgCaptchaLogin(body).compose(bindToLifecycle()).compose(new TipTransformer<>(this, getString(R.string.logining))).subscribe(new NetworkErrorHandler<BaseResponse<LoginResponse>>() {
            @Override
            public void onNext(BaseResponse<LoginResponse> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case 0:
                        // On success the session is set through loginSilently and the screen
                        // closes at once, without checkSettingsMatch, the area-code cache or the
                        // verification step.
                        SingleManager.getUserManager().loginSilently(response.getData());
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    case 108007:
                    case 108008:
                    case 108009:
                    case 108010:
                    case 108011:
                    case 108014:
                    case 108015:
                    case 108000:
                        DialogHelper.showToastRes(R.string.network_error_try_again);
                        break;
                    default:
                        DialogHelper.showErrorToast(response.getMsg());
                }
            }
        });
    }

    private void gotoLogin() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing login activity in the task and removes the
        // screens above it instead of stacking a new one.
        startActivity(new Intent(CaptchaActivity.this, isOrg?OrgLoginActivity.class:LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus subscription is made on each start and ended at STOP, so codes are accepted only
        // while the screen is started and repeated starts don't pile up observers; delivery is
        // moved to the main thread because the grid is touched.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, CaptchaResponse.class).compose(this.bindUntilEvent(com.trello.rxlifecycle4.android.ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new NextObserver<CaptchaResponse>() {
            @Override
            public void onNext(CaptchaResponse captchaResponse) {
                // The flag is set first so later focus changes stop raising the keyboard; the code
                // is written into the grid 100 ms later.
                captchaReceived = true;
                passwordView.postDelayed(() -> fillCaptcha(captchaResponse), 100);
            }

            private void fillCaptcha(CaptchaResponse captchaResponse) {
                passwordView.setPassword(captchaResponse.getCaptcha());
            }
        });
    }
}
