/*
 * Verifies the user's current phone with an SMS captcha and the login password before handing off
 * to NewPhoneActivity to enter a new number. onCreate wires the views, subscribes to
 * CaptchaResponse events on the RxBus to fill in the captcha field, and requests a first captcha
 * right away. That request and every resend drive one shared 60-second countdown on the resend
 * label. The Next button only submits once both fields hold text, and verifyOldPhone branches on
 * the server's response code. The onStop/onStart pair clears the password after a long stay in the
 * background.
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
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.AuthInputView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.VerifyReplaceRequestBody;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ModifyPhoneActivity extends BaseActivity {

    private TextView phoneNumberTextView;
    private AuthInputView captchaInputView;
    private AuthInputView passwordInputView;
    private TextView resendSmsTextView;
    private Button verifyButton;

    private UserLoader userLoader = new UserLoader();

    /**
     * Wall-clock time of the last onStop. It starts at 0, so the first onStart always finds more
     * than two minutes elapsed and clears the still-empty password field.
     */
    private long lastStopTime;

    /**
     * Runs 60000 ms with a tick every 1000 ms and keeps the resend label disabled until onFinish.
     * The same instance is passed to every UserUtil.requestCaptchaWithToken call here, so each new
     * request reuses this countdown.
     */
    private CountDownTimer captchaCountDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            resendSmsTextView.setEnabled(false);
            resendSmsTextView.setTextColor(getResources().getColor(R.color.colorTipHint));
            // Integer division drops the fraction. For example, 45999 ms left shows as 45 seconds.
            resendSmsTextView.setText(String.format(getString(R.string.reget_captcha_s), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            resendSmsTextView.setEnabled(true);
            resendSmsTextView.setTextColor(getResources().getColor(R.color.textColorPrimary));
            resendSmsTextView.setText(getString(R.string.reget_captcha));
        }
    };

    public static void start(Activity activity, int startCode) {
        activity.startActivityForResult(new Intent(activity, ModifyPhoneActivity.class), startCode);
    }

    /**
     * Sends the typed captcha and the password as a VerifyReplaceRequestBody. The password passes
     * through TextConverter.convert; the captcha is sent exactly as typed.
     */
    private void verifyOldPhone() {
        if (userLoader == null) {
            userLoader = new UserLoader();
        }
        String captcha = captchaInputView.getInputString();
        String password = passwordInputView.getInputString();
        VerifyReplaceRequestBody verifyRequest = new VerifyReplaceRequestBody();
        verifyRequest.setCaptcha(captcha);
        verifyRequest.setPassword(TextConverter.convert(password));
        // bindToLifecycle ties the request to this activity's lifecycle. TipTransformer is applied
        // before the handler sees the response.
        userLoader.verifyReplacePhone(verifyRequest)
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        switch (objectBaseResponse.getCode()) {
                            // Code 0 opens NewPhoneActivity. Its result decides whether this
                            // screen resets for a retry or passes the outcome back to its own
                            // caller.
                            case 0: {
                                Intent intent = new Intent(ModifyPhoneActivity.this, NewPhoneActivity.class);
                                // The callback gets the activity as a parameter. The cast lets it
                                // reach this class's private input views.
                                startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                                    // 301: the new phone page asks to verify the old phone again
                                    if (resultCode == 301) {
                                        ((ModifyPhoneActivity) activity).captchaInputView.getEditText().setText(null);
                                        ((ModifyPhoneActivity) activity).passwordInputView.getEditText().setText(null);
                                        ((ModifyPhoneActivity) activity).captchaInputView.getEditText().requestFocus();
                                    } else if (resultCode == Activity.RESULT_OK) {
                                        // Forwards RESULT_OK to whoever started this screen
                                        // through start(), then closes it. The phone change is
                                        // then complete from the caller's view.
                                        activity.setResult(resultCode);
                                        activity.finish();
                                    }
                                });
                                break;
                            }
                            case 300102: {
                                // Shows the server message with a single acknowledge button and no
                                // follow-up action.
                                DialogHelper.showConfirmDialog(ModifyPhoneActivity.this, objectBaseResponse.getMsg(), null, getString(R.string.i_know));
                                break;
                            }
                            case 300305: {
                                // Confirming clears the captcha field and requests a fresh
                                // captcha, which restarts the countdown.
                                DialogHelper.showConfirmDialog(ModifyPhoneActivity.this, objectBaseResponse.getMsg(), () -> {
                                    captchaInputView.getEditText().setText("");
                                    UserUtil.requestCaptchaWithToken(202, captchaCountDownTimer, ModifyPhoneActivity.this, resendSmsTextView);
                                }, getString(R.string.ok));
                                break;
                            }
                            case 300702: {
                                // Offers a find-password button that leads to gotoFindPassword,
                                // while the close button does nothing.
                                DialogHelper.showConfirmDialogWithTitle(
                                        ModifyPhoneActivity.this,
                                        objectBaseResponse.getMsg(),
                                        getString(R.string.find_password),
                                        this::gotoFindPassword,
                                        getString(R.string.close),
                                        null
                                );
                                break;
                            }
                            default: {
                                DialogHelper.showErrorToast(objectBaseResponse.getMsg());
                                break;
                            }
                        }
                    }

                    // Routes to navigateToNewPhone, which opens ResetPasswordPhoneActivity and not
                    // NewPhoneActivity.
                    private void gotoFindPassword() {
                        navigateToNewPhone();
                    }
                });
    }

    /**
     * Opens ResetPasswordPhoneActivity with the stored area code, encrypted phone number and org
     * flag as extras. If that screen ends with RESULT_OK or RESULT_CODE_CANCEL, the same code is
     * passed on and this screen finishes too; any other result leaves it open.
     */
    private void navigateToNewPhone() {
        Intent intent = new Intent(ModifyPhoneActivity.this, ResetPasswordPhoneActivity.class);
        intent.putExtra("key_area_code", SingleManager.getUserInfo().getAreaCode());
        intent.putExtra("key_phone", SingleManager.getUserInfo().getEncryptPhoneNumber());
        intent.putExtra("key_is_org", SingleManager.getUserInfo().isOrg());
        startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK || resultCode == RESULT_CODE_CANCEL) {
                activity.setResult(resultCode);
                activity.finish();
            }
        });
    }

    private void contactCustomerService() {
        UserUtil.showCustomerServiceDialog(ModifyPhoneActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        initViews();
        // Auto-lifecycle subscription to captcha events, observed on the main thread. Each event
        // replaces the captcha text and moves the cursor to the end.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, CaptchaResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<CaptchaResponse>() {
                    @Override
                    public void onNext(CaptchaResponse captchaResponse) {
                        captchaInputView.getEditText().setText(captchaResponse.getCaptcha());
                        captchaInputView.getEditText().setSelection(captchaInputView.getEditText().length());
                    }
                });
        // The first captcha goes out as soon as the screen is created, so the countdown starts
        // before the user taps anything.
        UserUtil.requestCaptchaWithToken(202, captchaCountDownTimer, this, resendSmsTextView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks update the views after the activity is
        // destroyed.
        captchaCountDownTimer.cancel();
    }

    private void initViews() {
        phoneNumberTextView = findViewById(R.id.phone_number_tv);
        captchaInputView = findViewById(R.id.captcha_et);
        passwordInputView = findViewById(R.id.password_et);
        resendSmsTextView = findViewById(R.id.resend_sms_tv);
        verifyButton = findViewById(R.id.next_btn);
        captchaInputView.setAfterTextChangeListener(this::onCaptchaTextChanged);
        passwordInputView.setAfterTextChangeListener(this::onPasswordTextChanged);
        findViewById(R.id.service_layout).setOnClickListener(this::onServiceLayoutClick);
        // Formats as "+<area code> <encrypted number>". For example, area code "44" and "7***123"
        // give "+44 7***123".
        phoneNumberTextView.setText(String.format("+%s %s", SingleManager.getUserInfo().getAreaCode(), SingleManager.getUserInfo().getEncryptPhoneNumber()));

        // throttleFirst passes the first tap and drops any taps within the next 500 ms. The label
        // is disabled at once, before the countdown's first tick disables it again.
        com.jakewharton.rxbinding4.view.RxView.clicks(resendSmsTextView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        resendSmsTextView.setEnabled(false);
                        UserUtil.requestCaptchaWithToken(202, captchaCountDownTimer, ModifyPhoneActivity.this, resendSmsTextView);
                    }
                });
        verifyButton.setOnClickListener(this::onNextClick);
        findViewById(R.id.phone_no_use).setOnClickListener(this::onPhoneNotUseClick);
    }

    private void onCaptchaTextChanged(Editable s) {
        refreshNextButtonState();
    }

    private void onPasswordTextChanged(Editable s) {
        refreshNextButtonState();
    }

    private void onNextClick(View v) {
        verifyOldPhone();
    }

    private void onPhoneNotUseClick(View view) {
        DialogHelper.showConfirmDialogWithTitle(
                this,
                getString(R.string.if_phone_no_use),
                getString(R.string.customer_service),
                this::contactCustomerService,
                getString(R.string.cancel),
                null
        );
    }

    private void onServiceLayoutClick(View view) {
        UserUtil.showCustomerServiceDialog(this);
    }

    /**
     * Enables Next only when both fields are non-empty. For example, captcha "1234" with an empty
     * password leaves it disabled.
     */
    private void refreshNextButtonState() {
        verifyButton.setEnabled(!TextUtils.isEmpty(captchaInputView.getInputString()) && !TextUtils.isEmpty(passwordInputView.getInputString()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clear the password when the page was in the background for more than two minutes
        if (System.currentTimeMillis() - lastStopTime > 120000) {
            passwordInputView.getEditText().setText("");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        lastStopTime = System.currentTimeMillis();
    }
}
