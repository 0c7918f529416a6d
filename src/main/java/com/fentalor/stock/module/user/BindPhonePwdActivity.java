/*
 * Second step of binding a phone: takes area code, number and the org flag from intent extras and
 * requests an SMS captcha as soon as it opens. The user enters the captcha and a password, and
 * UserLoader.bindPhone sends them. A shared 60-second CountDownTimer, given to
 * UserUtil.requestPhoneCaptcha with the resend view, drives the resend label. A CaptchaResponse
 * posted on the RxBus fills the captcha input. On success it updates SingleManager's user info,
 * sets RESULT_OK and finishes, which BindPhoneActivity passes on to its own caller.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.AuthInputView;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CheckUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class BindPhonePwdActivity extends BaseActivity implements AuthInputView.TextChangedListener {
    private TextView sendSmsView;
    private AuthInputView captchaInput;
    private TextView resendView;
    private AuthInputView passwordInput;
    private Button bindButton;

    private UserLoader userLoader = new UserLoader();

    private String areaCode;
    private String phone;
    private boolean isOrg;

    /**
     * Runs 60,000 ms and ticks every 1,000 ms; with 45,300 ms left the label shows 45 after
     * integer division. onFinish turns the label back into an enabled resend link.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onFinish() {
            resendView.setEnabled(true);
            resendView.setTextColor(getResources().getColor(R.color.textColorPrimary));
            resendView.setText(getString(R.string.reget_captcha));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            resendView.setEnabled(false);
            resendView.setTextColor(getResources().getColor(R.color.colorTipHint));
            resendView.setText(String.format(getString(R.string.reget_captcha_s),
                    millisUntilFinished / 1000));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_pwd);
        areaCode = getIntent().getStringExtra("key_area_code");
        phone = getIntent().getStringExtra("key_phone");
        isOrg = getIntent().getBooleanExtra("key_is_org", false);
        initViews();

        // The bus subscription is tied to this activity's lifecycle and observed on the main
        // thread because it writes into the captcha view; the cursor is moved to the end of the
        // filled code.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, CaptchaResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<CaptchaResponse>() {
                    @Override
                    public void onNext(CaptchaResponse response) {
                        captchaInput.getEditText().setText(response.getCaptcha());
                        captchaInput.getEditText().setSelection(captchaInput.getEditText().length());
                    }
                });

        // Must come after initViews, because resendView is passed in and would otherwise still be
        // null.
        UserUtil.requestPhoneCaptcha(areaCode, phone, 104,
                countDownTimer, this, resendView, isOrg);
    }

    private void initViews() {
        sendSmsView = findViewById(R.id.send_sms_tv);
        captchaInput = findViewById(R.id.captcha_et);
        resendView = findViewById(R.id.resend_sms_tv);
        passwordInput = findViewById(R.id.password_et);
        bindButton = findViewById(R.id.bind_btn);

        captchaInput.setAfterTextChangeListener(this);
        passwordInput.setAfterTextChangeListener(this);

        // Shows the target number, for example "+852 12345678".
        sendSmsView.setText(String.format("+%s %s", areaCode, phone));
        // throttleFirst lets through only the first tap in each 500 ms window; the view is
        // disabled before a new captcha is requested.
        RxView.clicks(resendView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        resendView.setEnabled(false);
                        UserUtil.requestPhoneCaptcha(areaCode, phone, 104,
                                countDownTimer, BindPhonePwdActivity.this, resendView, isOrg);
                    }
                });

        // Each throttled tap on the bind button starts binding
        RxView.clicks(bindButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        bindPhone();
                    }
                });

        // The policy text opens a fixed trade-server page.
        findViewById(R.id.policy_tv).setOnClickListener(this::onPolicyClick);
    }

    private void onBindClick(View v) {
        bindPhone();
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = !CheckUtils.isTextEmpty(captchaInput.getInputString())
                && !CheckUtils.isTextEmpty(passwordInput.getInputString());
        bindButton.setEnabled(enabled);
    }

    /**
     * Packs the extras under the keys onCreate reads; startActivityForResult lets the caller
     * receive RESULT_OK on success.
     */
    public static void startActivity2(Activity activity, String areaCode, String phone,
                                      int requestCode, boolean isOrg) {
        Intent intent = new Intent(activity, BindPhonePwdActivity.class);
        intent.putExtra("key_area_code", areaCode);
        intent.putExtra("key_phone", phone);
        intent.putExtra("key_is_org", isOrg);
        activity.startActivityForResult(intent, requestCode);
    }

    private void bindPhone() {
        String captcha = captchaInput.getInputString();
        String pwd = passwordInput.getInputString();
        // Password and phone go through TextConverter.convert; captcha and area code are sent as
        // entered. bindToLifecycle ends the request with the activity's lifecycle.
        userLoader.bindPhone(areaCode, captcha, TextConverter.convert(pwd),
                TextConverter.convert(phone))
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            UserInfo userInfo = SingleManager.getUserInfo();
                            userInfo.setAreaCode(areaCode);
                            userInfo.setPhoneNumber(phone);
                            // Sets bit 0 of the login-bind flags and keeps the others, so a value
                            // of 2 becomes 3.
                            userInfo.setLoginBind(userInfo.getLoginBind() | 1);
                            DialogHelper.showErrorToast(getString(R.string.bind_phone_success));
                            setResult(RESULT_OK);

                            // Finishing with RESULT_OK is what lets BindPhoneActivity close as
                            // well.
                            finish();
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                        }
                    }
                });
    }

    private void onPolicyClick(View v) {
        CommonWebViewActivity.openTitledUrl(this, "",
                ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR009"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no further ticks touch the views after destroy.
        countDownTimer.cancel();
    }
}
