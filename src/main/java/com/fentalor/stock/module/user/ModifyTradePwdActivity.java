/*
 * Runs a three-step trade-password change through one GridPasswordView, with the step field
 * choosing where each finished entry goes. In step 0 the entry is stored as the old password and
 * checked by the server, and only a code 0 response advances to step 1. Step 1 stores the new
 * password and moves to step 2, and step 2 stores the confirmation and submits. A mismatch or a
 * failed update returns to step 1 with the old password kept. On success the biometric lock switch
 * is turned off, RESULT_OK is set and the screen finishes. Back actions ask for confirmation, and
 * the forgot-password paths finish this screen when TradePwdIdentifyActivity returns RESULT_OK.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.yx.basic.model.http.api.user.request.UpdateTradePwdRequestBody;
import com.yx.basic.model.http.api.user.response.IdentifyTypeResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

public class ModifyTradePwdActivity extends BaseActivity {

    private static final int STEP_VERIFY_OLD = 0;
    private static final int STEP_INPUT_NEW = 1;
    private static final int STEP_CONFIRM_NEW = 2;

    private GridPasswordView gridPasswordView;
    private TextView forgetPasswordTextView;
    private TextView stepTextView;

    private String oldTradePwd;
    private String newTradePwd;
    private String confirmTradePwd;

    /**
     * Holds STEP_VERIFY_OLD, STEP_INPUT_NEW or STEP_CONFIRM_NEW. It starts at 0, which is
     * STEP_VERIFY_OLD.
     */
    private int step;

    private UserLoader userLoader = new UserLoader();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyTradePwdActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_trade_pwd);
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Each time the window regains focus, clearPasswordInput runs after a 200 ms delay.
            // Despite its name, that method only shows the keyboard.
            gridPasswordView.postDelayed(this::clearPasswordInput, 200);
        }
    }

    private void initViews() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        stepTextView = findViewById(R.id.step_tv);
        gridPasswordView = findViewById(R.id.grid_password_view);
        forgetPasswordTextView = findViewById(R.id.forget_password_tv);
        titleBar.getLeftView().setOnClickListener(this::onBackClick);
        forgetPasswordTextView.setOnClickListener(this::onForgetPasswordClick);
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onPasswordChanged(String passWord) {

            }

            @Override
            public void onInputFinished(String passWord) {
                // In step 0 the step is not changed here. The server check is asynchronous, so the
                // updateStepUi call below still shows the verify-old text until the response moves
                // the step.
                if (step == STEP_VERIFY_OLD) {
                    oldTradePwd = passWord;
                    verifyOldTradePwd();
                } else if (step == STEP_INPUT_NEW) {
                    newTradePwd = passWord;
                    step = STEP_CONFIRM_NEW;
                    // Clears the grid so the same view can take the confirmation entry. The
                    // updateStepUi call below then switches the label to the confirm text.
                    gridPasswordView.clearInput();
                } else if (step == STEP_CONFIRM_NEW) {
                    confirmTradePwd = passWord;
                    submitNewTradePwd();
                }
                updateStepUi();
            }
        });
    }

    private void onForgetPasswordClick(View view) {
        // Fetches the identify type first and passes it to TradePwdIdentifyActivity as
        // "key_identify_type". A non-success response only shows its message.
        userLoader.getIdentifyType()
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<IdentifyTypeResponse>>() {
                    @Override
                    public void onNext(BaseResponse<IdentifyTypeResponse> response) {
                        if (response.isSuccess()) {
                            Intent intent = new Intent(ModifyTradePwdActivity.this, TradePwdIdentifyActivity.class);
                            intent.putExtra("key_identify_type", response.getData().getIdentifyType());
                            startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
                                if (resultCode == Activity.RESULT_OK) {
                                    activity.setResult(resultCode);
                                    activity.finish();
                                }

                            });
                        } else {
                            DialogHelper.showErrorToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Title-bar back asks for confirmation. "Yes" finishes without setting a result.
     */
    private void onBackClick(View view) {
        DialogHelper.showConfirmDialogWithTitle(
                ModifyTradePwdActivity.this,
                getString(R.string.give_up_modify_trade_password),
                getString(R.string.yes),
                ModifyTradePwdActivity.this::finish,
                getString(R.string.no),
                null
        );
    }

    /**
     * The forgot-password link is visible only in the verify-old step. In the two later steps it
     * is INVISIBLE, so it keeps its layout space.
     */
    private void updateStepUi() {
        if (step == STEP_VERIFY_OLD) {
            stepTextView.setText(R.string.verify_old_trade_password);
            forgetPasswordTextView.setVisibility(View.VISIBLE);
        } else if (step == STEP_INPUT_NEW) {
            stepTextView.setText(R.string.new_trade_password);
            forgetPasswordTextView.setVisibility(View.INVISIBLE);
        } else if (step == STEP_CONFIRM_NEW) {
            stepTextView.setText(R.string.confirm_new_trade_password);
            forgetPasswordTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the converted old password for checking. On a network error the grid is cleared so the
     * user can retype.
     */
    private void verifyOldTradePwd() {
        userLoader.checkTradePwd2FA(TextConverter.convert(oldTradePwd))
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        gridPasswordView.clearInput();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> stringBaseResponse) {
                        super.onNext(stringBaseResponse);
                        switch (stringBaseResponse.getCode()) {
                            case 0: {
                                // Only code 0 advances. The clearInput after the switch then
                                // leaves the new-password step starting empty.
                                step = STEP_INPUT_NEW;
                                updateStepUi();
                                break;
                            }
                            case 301003: {
                                // Offers either find password or input again. The second option
                                // only clears the grid.
                                DialogHelper.showConfirmDialogWithTitle(
                                        ModifyTradePwdActivity.this,
                                        stringBaseResponse.getMsg(),
                                        getString(R.string.find_password),
                                        this::startIdentifyOnRetry,
                                        getString(R.string.trade_pwd_input_again),
                                        this::clearInputFromDialog
                                );
                                break;
                            }
                            case 600006: {
                                // The same choice as above, with a close button that also clears
                                // the grid.
                                DialogHelper.showConfirmDialogWithTitle(
                                        ModifyTradePwdActivity.this,
                                        stringBaseResponse.getMsg(),
                                        getString(R.string.find_password),
                                        this::startIdentifyFromDialog,
                                        getString(R.string.close),
                                        this::clearInputOnClose
                                );
                                break;
                            }
                            default: {
                                DialogHelper.showErrorToast(stringBaseResponse.getMsg());
                                break;
                            }
                        }
                        // Runs after every response code, so each attempt starts from an empty
                        // grid.
                        gridPasswordView.clearInput();
                    }

                    private void clearInputOnClose() {
                        gridPasswordView.clearInput();
                    }

                    private void startIdentifyFromDialog() {
                        startIdentifyVerification();
                    }

                    private void clearInputFromDialog() {
                        gridPasswordView.clearInput();
                    }

                    private void startIdentifyOnRetry() {
                        startIdentifyVerification();
                    }
                });
    }

    /**
     * Opens TradePwdIdentifyActivity without the "key_identify_type" extra that
     * onForgetPasswordClick sends. A RESULT_OK from it is forwarded and this screen finishes.
     */
    private void startIdentifyVerification() {
        startActivityForResult(new Intent(ModifyTradePwdActivity.this, TradePwdIdentifyActivity.class), (activity, requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                activity.setResult(resultCode);
                activity.finish();
            }
        });
    }

    private void submitNewTradePwd() {
        // TextUtils.equals also treats two nulls as equal. On a mismatch nothing is sent, and the
        // dialog button calls resetToOldPwdStep.
        if (!TextUtils.equals(newTradePwd, confirmTradePwd)) {
            DialogHelper.showConfirmDialog(
                    ModifyTradePwdActivity.this,
                    getString(R.string.twise_password_no_match),
                    this::resetToOldPwdStep,
                    getString(R.string.trade_pwd_input_again)
            );
            return;
        }
        UpdateTradePwdRequestBody requestBody = new UpdateTradePwdRequestBody();
        // Only the old and new passwords are sent, each converted. The confirmation is compared
        // locally and never sent.
        requestBody.setTraderPwd(TextConverter.convert(oldTradePwd));
        requestBody.setNewTraderPwd(TextConverter.convert(newTradePwd));
        userLoader.updateTradePwd2FA(requestBody)
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Goes back to the new-password step with the old password still stored.
                        // The user re-enters only the new password and its confirmation.
                        step = STEP_INPUT_NEW;
                        gridPasswordView.clearInput();
                        updateStepUi();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.isSuccess()) {
                            // Turns the biometric lock switch off after the trade password has
                            // changed.
                            SecureManager.INSTANCE.saveBiometricLockSwitch(false);
                            DialogHelper.showToastRes(R.string.modify_success);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            DialogHelper.showErrorToast(baseResponse.getMsg());
                            step = STEP_INPUT_NEW;
                            gridPasswordView.clearInput();
                            updateStepUi();
                        }
                    }
                });
    }

    /**
     * Despite its name, this sets STEP_INPUT_NEW and not STEP_VERIFY_OLD, so the verified old
     * password is reused.
     */
    private void resetToOldPwdStep() {
        step = STEP_INPUT_NEW;
        gridPasswordView.clearInput();
        updateStepUi();
    }

    private void clearPasswordInput() {
        gridPasswordView.showKeyboard();
    }

    @Override
    public void onBackPressed() {
        // The system back key asks the same question as the title bar. "Yes" runs the default back
        // behaviour through superOnBackPressed.
        DialogHelper.showConfirmDialogWithTitle(
                ModifyTradePwdActivity.this,
                getString(R.string.give_up_modify_trade_password),
                getString(R.string.yes),
                this::superOnBackPressed,
                getString(R.string.no),
                null
        );
    }

    /**
     * Wraps super.onBackPressed so the dialog callback can invoke it.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
