/*
 * Lets a user create a trade password by typing it twice on a grid keypad and sending it through
 * setTradePwd2FA. An isFirstInput flag switches the keypad listener between the first entry and
 * the confirmation, and the two entries are compared before any request is made. A match is
 * submitted; on success the shared user info is marked as having a trade password and RESULT_OK is
 * returned. A mismatch, a failed response or an error puts the screen back to the first entry with
 * an empty grid.
 */
package com.fentalor.stock.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.GridPasswordView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.SetTradePwdRequestBody;
import com.yx.basic.model.http.engine.base.BaseResponse;

public class SetTradePwdActivity extends BaseActivity {

    private UserLoader userLoader = new UserLoader();
    private TextView stepTextView;
    private GridPasswordView passwordView;
    /**
     * True while waiting for the first entry; false while waiting for the confirmation.
     */
    private boolean isFirstInput = true;
    private String firstPassword;
    private String tradePassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_trade_pwd);
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Shows the keypad's keyboard 200 ms after the window regains focus; despite its name,
            // the called method clears nothing.
            passwordView.postDelayed(this::clearPasswordInput, 200);
        }
    }

    private void initViews() {
        stepTextView = findViewById(R.id.step_tv);
        passwordView = findViewById(R.id.grid_password_view);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinished(String pwd) {
                // The first entry is kept and the prompt switches to confirm. The second entry is
                // compared with it: equal values are submitted, while unequal ones open a dialog
                // whose button calls resetInput.
                if (isFirstInput) {
                    isFirstInput = false;
                    firstPassword = pwd;
                    stepTextView.setText(R.string.confirm_trade_password);
                    passwordView.clearInput();
                } else {
                    if (TextUtils.equals(firstPassword, pwd)) {
                        tradePassword = pwd;
                        submitTradePwd();
                    } else {
                        DialogHelper.showConfirmDialog(SetTradePwdActivity.this, getString(R.string.twise_password_no_match),
                                this::resetInput, getString(R.string.trade_pwd_input_again));
                    }
                }
            }

            // Returns to the first-entry state; the response and error handlers below repeat the
            // same steps.
            private void resetInput() {
                isFirstInput = true;
                firstPassword = "";
                stepTextView.setText(R.string.set_trade_password);
                passwordView.clearInput();
            }

            @Override
            public void onPasswordChanged(String password) {

            }
        });
    }

    private void clearPasswordInput() {
        passwordView.showKeyboard();
    }

    private void submitTradePwd() {
        SetTradePwdRequestBody body = new SetTradePwdRequestBody();
        // The confirmed password passes through TextConverter.convert before it is placed in the
        // request.
        body.setAppTraderPwd(TextConverter.convert(tradePassword));
        userLoader.setTradePwd2FA(body).compose(bindToLifecycle())
                .compose(new TipTransformer<>(this)).subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            // Records in the shared user info that a trade password now exists.
                            SingleManager.getUserInfo().setTradePassword(true);
                            DialogHelper.showToastRes(R.string.set_trade_password_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A failed response shows the server message and restarts entry from
                            // the first password.
                            DialogHelper.showErrorToast(response.getMsg());
                            isFirstInput = true;
                            firstPassword = "";
                            stepTextView.setText(R.string.set_trade_password);
                            passwordView.clearInput();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the base handler deals with the error, entry restarts the same
                        // way.
                        super.onError(throwable);
                        isFirstInput = true;
                        firstPassword = "";
                        stepTextView.setText(R.string.set_trade_password);
                        passwordView.clearInput();
                    }
                });
    }

    /**
     * Plain launch with no extras; this screen reads none.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SetTradePwdActivity.class));
    }
}
