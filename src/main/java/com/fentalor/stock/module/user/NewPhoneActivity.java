/*
 * Takes a new phone number and an SMS captcha and submits the replacement. On success it chains
 * into reloading the aggregated user info, saves that info, and returns RESULT_OK to the caller.
 * No captcha is sent on open; the resend label requests one for the typed number and starts the
 * shared 60-second countdown. RxBus captcha events fill in the captcha field. Code 300202 sends
 * result 301 back so the previous screen asks for the old phone again. Code 300700 offers customer
 * service.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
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
import com.fentalor.stock.views.PhoneInputView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.ReplacePhoneRequestBody;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.api.user.response.UserInfoResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.ObservableSource;

public class NewPhoneActivity extends BaseActivity {

    private PhoneInputView phoneInputView;
    private AuthInputView captchaInputView;
    private TextView resendSmsTextView;
    private UserLoader userLoader = new UserLoader();
    private Button confirmButton;
    /**
     * Set inside handleReplaceResponse once the server accepts the replacement. onNext checks this
     * flag, not the user-info response, before finishing with RESULT_OK.
     */
    private boolean replaceSucceeded;
    /**
     * Same 60000/1000 ms countdown as on the old-phone screen. Here it starts only when
     * sendCaptcha passes it to UserUtil.requestPhoneCaptcha.
     */
    private CountDownTimer captchaCountDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            resendSmsTextView.setEnabled(false);
            resendSmsTextView.setTextColor(getResources().getColor(R.color.colorTipHint));
            resendSmsTextView.setText(String.format(getString(R.string.reget_captcha_s), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            resendSmsTextView.setEnabled(true);
            resendSmsTextView.setTextColor(getResources().getColor(R.color.textColorPrimary));
            resendSmsTextView.setText(getString(R.string.reget_captcha));
        }
    };

    private void refreshConfirmButtonState() {
        // Confirm is enabled only when both the phone and captcha fields hold text.
        confirmButton.setEnabled(!TextUtils.isEmpty(phoneInputView.getInputString()) && !TextUtils.isEmpty(captchaInputView.getInputString()));
    }

    private void contactCustomerService() {
        UserUtil.showCustomerServiceDialog(NewPhoneActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phone);
        initViews();
        SingleManager.getRxBus().toAutoLifecycleObservable(this, CaptchaResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<CaptchaResponse>() {
                    @Override
                    public void onNext(CaptchaResponse captchaResponse) {
                        captchaInputView.getEditText().setText(captchaResponse.getCaptcha());
                        captchaInputView.getEditText().setSelection(captchaInputView.getEditText().length());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks update the views after destruction.
        captchaCountDownTimer.cancel();
    }

    private void onPhoneTextChanged(Editable s) {
        refreshConfirmButtonState();
    }

    // 301 tells the previous page to verify the old phone again
    private void returnToModifyPhone() {
        setResult(301);
        finish();
    }

    private void onConfirmClick(View view) {
        replacePhone();
    }

    private void replacePhone() {
        ReplacePhoneRequestBody replacePhoneRequest = new ReplacePhoneRequestBody();
        replacePhoneRequest.setAreaCode(phoneInputView.getAreaCode());
        replacePhoneRequest.setCaptcha(captchaInputView.getInputString());
        // Only the phone number passes through TextConverter.convert. The area code and captcha
        // are sent as entered.
        replacePhoneRequest.setPhoneNumber(TextConverter.convert(phoneInputView.getInputString()));
        // bindUntilEvent(DESTROY) keeps the request alive until the activity is destroyed. flatMap
        // swaps the replace response for the user-info request on success, or ends the chain
        // empty.
        userLoader.replacePhone(replacePhoneRequest)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(new TipTransformer<>(this))
                .flatMap(baseResponse -> handleReplaceResponse(baseResponse))
                .subscribe(new NetworkErrorHandler<BaseResponse<UserInfoResponse>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfoResponse> response) {
                        if (response.isSuccess()) {
                            // User info is saved only when the reload succeeded. Because
                            // replaceSucceeded was set before the reload, the screen still
                            // finishes with RESULT_OK after a non-success reload.
                            SingleManager.getUserInfo().saveUserInfo(response.getData());
                        }
                        if (replaceSucceeded) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });

    }

    // On success reloads the user info, otherwise shows the error and ends the chain
    private ObservableSource handleReplaceResponse(BaseResponse baseResponse) throws Throwable {
        if (baseResponse.isSuccess()) {
            DialogHelper.showErrorToast(getString(R.string.replace_success));
            // Stores the typed number, unconverted, in the local user info before the aggregated
            // reload returns.
            SingleManager.getUserInfo().setPhoneNumber(phoneInputView.getInputString());
            replaceSucceeded = true;
            return userLoader.getUserInfoAggregation();
        }
        if (baseResponse.getCode() == 300202) {
            DialogHelper.showConfirmDialog(
                    NewPhoneActivity.this,
                    baseResponse.getMsg(),
                    NewPhoneActivity.this::returnToModifyPhone,
                    getString(R.string.retry_verify)
            );
        } else if (baseResponse.getCode() == 300700) {
            DialogHelper.showConfirmDialogWithTitle(
                    NewPhoneActivity.this,
                    getString(R.string.phone_number_has_register_tip),
                    getString(R.string.customer_service),
                    NewPhoneActivity.this::contactCustomerService,
                    getString(R.string.cancel),
                    null
            );
        } else {
            DialogHelper.showErrorToast(baseResponse.getMsg());
        }
        // An empty Observable completes without emitting, so onNext never runs on a failed
        // replacement and the screen stays open.
        return io.reactivex.rxjava3.core.Observable.empty();
    }

    private void initViews() {
        phoneInputView = findViewById(R.id.phone_number_et);
        captchaInputView = findViewById(R.id.captcha_et);
        confirmButton = findViewById(R.id.confirm_btn);
        resendSmsTextView = findViewById(R.id.resend_sms_tv);
        // Prefills the area code from history only when one is stored; otherwise the view keeps
        // its own default.
        String areaCode = UserUtil.getHistoryAreaCode();
        if (!TextUtils.isEmpty(areaCode)) {
            phoneInputView.setAreaCode(areaCode);
        }

        confirmButton.setOnClickListener(this::onConfirmClick);
        phoneInputView.setAfterTextChangeListener(this::onPhoneTextChanged);
        captchaInputView.setAfterTextChangeListener(this::onCaptchaTextChanged);
        resendSmsTextView.setOnClickListener(this::onResendClick);
        findViewById(R.id.service_layout).setOnClickListener(this::onServiceLayoutClick);
    }

    private void onCaptchaTextChanged(Editable s) {
        refreshConfirmButtonState();
    }

    private void onServiceLayoutClick(View view) {
        UserUtil.showCustomerServiceDialog(this);
    }

    private void onResendClick(View v) {
        sendCaptcha();
    }

    private void sendCaptcha() {
        String phone = phoneInputView.getInputString();
        // An empty number only shows a toast. No request is made and the countdown does not start.
        if (TextUtils.isEmpty(phone)) {
            DialogHelper.showErrorToast(getString(R.string.phone_empty));
            return;
        }
        // Sends the area code, typed number, the fixed value 103, the shared countdown and the
        // stored org flag to the captcha request.
        UserUtil.requestPhoneCaptcha(phoneInputView.getAreaCode(), phone, 103, captchaCountDownTimer, this, resendSmsTextView, SingleManager.getUserInfo().isOrg());
    }
}
