/*
 * First registration step: it takes a phone number, pre-filled from the launching intent, and on a
 * throttled tap asks the server whether that number is already registered. A registered number
 * gets a dialog that returns to the caller with result 401 and the typed number and area code. A
 * new number opens CaptchaActivity with a bundle that carries the number forward, together with
 * the third-party id and sign-in source this activity received. When the captcha screen reports
 * RESULT_OK, this screen finishes with the same result, so the chain of screens closes together.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.ValidatePhoneResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CheckUtils;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class RegisterPhoneActivity extends BaseActivity {
    private PhoneInputView phoneInput;
    /**
     * Set on each submit to the raw typed text. That unconverted text goes into the captcha
     * bundle, while only the request itself sends the converted form.
     */
    private String phone;
    private boolean isOrg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOrg = getIntent().getBooleanExtra("key_is_org", false);
        setContentView(R.layout.activity_register_phone);
        initViews();
    }

    private void submitPhone() {
        phone = phoneInput.getInputString();
        UserLoader userLoader = new UserLoader();
        userLoader.validatePhone(phoneInput.getAreaCode(), TextConverter.convert(phone), isOrg)
                .compose(bindToLifecycle()).compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<ValidatePhoneResponse>>() {
                    @Override
                    public void onNext(BaseResponse<ValidatePhoneResponse> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            if (response.getData().isRegistered()) {
                                DialogHelper.showConfirmDialogFull(
                                        RegisterPhoneActivity.this, "",
                                        getString(R.string.phone_number_has_register),
                                        getString(R.string.go_to_login),
                                        this::returnToLogin,
                                        getString(R.string.cancel), null, false);
                            } else {
                                Intent intent = new Intent(
                                        RegisterPhoneActivity.this,
                                        CaptchaActivity.class);
                                Bundle bundle = new Bundle();
                                // The area code is read from the input when the reply arrives, not
                                // when the request was sent.
                                bundle.putString("key_area_code", phoneInput.getAreaCode());
                                bundle.putString("key_phone", phone);
                                // Missing extras pass through as null for the id and -1 for the
                                // source, which matches the default RegisterPasswordActivity uses
                                // when reading the source.
                                bundle.putString("key_thirty_bind_id",
                                        getIntent().getStringExtra("key_thirty_bind_id"));
                                bundle.putInt("key_sign_in_source",
                                        getIntent().getIntExtra("key_sign_in_source", -1));
                                intent.putExtra("key_register_info", bundle);
                                intent.putExtra("key_is_org", isOrg);
                                // Any result other than RESULT_OK leaves this screen open for
                                // another try.
                                startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                                    if (resultCode == RESULT_OK) {
                                        activity.setResult(resultCode);
                                        activity.finish();
                                    }
                                });
                            }
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                        }
                    }

                    // Uses the current input text rather than the stored phone field, and hands
                    // the caller result code 401 with the typed number and area code.
                    private void returnToLogin() {
                        Intent intent = new Intent();
                        intent.putExtra("key_phone", phoneInput.getInputString());
                        intent.putExtra("key_area_code", phoneInput.getAreaCode());
                        setResult(401, intent);
                        finish();
                    }
                });
    }

    private void initViews() {
        Button btn_next = findViewById(R.id.next_btn);
        // throttleFirst ignores taps within 500 ms of an accepted one, so a quick double tap sends
        // a single validation request.
        RxView.clicks(btn_next).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NetworkErrorHandler<Unit>() {
                    @Override
                    public void onNext(Unit aVoid) {
                        submitPhone();
                    }
                });

        phoneInput = findViewById(R.id.phone_number_et);
        // The next button is enabled only while the input has text.
        phoneInput.setAfterTextChangeListener(s -> btn_next.setEnabled(!CheckUtils.isTextEmpty(s)));

        String areaCode = getIntent().getStringExtra("key_area_code");
        if (!TextUtils.isEmpty(areaCode)) {
            phoneInput.setAreaCode(areaCode);
        }
        // A missing key_phone extra leaves the field empty; the cursor is then moved to the end of
        // whatever text was set.
        phoneInput.getEditText().setText(getIntent().getStringExtra("key_phone"));
        phoneInput.getEditText().setSelection(phoneInput.getInputString().length());
    }
}
