/*
 * First step of the password reset: it takes a phone number, which may arrive masked with '*'
 * characters, and on a throttled tap asks the server whether that number is registered. A masked
 * value stands for the logged-in user's stored number. It is replaced by that number before the
 * request and in the bundle passed on. A registered number opens CaptchaActivity with service type
 * 1. An unregistered number or code 300708 shows a toast to logged-in users; anyone else gets a
 * dialog that opens CaptchaActivity with service type 3. A captcha screen that returns RESULT_OK
 * makes this screen finish with the same result, and a separate link leads to customer service.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.views.SimpleTextWatcher;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.ValidatePhoneResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ResetPasswordPhoneActivity extends BaseActivity {

    private PhoneInputView phoneInput;
    /**
     * True while the field still shows the masked number from the intent; the first edit clears
     * both the flag and the text.
     */
    private boolean maskedPhone;
    /**
     * Holds the intent's number until the first submit, then the raw typed text, masked or not.
     */
    private String phone;
    private boolean isOrg; //true机构用户 ， false 个人
    private UserLoader userLoader = new UserLoader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_phone);
        phone = getIntent().getStringExtra("key_phone");
        isOrg = getIntent().getBooleanExtra("key_is_org", false);
        initViews();
    }

    private void goToCaptcha() {
        Intent intent = new Intent(this, CaptchaActivity.class);
        intent.putExtra("key_service_type", 3);
        intent.putExtra("key_area_code", phoneInput.getAreaCode());
        intent.putExtra("key_phone", phoneInput.getInputString());
        intent.putExtra("key_is_org", isOrg);
        // Only RESULT_OK is forwarded; any other result keeps this screen for another attempt.
        startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                activity.setResult(resultCode);
                activity.finish();
            }
        });
    }

    private void onPhoneNoUseClick(View view) {
        // The customer-service button runs openCustomerService; the cancel button has no action.
        DialogHelper.showConfirmDialogWithTitle(this, getString(R.string.if_phone_no_use),
                getString(R.string.customer_service), this::openCustomerService, getString(R.string.cancel), null);
    }

    private void initViews() {
        phoneInput = findViewById(R.id.phone_number_et);
        Button btnNext = findViewById(R.id.next_btn);

        String areaCode = getIntent().getStringExtra("key_area_code");
        if (!TextUtils.isEmpty(areaCode)) {
            phoneInput.setAreaCode(areaCode);
        }
        phoneInput.setAfterTextChangeListener(s -> {
            // Next is enabled only while the field has text.
            btnNext.setEnabled(!TextUtils.isEmpty(s));
        });

        // a masked number is shown as text until the user starts editing it
        if (!TextUtils.isEmpty(phone) && phone.contains("*")) {
            maskedPhone = true;
            // The masked text is shown with the plain text input type; the phone type is restored
            // once the field is cleared.
            phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        }
        phoneInput.getEditText().setText(phone);
        // Moves the cursor to the end of the set text, or to 0 when no number was passed.
        phoneInput.getEditText().setSelection(phoneInput.getInputString().length());
        phoneInput.getEditText().addTextChangedListener(new SimpleTextWatcher(){
            // The flag is cleared before setText(null) because clearing the text fires this
            // watcher again; with the flag already false, that nested call does nothing. Example:
            // while the field shows a masked number, the first keystroke empties it and switches
            // the input type to phone.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                if (maskedPhone) {
                    maskedPhone = false;
                    phoneInput.getEditText().setText(null);
                    phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
                }
            }
        });

        // throttleFirst ignores taps within 500 ms of an accepted one, so a single validation
        // request is sent per quick double tap.
        RxView.clicks(btnNext).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        validatePhoneNumber();
                    }
                });

        findViewById(R.id.phone_no_use).setOnClickListener(this::onPhoneNoUseClick);
    }

    private void openCustomerService() {
        UserUtil.showCustomerServiceDialog(this);
    }

    /**
     * A masked entry contains '*', so both the request and the captcha bundle use the logged-in
     * user's stored number instead; an unmasked entry is sent as typed, after conversion.
     */
    private void validatePhoneNumber() {
        String input = phoneInput.getInputString();
        phone = input;
        // a masked number stands for the logged-in user's own number
        if (input.contains("*")) {
            input = SingleManager.getUserInfo().getPhoneNumber();
        }
        // Copied into a final local so the inner observer can pass the resolved number to the
        // captcha screen.
        final String phoneNumber = input;
        userLoader.validatePhone(phoneInput.getAreaCode(), TextConverter.convert(input), isOrg)
                .compose(bindToLifecycle()).compose(new com.yx.basic.common.rx.TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<ValidatePhoneResponse>>() {
                    @Override
                    public void onNext(BaseResponse<ValidatePhoneResponse> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            if (response.getData().isRegistered()) {
                                Intent intent = new Intent(ResetPasswordPhoneActivity.this, CaptchaActivity.class);
                                // Service type 1 is used only for registered numbers; the
                                // unregistered and 300708 paths use type 3 through goToRegister
                                // and goToCaptcha.
                                intent.putExtra("key_service_type", 1);
                                Bundle bundle = new Bundle();
                                bundle.putString("key_phone", phoneNumber);
                                bundle.putString("key_area_code", phoneInput.getAreaCode());
                                intent.putExtra("key_register_info", bundle);
                                // The reset type is put on the intent itself, next to the bundle
                                // rather than inside it.
                                intent.putExtra("KEY_ORG_RESET_PWD_TYPE", 1);//机构用户重置登录密码，1代表手机号
                                intent.putExtra("key_is_org", isOrg);
                                startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                                    if (resultCode == RESULT_OK) {
                                        activity.setResult(resultCode);
                                        activity.finish();
                                    }
                                });
                            } else {
                                // A logged-in user only gets a toast; the offer to register
                                // appears only when nobody is logged in.
                                if (SingleManager.getUserInfo().isLogin()) {
                                    DialogHelper.showErrorToast(getString(R.string.phone_no_registered));
                                } else {
                                    DialogHelper.showConfirmDialogWithTitle(ResetPasswordPhoneActivity.this,
                                            getString(R.string.phone_number_no_register), getString(R.string.go_to_register),
                                            this::goToRegister, getString(R.string.cancel), null);
                                }
                            }
                        } else if (response.getCode() == 300708) {
                            if (SingleManager.getUserInfo().isLogin()) {
                                DialogHelper.showErrorToast(getString(R.string.captcha_login_to_activate));
                            } else {
                                DialogHelper.showConfirmDialogFull(ResetPasswordPhoneActivity.this,
                                        getString(R.string.warm_prompt),
                                        getString(R.string.captcha_login_to_activate),
                                        getString(R.string.to_activate),
                                        this::goToActivate,
                                        getString(R.string.cancel),
                                        null, false);
                            }
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                        }
                    }

                    private void goToActivate() {
                        goToCaptcha();
                    }

                    // Builds the same intent as goToCaptcha, taking the number from the current
                    // input text.
                    private void goToRegister() {
                        Intent intent = new Intent(ResetPasswordPhoneActivity.this, CaptchaActivity.class);
                        intent.putExtra("key_service_type", 3);
                        intent.putExtra("key_area_code", phoneInput.getAreaCode());
                        intent.putExtra("key_phone", phoneInput.getInputString());
                        intent.putExtra("key_is_org", isOrg);
                        startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                            if (resultCode == RESULT_OK) {
                                activity.setResult(resultCode);
                                activity.finish();
                            }
                        });
                    }
                });
    }
}
