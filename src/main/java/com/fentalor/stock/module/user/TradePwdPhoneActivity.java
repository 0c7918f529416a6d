/*
 * Runs the SMS captcha step of resetting the trade password. On create it requests a captcha for
 * the signed-in user's phone and starts a 60-second countdown that keeps the resend link disabled.
 * Captchas posted on the app's event bus are filled in automatically. The entered captcha goes to
 * verifyCaptcha, and on success it is passed in the intent to the reset screen, which is opened
 * for result. RESULT_OK or 301 from that screen is handed back to this screen's opener. The value
 * 201 is used both for requesting and for verifying the captcha.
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
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.TitleBar;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class TradePwdPhoneActivity extends BaseActivity {

    private TextView phoneNumberView;
    private AuthInputView captchaInput;
    private Button nextButton;
    private TextView resendView;

    private UserLoader userLoader = new UserLoader();

    /**
     * Counts down 60 seconds in one-second ticks. Each tick shows the whole seconds left, so 59000
     * ms left shows 59. onFinish restores the enabled, primary-colored resend link.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60*1000, 1000) {
        @Override
        public void onTick(long l) {
            resendView.setEnabled(false);
            resendView.setTextColor(getResources().getColor(R.color.colorTipHint));
            resendView.setText(String.format(getString(R.string.reget_captcha_s), (l / 1000)));
        }

        @Override
        public void onFinish() {
            resendView.setEnabled(true);
            resendView.setTextColor(getResources().getColor(R.color.textColorPrimary));
            resendView.setText(getString(R.string.reget_captcha));
        }
    };

    private void onServiceClick(View view) {
        UserUtil.showCustomerServiceDialog(this);
    }

    /**
     * Takes no View, so it fits the no-argument action of the confirm dialog in onNoPhoneClick.
     */
    private void openCustomerService() {
        UserUtil.showCustomerServiceDialog(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_pwd_phone);
        initViews();
        //接收验证码事件并自动填入
        SingleManager.getRxBus().toAutoLifecycleObservable(this, CaptchaResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<CaptchaResponse>() {
                    @Override
                    public void onNext(CaptchaResponse captchaResponse) {
                        // Setting the text fires the after-change listener, which enables Next;
                        // the cursor is then moved to the end of the filled captcha.
                        captchaInput.getEditText().setText(captchaResponse.getCaptcha());
                        captchaInput.getEditText().setSelection(captchaInput.getEditText().length());
                    }
                });
        // Sends the first captcha on entry and hands over the timer and resend view, so the
        // countdown starts.
        UserUtil.requestCaptchaWithToken(201,countDownTimer,this,resendView);
    }

    private void onGiveUpClick(View view) {
        DialogHelper.showConfirmDialogWithTitle(this, getString(R.string.give_up_reset_trade_password),
                getString(R.string.yes), this::finish,getString(R.string.no), null);
    }

    private void exitPage(){
        // Goes straight to the superclass back handling, because the overridden onBackPressed
        // would only show the dialog again.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        DialogHelper.showConfirmDialogWithTitle(this, getString(R.string.give_up_reset_trade_password),
                getString(R.string.yes), this::exitPage,getString(R.string.no), null);
    }

    private void initViews() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getLeftView().setOnClickListener(this::onGiveUpClick);
        phoneNumberView = findViewById(R.id.phone_number_tv);
        // Formats as a plus sign, the area code, a space, then the number from
        // getEncryptPhoneNumber.
        phoneNumberView.setText(String.format("+%s %s", SingleManager.getUserInfo().getAreaCode(), SingleManager.getUserInfo().getEncryptPhoneNumber()));
        resendView = findViewById(R.id.resend_sms_tv);
        captchaInput = findViewById(R.id.captcha_et);
        nextButton = findViewById(R.id.next_btn);
        findViewById(R.id.phone_no_use).setOnClickListener(this::onNoPhoneClick);
        findViewById(R.id.service_layout).setOnClickListener(this::onServiceClick);
        // throttleFirst lets only the first tap in each 500 ms window through, so a quick double
        // tap sends one request.
        RxView.clicks(resendView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                // Disabling the link at once stops it being tapped again before the countdown's
                // first tick disables it.
                resendView.setEnabled(false);
                // Unlike the first request, the resend passes the area code, the full phone number
                // and whether the account is an organization.
                UserUtil.requestPhoneCaptcha(SingleManager.getUserInfo().getAreaCode(), SingleManager.getUserInfo().getPhoneNumber(), 201, countDownTimer, TradePwdPhoneActivity.this, resendView, SingleManager.getUserInfo().isOrg());
            }
        });

        nextButton.setOnClickListener(this::onNextClick);
        captchaInput.setAfterTextChangeListener(this::updateNextButton);
    }

    private void updateNextButton(Editable s) {
        // Next is enabled as soon as any captcha text is present; its length is not checked here.
        nextButton.setEnabled(!TextUtils.isEmpty(s));
    }

    private void onNoPhoneClick(View view) {
        DialogHelper.showConfirmDialogWithTitle(this, getString(R.string.if_phone_no_use),
                getString(R.string.customer_service), this::openCustomerService,getString(R.string.cancel), null);

    }

    private void onNextClick(View view) {
        submitCaptcha();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop touching the views of a destroyed screen.
        countDownTimer.cancel();
    }



    /**
     * 校验短信验证码
     */
    private void submitCaptcha() {
        // Read once before the request, so the verified value is the same one passed on in the
        // intent.
        String captcha = captchaInput.getInputString();
        userLoader.verifyCaptcha(captcha, 201)
                .compose(this.bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<CaptchaResponse>>() {
                    @Override
                    public void onNext(BaseResponse<CaptchaResponse> stringBaseResponse) {
                        super.onNext(stringBaseResponse);

                        if (stringBaseResponse.isSuccess()) {
                            Intent intent = new Intent(TradePwdPhoneActivity.this, ResetTradePwdActivity.class);
                            // The reset screen receives the verified captcha under this key.
                            intent.putExtra("key_phone_captcha", captcha);
                            startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                                // Both results are passed up. Any other result, such as a cancel,
                                // leaves this screen open for another try.
                                if (resultCode == Activity.RESULT_OK || resultCode == 301) {
                                    activity.setResult(resultCode);
                                    activity.finish();
                                }
                            });
                        } else {
                            DialogHelper.showErrorToast(stringBaseResponse.getMsg());
                        }
                    }
                });
    }
}
