/*
 * Lets the user choose a new trade password by typing it twice on a grid keypad, then sends it
 * along with the phone captcha passed in the launching intent. A step counter (1 for the first
 * entry, 2 for the confirmation) drives both the keypad listener and the prompt text.
 * submitResetTradePwd compares the two entries and either restarts at step 1 or calls the server.
 * On success it turns off the biometric lock switch, returns RESULT_OK and closes; on a failed
 * response or an error it goes back to step 1, so both entries are typed again.
 */
package com.fentalor.stock.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.common.secure.SecureManager;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.GridPasswordView;
import com.fentalor.stock.views.TitleBar;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.ResetTradePwdRequestBody;
import com.yx.basic.model.http.engine.base.BaseResponse;

public class ResetTradePwdActivity extends BaseActivity {

    private TextView stepTextView;
    private GridPasswordView passwordView;
    private String firstPassword;
    private String confirmPassword;
    /**
     * Current entry stage: 1 while typing the new password, 2 while confirming it; every reset
     * path puts it back to 1.
     */
    private int step = 1;
    private UserLoader userLoader = new UserLoader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_trade_pwd);
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Posting runs the call on a later pass of the main thread rather than inside the
            // focus callback itself.
            passwordView.post(this::clearPasswordView);
        }
    }

    private void initViews() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        stepTextView = findViewById(R.id.step_tv);
        passwordView = findViewById(R.id.grid_password_view);

        titleBar.getLeftView().setOnClickListener(this::showGiveUpDialog);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinished(String password) {
                // Step 1 stores the entry and clears the grid for the confirmation; step 2 stores
                // the confirmation and submits. The prompt is refreshed afterwards, so after step
                // 1 it shows the confirm text.
                if (step == 1) {
                    firstPassword = password;
                    step = 2;
                    passwordView.clearInput();
                } else if (step == 2) {
                    confirmPassword = password;
                    submitResetTradePwd();
                }
                updateStepText();
            }

            @Override
            public void onPasswordChanged(String password) {

            }
        });
    }

    /**
     * Called from the mismatch dialog; it returns to step 1 with an empty grid and leaves
     * firstPassword as it is until the next entry overwrites it.
     */
    private void restartInput() {
        step = 1;
        passwordView.clearInput();
        updateStepText();
    }

    private void exitWithoutConfirm() {
        // Calls the base back handling directly, skipping this class's override so the confirm
        // dialog is not shown a second time.
        super.onBackPressed();
    }

    private void updateStepText() {
        if (step == 1) {
            stepTextView.setText(R.string.new_trade_password);
        } else if (step == 2) {
            stepTextView.setText(R.string.confirm_new_trade_password);
        }
    }

    /**
     * Only shows the grid's keyboard; no input is cleared here.
     */
    private void clearPasswordView() {
        passwordView.showKeyboard();
    }

    @Override
    public void onBackPressed() {
        // The back key asks first and leaves only on "yes", through exitWithoutConfirm; "no" has
        // no action attached.
        DialogHelper.showConfirmDialogWithTitle(this, getString(R.string.give_up_reset_trade_password),
                getString(R.string.yes), this::exitWithoutConfirm, getString(R.string.no), null);
    }

    private void showGiveUpDialog(View v) {
        // The title-bar button asks the same question but calls finish directly on "yes".
        DialogHelper.showConfirmDialogWithTitle(this, getString(R.string.give_up_reset_trade_password),
                getString(R.string.yes), this::finish, getString(R.string.no), null);
    }

    private void submitResetTradePwd() {
        // Both values are set by the time step 2 submits. A mismatch shows a dialog whose button
        // restarts input at step 1, and no request is made.
        if (!TextUtils.equals(firstPassword, confirmPassword)) {
            DialogHelper.showConfirmDialog(this, getString(R.string.twise_password_no_match),
                    this::restartInput, getString(R.string.trade_pwd_input_again));
            return;
        }
        ResetTradePwdRequestBody resetTradePwdRequestBody = new ResetTradePwdRequestBody();
        // Only the first entry is sent, after TextConverter.convert; the captcha comes from an
        // intent extra and is null if the launcher did not set it.
        resetTradePwdRequestBody.setNewTraderPwd(TextConverter.convert(firstPassword));
        resetTradePwdRequestBody.setPhoneCaptcha(getIntent().getStringExtra("key_phone_captcha"));
        userLoader.resetTradePwd(resetTradePwdRequestBody).compose(bindToLifecycle())
                .compose(new TipTransformer<>(this)).subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            // Setting a new trade password turns off the stored biometric lock
                            // switch before success is reported.
                            SecureManager.INSTANCE.saveBiometricLockSwitch(false);
                            DialogHelper.showToastRes(R.string.reset_trade_pwd_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // For response code 300202 the server message is shown with a
                            // retry-verify button that finishes with result code 301 instead of
                            // resetting input; any other failure shows the message and restarts at
                            // step 1.
                            if (response.getCode() == 300202) {
                                DialogHelper.showConfirmDialog(ResetTradePwdActivity.this, response.getMsg(), this::finishWithSuccess,
                                        getString(R.string.retry_verify));
                            } else {
                                DialogHelper.showErrorToast(response.getMsg());
                                step = 1;
                                passwordView.clearInput();
                                updateStepText();
                            }
                        }
                    }

                    private void finishWithSuccess() {
                        setResult(301);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the base handler deals with the error, the user restarts entry at
                        // step 1.
                        super.onError(throwable);
                        step = 1;
                        passwordView.clearInput();
                        updateStepText();
                    }
                });
    }
}
