/*
 * Second step of a phone captcha login. start() passes an area code, phone and captcha as extras,
 * getBundleData reads them back, and the user types an identify code. The login button is enabled
 * only while that code is non-empty; tapping it sends all four values plus the user's HK language,
 * line color and chart settings. Response code 0 stores the area code as history, sets RESULT_OK
 * and finishes once UserUtil.checkSettingsMatch calls back; code 300305 can end the screen with
 * result 10086, and other codes keep it open with a message.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.NumberFormatView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.ActivityResultListener;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.CaptchaActivateLoginRequestBody;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

public class IdentifyActivateLoginActivity extends BaseActivity {

    private NumberFormatView identifyInput;
    private Button loginButton;
    private UserLoader userLoader = new UserLoader();
    private String areaCode;
    private String phone;
    private String captcha;

    /**
     * The result goes to the given listener through BaseActivity's startActivityForResult
     * overload. The extra keys must match the ones read in getBundleData.
     */
    public static void start(BaseActivity activity, String areaCode, String phoneNumber, String captcha
            , ActivityResultListener activityResultListener) {
        Intent intent = new Intent(activity, IdentifyActivateLoginActivity.class);
        intent.putExtra("key_area_code", areaCode);
        intent.putExtra("key_phone", phoneNumber);
        intent.putExtra("key_captcha", captcha);
        activity.startActivityForResult(intent, activityResultListener);
    }

    /**
     * Uses the views found in initBaseView, so those must be assigned before onCreate calls this
     * method.
     */
    private void initListeners() {
        identifyInput.setTitleVisibility(View.GONE);
        identifyInput.setAfterTextChangeListener(this::onIdentifyTextChanged);
        loginButton.setOnClickListener(this::onLoginClick);
    }

    private void onLoginClick(View view) {
        login();
    }

    private void onIdentifyTextChanged(Editable s) {
        updateLoginButtonState();
    }

    /**
     * The button state depends only on whether the identify text is empty; its content is not
     * checked here.
     */
    private void updateLoginButtonState() {
        String identify = identifyInput.getInputString();
        loginButton.setEnabled(!TextUtils.isEmpty(identify));
    }

    /**
     * 登录
     */
    private void login() {
        String identify = identifyInput.getInputString();
        CaptchaActivateLoginRequestBody requestBody = new CaptchaActivateLoginRequestBody();
        requestBody.setAreaCode(areaCode);
        requestBody.setPhoneNumber(TextConverter.convert(phone));
        requestBody.setCaptcha(captcha);
        requestBody.setIdentifyCode(identify);
        UserInfo userInfo = SingleManager.getUserInfo();
        requestBody.setLanguageHk(userInfo.getLanguageHk());
        requestBody.setLineColorHk(userInfo.getLineColorHk());
        requestBody.setQuoteChartHk(userInfo.getChartType());
        // bindToLifecycle ties the request to this activity's lifecycle, and TipTransformer wraps
        // it with a tip that uses the logining text.
        userLoader.phoneCaptchaActivateLoginAggregation(requestBody)
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(this, getString(R.string.logining)))
                .subscribe(new NetworkErrorHandler<BaseResponse<LoginResponse>>() {
                    @Override
                    public void onNext(BaseResponse<LoginResponse> baseResponse) {
                        super.onNext(baseResponse);
                        switch (baseResponse.getCode()) {
                            case 0:
                                DialogHelper.showErrorToast(getString(R.string.login_success));
                                // The area code is saved as history only after a successful login.
                                SettingsCache.getSettings().putString("key_user_history_area_code", areaCode);
                                // RESULT_OK is set before the settings check, so it is already in
                                // place whenever the callback finishes the screen.
                                setResult(Activity.RESULT_OK);
                                UserUtil.checkSettingsMatch(IdentifyActivateLoginActivity.this, baseResponse.getData(), response -> {
                                    finishActivity(response);
                                });
                                break;
                            // Confirming this dialog closes the screen with result 10086, which
                            // the caller's listener can tell apart from RESULT_OK.
                            case 300305:
                                DialogHelper.showConfirmDialog(IdentifyActivateLoginActivity.this,
                                        baseResponse.getMsg(), () -> {
                                            finishWithResult();
                                        }, getString(R.string.retry_verify));
                                break;
                            // This code only shows the server message with an acknowledge button;
                            // the screen stays open.
                            case 300102:
                                DialogHelper.showConfirmDialog(IdentifyActivateLoginActivity.this,
                                        baseResponse.getMsg(), null, getString(R.string.i_know));
                                break;
                            // These codes all get the same generic network retry toast instead of
                            // the server message.
                            case 108000:
                            case 108007:
                            case 108008:
                            case 108009:
                            case 108010:
                            case 108011:
                            case 108014:
                            case 108015:
                                DialogHelper.showToastRes(R.string.network_error_try_again);
                                break;
                            // Any other code shows the server message and leaves the user on the
                            // screen to try again.
                            default:
                                DialogHelper.showErrorToast(baseResponse.getMsg());
                                break;
                        }
                    }
                });
    }

    private void finishWithResult() {
        setResult(10086);
        finish();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        areaCode = getIntent().getStringExtra("key_area_code");
        phone = getIntent().getStringExtra("key_phone");
        captcha = getIntent().getStringExtra("key_captcha");
    }

    /**
     * The login response is not used; the method only closes the screen.
     */
    private void finishActivity(LoginResponse loginResponse) {
        finish();
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        identifyInput = findViewById(R.id.identify_et);
        loginButton = findViewById(R.id.login_btn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify_activate_login;
    }
}
