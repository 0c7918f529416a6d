/*
 * First step of binding a phone number: the user enters an area code and number, and
 * UserLoader.validatePhone asks the server whether that number is already registered. A registered
 * number brings up a dialog that can open customer service. An unregistered one opens
 * BindPhonePwdActivity with request code 100. When that screen returns RESULT_OK, this one also
 * sets RESULT_OK and finishes, passing the success to its own caller. The "key_is_org" flag is
 * read once and passed to both steps.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fentalor.stock.R;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.PhoneInputView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.ValidatePhoneResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

public class BindPhoneActivity extends BaseActivity {

    private PhoneInputView phoneInput;
    private Button nextButton;

    private String inputPhone;
    private boolean isOrg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Defaults to false when the caller sets no "key_is_org" extra.
        isOrg = getIntent().getBooleanExtra("key_is_org", false);
        initViews();
    }

    private void initViews() {
        phoneInput = findViewById(R.id.phone_et);
        nextButton = findViewById(R.id.next_btn);

        // Pre-fills the area code from history only when one is stored; otherwise the input keeps
        // its own default.
        String tempAreaCode = UserUtil.getHistoryAreaCode();
        if (!TextUtils.isEmpty(tempAreaCode)) {
            phoneInput.setAreaCode(tempAreaCode);
        }

        phoneInput.setAfterTextChangeListener(this::onPhoneTextChanged);

        nextButton.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View v) {
        checkPhoneRegistered();
    }

    private void checkPhoneRegistered() {
        // The number is kept in a field so the response handler passes on the number that was
        // checked. The area code is read from the input again when the next screen opens.
        inputPhone = phoneInput.getInputString();
        // The number goes through TextConverter.convert before sending; bindUntilEvent(STOP) drops
        // the response if the activity stops first.
        new UserLoader().validatePhone(phoneInput.getAreaCode(),
                TextConverter.convert(inputPhone), isOrg)
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<ValidatePhoneResponse>>() {
                    @Override
                    public void onNext(BaseResponse<ValidatePhoneResponse> response) {
                        super.onNext(response);
                        // A failed response shows the server's message; only a successful one
                        // looks at the registered flag.
                        if (response.isSuccess()) {
                            if (response.getData().isRegistered()) {
                                DialogHelper.showConfirmDialogWithTitle(BindPhoneActivity.this,
                                        getString(R.string.phone_number_has_register_tip),
                                        getString(R.string.customer_service),
                                        () -> openCustomerService(), getString(R.string.cancel), null);
                            } else {
                                // Request code 100 must match the check in onActivityResult, or
                                // success from the next screen would not close this one.
                                BindPhonePwdActivity.startActivity2(BindPhoneActivity.this,
                                        phoneInput.getAreaCode(), inputPhone, 100, isOrg);
                            }
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                        }
                    }

                    private void openCustomerService() {
                        UserUtil.showCustomerServiceDialog(BindPhoneActivity.this);
                    }
                });
    }

    private void onPhoneTextChanged(Editable text) {
        // Next is enabled only while the phone input has text.
        nextButton.setEnabled(!TextUtils.isEmpty(text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result is ignored, so backing out of the password screen
        // leaves this one open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
