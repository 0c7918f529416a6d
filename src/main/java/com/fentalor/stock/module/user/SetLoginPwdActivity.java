/*
 * Sets the user's login password, optionally guarded by an SMS captcha. The launcher picks the
 * mode through intent extras. When a captcha is needed, the screen requests an SMS code on open,
 * runs a 60-second resend countdown and fills the code field from captcha events on the RxBus.
 * When it is not needed, the SMS and captcha areas are hidden and only the password is asked for.
 * The submit button is enabled only while the required fields are non-empty. A successful submit
 * sets the login-password bit in the shared user info and returns RESULT_OK.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.ViewExtensions;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.TitleBar;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.ActivityResultListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.SetLoginPasswordRequestBody;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.util.CommonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SetLoginPwdActivity extends BaseActivity implements AuthInputView.TextChangedListener {

    private TextView sendSmsView;
    private TextView resendSmsView;
    private AuthInputView passwordInput;
    private Button submitButton;
    private String phoneNumber;
    private String areaCode;
    private AuthInputView captchaInput;
    private UserLoader userLoader = new UserLoader();
    /**
     * Set just before finish on success, so onBackPressed does not overwrite RESULT_OK with
     * RESULT_CANCELED.
     */
    private boolean resultOk = false;
    /**
     * Defaults to true; initBaseView replaces it with the intent extra, which also defaults to
     * true when absent.
     */
    private boolean needCaptcha = true;
    /**
     * Captcha supplied by the launcher; when non-empty it is sent instead of whatever the user
     * typed.
     */
    private String phoneCaptcha = "";
    private boolean isOrg;


    /**
     * Plain launch carrying only the organisation flag, so the captcha mode falls back to its
     * default of needing one.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetLoginPwdActivity.class).putExtra("key_is_org", SingleManager.getUserInfo().isOrg()));
    }

    public static void startForResult(BaseActivity activity, boolean needCaptcha, String phoneCaptcha, boolean isOrg, ActivityResultListener<? extends BaseActivity> activityResultListener) {
        activity.startActivityForResult(new Intent(activity, SetLoginPwdActivity.class)
                .putExtra("key_need_captcha", needCaptcha).putExtra("captcha", phoneCaptcha).putExtra("key_is_org", isOrg), activityResultListener);
    }

    /**
     * Counts down 60 seconds in 1-second ticks for the resend link. Each tick disables the link
     * and shows the whole seconds left; for example, 45,999 ms left becomes 45 through integer
     * division. onFinish re-enables the link and restores the resend text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            resendSmsView.setCompoundDrawables(null, null, null, null);
            resendSmsView.setEnabled(false);
            resendSmsView.setTextColor(getResources().getColor(R.color.dark_third_text_color));
            resendSmsView.setText(String.format(getString(R.string.get_again), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            resendSmsView.setEnabled(true);
            resendSmsView.setTextColor(getResources().getColor(R.color.textColorPrimary));
            resendSmsView.setText(getString(R.string.resend));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads fields that initBaseView fills (areaCode, phoneNumber, captchaInput,
        // resendSmsView), so this block relies on initBaseView having run before this point.
        if (needCaptcha) {
            // Each captcha event on the bus is typed into the captcha field and the cursor is
            // moved to its end; the subscription is created with this activity as its lifecycle
            // owner.
            SingleManager.getRxBus().toAutoLifecycleObservable(this, CaptchaResponse.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new NextObserver<CaptchaResponse>() {
                @Override
                public void onNext(CaptchaResponse t) {
                    captchaInput.getEditText().setText(t.getCaptcha());
                    captchaInput.getEditText().setSelection(captchaInput.getEditText().length());
                }
            });
            // Asks for an SMS code as soon as the screen opens, handing the countdown and the
            // resend view to UserUtil.
            UserUtil.requestPhoneCaptcha(areaCode, phoneNumber, 106, countDownTimer, this, resendSmsView, isOrg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_pwd;
    }

    @Override
    protected void initBaseView() {
        // The extras are read before any view setup because needCaptcha decides, further down,
        // which sections stay visible.
        needCaptcha = getIntent().getBooleanExtra("key_need_captcha", true);
        phoneCaptcha = getIntent().getStringExtra("captcha");
        isOrg = getIntent().getBooleanExtra("key_is_org", false);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TextView titleHintView = findViewById(R.id.title_hint_tv);
        View smsContainer = findViewById(R.id.sms_container);
        View captchaContainer = findViewById(R.id.captcha_container);
        sendSmsView = findViewById(R.id.send_sms_tv);
        captchaInput = findViewById(R.id.captcha_et);
        resendSmsView = findViewById(R.id.resend_sms_tv);
        passwordInput = findViewById(R.id.password_et);
        submitButton = findViewById(R.id.set_btn);

        titleBar.setLeftViewOnClickListener(this::onBackClick);
        captchaInput.setAfterTextChangeListener(this);
        passwordInput.setAfterTextChangeListener(this);
        phoneNumber = SingleManager.getUserInfo().getPhoneNumber();
        areaCode = SingleManager.getUserInfo().getAreaCode();
        // Shows the number as "+code number", with its middle masked through
        // CommonUtils.maskMiddle.
        sendSmsView.setText(String.format("+%s %s", areaCode, CommonUtils.maskMiddle(phoneNumber)));

        // throttleFirst drops further taps within 500 ms of an accepted one, and the link is
        // disabled at once on each accepted tap before the request is made.
        RxView.clicks(resendSmsView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit o) {
                resendSmsView.setEnabled(false);
                UserUtil.requestPhoneCaptcha(areaCode, phoneNumber, 106, countDownTimer, SetLoginPwdActivity.this, resendSmsView, isOrg);
            }
        });
        submitButton.setOnClickListener(this::onSubmitClick);
        // Without a captcha, the SMS line and the captcha field are hidden, and the password field
        // and button are moved up with fixed dp top margins.
        if (!needCaptcha) {
            titleHintView.setText(R.string.set_login_pwd);
            smsContainer.setVisibility(View.INVISIBLE);
            captchaContainer.setVisibility(View.GONE);
            ViewExtensions.setTopMargin(passwordInput, WindowUtils.dpToPx(60.0F));
            ViewExtensions.setTopMargin(submitButton, WindowUtils.dpToPx(80.0F));
        }
    }

    private void onSubmitClick(View view) {
        submitLoginPwd();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Cancellation is reported only when no success has been recorded.
        if (!resultOk) {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enable;
        if (needCaptcha) {
            enable = !CheckUtils.isTextEmpty(captchaInput.getInputString()) && !CheckUtils.isTextEmpty(passwordInput.getInputString());
        } else {
            enable = !CheckUtils.isTextEmpty(passwordInput.getInputString());
        }
        submitButton.setEnabled(enable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks do not touch views after the activity is destroyed.
        countDownTimer.cancel();
    }

    private void submitLoginPwd() {
        // For example, if the screen was started with a captcha of "" or null, the typed code is
        // used; if it was started with a non-empty captcha, that value is sent and the field is
        // ignored.
        String captcha = phoneCaptcha;
        if (TextUtils.isEmpty(captcha)) {
            captcha = captchaInput.getInputString();
        }
        String password = passwordInput.getInputString();
        SetLoginPasswordRequestBody setPasswordRequestBody = new SetLoginPasswordRequestBody();
        setPasswordRequestBody.setPassword(TextConverter.convert(password));
        setPasswordRequestBody.setPhoneCaptcha(captcha);
        // The needCaptcha flag is sent alongside whichever captcha value was chosen.
        setPasswordRequestBody.setNeedCaptcha(needCaptcha);
        userLoader.setLoginPassword(setPasswordRequestBody).compose(bindToLifecycle())
                .compose(new TipTransformer<>(this)).subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            UserInfo userInfo = SingleManager.getUserInfo();
                            // ORs in LOGIN_PASSWORD, so the other bits of the extend status are
                            // kept.
                            userInfo.setExtendStatus(userInfo.getExtendStatus() | UserInfo.LOGIN_PASSWORD);
                            DialogHelper.showErrorToast(getString(R.string.set_success));
                            setResult(RESULT_OK);
                            resultOk = true;
                            finish();
                        } else {
                            // On failure the screen stays open and its inputs are left as they
                            // are.
                            DialogHelper.showErrorToast(response.getMsg());
                        }
                    }
                });
    }
}
