/*
 * Lets a logged-in user change the login password through three inputs, a submit button enabled
 * only while all three are filled, and a forgot-password link. Submitting checks that the two new
 * entries match, sends the old and new passwords through UserLoader, and on success clears the
 * stored user and asks whether to log in again or cancel. Returning from the reset or login
 * screens with RESULT_OK or RESULT_CODE_CANCEL passes that code up and finishes. The inputs are
 * wiped when the screen starts again after more than two minutes stopped.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fentalor.stock.R;
import com.fentalor.stock.module.user.org.OrgLoginActivity;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.UpdateLoginPwdRequestBody;
import com.yx.basic.model.http.engine.base.BaseResponse;

import com.trello.rxlifecycle4.android.ActivityEvent;

/**
 * 修改登录密码
 */

public class ModifyLoginPasswordActivity extends BaseActivity implements AuthInputView.TextChangedListener {

    private AuthInputView oldPasswordInput;
    private AuthInputView newPasswordInput1;
    private AuthInputView newPasswordInput2;
    private Button submitButton;
    /**
     * Starts at 0, so on the first onStart the elapsed time is far above the limit and the inputs
     * are cleared.
     */
    private long lastStopTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_password);
        bindViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 120000 ms is two minutes: stopped at 10:00:00 and started again at 10:02:01, all three
        // inputs are cleared; started at 10:01:30, they are kept.
        if (System.currentTimeMillis() - lastStopTime > 120000L) {
            oldPasswordInput.getEditText().setText("");
            newPasswordInput1.getEditText().setText("");
            newPasswordInput2.getEditText().setText("");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        lastStopTime = System.currentTimeMillis();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        oldPasswordInput = findViewById(R.id.old_password_edit);
        newPasswordInput1 = findViewById(R.id.new_password_edit1);
        newPasswordInput2 = findViewById(R.id.new_password_edit2);
        submitButton = findViewById(R.id.submit_btn);

        oldPasswordInput.setAfterTextChangeListener(this);
        newPasswordInput1.setAfterTextChangeListener(this);
        newPasswordInput2.setAfterTextChangeListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enabled only when all three inputs are non-empty; e.g. with the old password and one new
        // entry filled, the button stays disabled.
        boolean isEnable = (!(TextUtils.isEmpty(oldPasswordInput.getInputString())
                || TextUtils.isEmpty(newPasswordInput1.getInputString()) || TextUtils.isEmpty(newPasswordInput2.getInputString())));

        if (isEnable) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    public void onClick(View view) {

        // Handles the submit button and the forgot-password link by view id; any other view is
        // ignored.
        switch (view.getId()) {
            case R.id.submit_btn: {
                //提交修改
                submitNewPassword();
                break;
            }

            //忘记密码
            case R.id.forget_password_tv: {
                Intent intent = new Intent(this, ResetPasswordPhoneActivity.class);
                // Passes the stored area code, encrypted phone number and org flag to the reset
                // flow.
                intent.putExtra("key_area_code", SingleManager.getUserInfo().getAreaCode());
                intent.putExtra("key_phone", SingleManager.getUserInfo().getEncryptPhoneNumber());
                intent.putExtra("key_is_org", SingleManager.getUserInfo().isOrg());
                startActivityForResult(intent, this::onResetPwdResult);

                break;
            }
            default:
                break;
        }
    }

    private void onResetPwdResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        // On RESULT_OK or RESULT_CODE_CANCEL from the reset flow, this screen hands the same code
        // to its caller and finishes; any other result leaves it open.
        if (resultCode == BaseActivity.RESULT_OK || resultCode == BaseActivity.RESULT_CODE_CANCEL) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    private void submitNewPassword() {
        UserLoader userLoader = new UserLoader();
        UpdateLoginPwdRequestBody updateLoginPwdRequestBody = new UpdateLoginPwdRequestBody();
        String oldPassword = oldPasswordInput.getInputString();
        String newPwd1 = newPasswordInput1.getInputString();
        String newPwd2 = newPasswordInput2.getInputString();
        // The raw new entries are compared before conversion; on a mismatch a toast is shown and
        // no request is sent.
        if (!newPwd1.equals(newPwd2)) {
            DialogHelper.showErrorToast(getString(R.string.twise_password_no_match));
            return;
        }

        // Both the old and new passwords go through TextConverter.convert before being placed in
        // the request body.
        updateLoginPwdRequestBody.setOldPassword(TextConverter.convert(oldPassword));
        updateLoginPwdRequestBody.setPassword(TextConverter.convert(newPwd1));


        userLoader.updateLoginPwd(updateLoginPwdRequestBody)
                .compose(this.bindUntilEvent(ActivityEvent.STOP))
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    // Holds the org flag read just before clearUserInfo, so goToLogin can pick the
                    // login screen for the account that was logged in.
                    private boolean wasOrg;

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            wasOrg = SingleManager.getUserInfo().isOrg();
                            SingleManager.getUserInfo().clearUserInfo();
                            //重新登录
                            DialogHelper.showConfirmDialogFull(ModifyLoginPasswordActivity.this,
                                    "",
                                    getString(R.string.modify_login_password_success),
                                    ModifyLoginPasswordActivity.this.getString(R.string.re_login),
                                    this::goToLogin,
                                    ModifyLoginPasswordActivity.this.getString(R.string.cancel),
                                    this::finishWithResult, false);
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                        }
                    }

                    // Org accounts go to OrgLoginActivity, others to LoginActivity; a RESULT_OK or
                    // RESULT_CODE_CANCEL from that screen is passed up and this screen finishes.
                    private void goToLogin() {
                        boolean isOrg = wasOrg;
                        Class<?> targetClazz = isOrg ? OrgLoginActivity.class : LoginActivity.class;
                        Intent intent = new Intent(ModifyLoginPasswordActivity.this, targetClazz);
                        startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                            if (resultCode == RESULT_OK || resultCode == RESULT_CODE_CANCEL) {
                                activity.setResult(resultCode);
                                activity.finish();
                            }
                        });
                    }

                    private void finishWithResult() {
                        // Cancelling the re-login dialog finishes with RESULT_CODE_CANCEL, after
                        // the user info has already been cleared.
                        setResult(RESULT_CODE_CANCEL);
                        finish();
                    }
                });
    }
}
