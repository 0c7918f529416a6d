/*
 * Last step of the password reset: it checks a new password as it is typed, using the same length
 * and character-group rules as registration. The set button sends the password with the captcha,
 * area code and phone from the intent's bundle. On success the stored user info is cleared, the
 * area code is remembered, and a dialog offers to log in again or cancel; code 300305 is returned
 * to the caller and closes the screen. onStop records the time, and onStart clears the password
 * field when more than INTERVAL_TIME has passed since then.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.user.org.OrgLoginActivity;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.ResetLoginPwdRequestBody;
import com.yx.basic.model.http.engine.base.BaseResponse;

public class ResetPasswordPasswordActivity extends BaseActivity {
    private AuthInputView passwordInput;
    /**
     * Filled from the key_register_info bundle in onCreate; without that bundle they stay null.
     */
    private String captcha, areaCode, phone,email;
    private TextView tipText;
    private UserLoader userLoader = new UserLoader();
    /**
     * Starts at 0, so on the first onStart the elapsed time equals the whole clock value and the
     * still-empty field is always cleared.
     */
    private long lastStopTime;
    private boolean isOrg = false;
    private int resetType;

    /**
     * 间隔时间大于两分钟需要清空密码输入
     **/
    private static final long INTERVAL_TIME = 1000 * 60 * 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_password);
        isOrg = getIntent().getBooleanExtra("key_is_org", false);
        Bundle bundle = getIntent().getBundleExtra("key_register_info");
        if (bundle != null) {
            captcha = bundle.getString("key_captcha");
            areaCode = bundle.getString("key_area_code");
            phone = bundle.getString("key_phone");
            email = bundle.getString("key_email");
            resetType = bundle.getInt("KEY_ORG_RESET_PWD_TYPE", 1);//机构用户重置登录密码，1代表手机号
        }
        initViews();
    }

    private void initViews() {
        passwordInput = findViewById(R.id.password_et);
        Button setBtn = findViewById(R.id.set_btn);
        tipText = findViewById(R.id.regular_tip_tv);

        // A password under 8 characters shows the length tip. Otherwise the pattern rejects
        // passwords of a single kind: "abcdefgh" gets the group tip, while "Abcdefgh" passes and
        // enables the set button.
        passwordInput.setAfterTextChangeListener(s -> {
            String password = passwordInput.getInputString();
            if (password.length() < 8) {
                tipText.setText(R.string.password_regular_length);
                tipText.setVisibility(View.VISIBLE);
                setBtn.setEnabled(false);
            } else if (!password.matches("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^(0-9a-zA-Z)]|[\\\\(\\\\)])+$)([^(0-9a-zA-Z)]|[\\\\(\\\\)]|[a-z]|[A-Z]|[0-9]){6,}$")) {
                tipText.setText(R.string.password_regular_group);
                tipText.setVisibility(View.VISIBLE);
                setBtn.setEnabled(false);
            } else {
                tipText.setVisibility(View.INVISIBLE);
                setBtn.setEnabled(true);
            }
        });

        setBtn.setOnClickListener(this::onSetClick);
    }

    private void onSetClick(View view) {
        submitReset();
    }

    private void submitReset() {
        String password = passwordInput.getInputString();
        ResetLoginPwdRequestBody body = new ResetLoginPwdRequestBody();
        body.setAreaCode(areaCode);
        body.setPhoneCaptcha(captcha);
        body.setPhoneNumber(TextConverter.convert(phone));
        body.setPassword(TextConverter.convert(password));
        // User type 1 marks an organisation account and 0 a personal one; the phone and password
        // are converted, the area code and captcha are not.
        body.setUserType(isOrg ? 1 : 0);
        userLoader.resetLoginPwd(body)
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.isSuccess()) {
                            // Clearing the stored user info drops any saved session, so the user
                            // has to log in again with the new password.
                            SingleManager.getUserInfo().clearUserInfo();
                            SettingsCache.getSettings().putString("key_user_history_area_code", areaCode);
                            DialogHelper.showConfirmDialogFull(ResetPasswordPasswordActivity.this, "",
                                    getString(R.string.reset_login_password_success),
                                    getString(R.string.re_login), this::goToLogin,
                                    getString(R.string.cancel), this::closeAfterCancel,
                                    false);
                        } else if (response.getCode() == 300305) {
                            DialogHelper.showErrorToast(response.getMsg());
                            setResult(300305);
                            finish();
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                        }
                    }

                    private void goToLogin() {
                        Intent intent;
                        if (isOrg) {
                            intent = new Intent(ResetPasswordPasswordActivity.this, OrgLoginActivity.class);
                        } else {
                            intent = new Intent(ResetPasswordPasswordActivity.this, LoginActivity.class);
                        }
                        // Unlike the other flows, the login screen's result is forwarded
                        // unconditionally, so this screen closes whatever the login outcome.
                        startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                            activity.setResult(resultCode);
                            activity.finish();
                        });
                    }

                    private void closeAfterCancel() {
                        // Cancel still closes the screen, returning RESULT_CODE_CANCEL so the
                        // caller can tell it apart from a login result.
                        setResult(RESULT_CODE_CANCEL);
                        finish();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // passwordInput exists by now because onCreate runs before onStart. Example: coming back
        // 121 s after onStop gives 121000 ms, above 120000, so the field is emptied; after 119 s
        // the text is kept.
        if (System.currentTimeMillis() - lastStopTime > INTERVAL_TIME) {
            passwordInput.getEditText().setText("");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recorded after every stop, so the next onStart measures the time spent in the
        // background.
        lastStopTime = System.currentTimeMillis();
    }
}
