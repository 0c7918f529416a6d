/*
 * Activation step for a third-party login that needs a phone number. The area code, phone and
 * captcha arrive as intent extras, the user types a code, and the login button sends an activation
 * request. getBundleData reads the extras, initBaseView finds the two views, and onCreate then
 * binds listeners to those views. The response code decides the outcome: 0 stores the area code,
 * sets RESULT_OK and finishes once UserUtil.checkSettingsMatch calls back; 300305 returns result
 * 10086; other codes show a toast or dialog and keep the screen open.
 */
package com.fentalor.stock.module.user;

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
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.ThirtyLoginActivateRequestBody;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

public class ThirtyLoginActivateActivity extends BaseActivity {


  private NumberFormatView identifyInput;
  private Button loginButton;
  private UserLoader userLoader = new UserLoader();
  private String areaCode;
  private String phoneNumber;
  private String captcha;


  @Override
  protected void getBundleData() {
    super.getBundleData();
    // Read once here; activateAccount sends them, with the phone passed through TextConverter
    // first.
    areaCode = getIntent().getStringExtra("key_area_code");
    phoneNumber = getIntent().getStringExtra("key_phone");
    captcha = getIntent().getStringExtra("key_captcha");
  }

  @Override
  protected void initBaseView() {
    super.initBaseView();
    identifyInput = findViewById(R.id.identify_et);
    loginButton = findViewById(R.id.login_btn);
  }

  private void bindListeners() {
    identifyInput.setTitleVisibility(View.GONE);
    identifyInput.setAfterTextChangeListener(editable -> onIdentifyTextChanged(editable));
    loginButton.setOnClickListener(view -> onLoginClick(view));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    bindListeners();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_thirty_login_activate;
  }

  private void onLoginClick(View view) {
    activateAccount();
  }

  private void onIdentifyTextChanged(Editable editable) {
    updateLoginButtonState();
  }

  private void updateLoginButtonState() {
    // Enabled only while the input holds at least one character; it is re-checked after each text
    // change.
    loginButton.setEnabled(!TextUtils.isEmpty(identifyInput.getInputString()));
  }

  /**
   * Merges several sources into one request: the third-party credentials from the intent (the
   * login type defaults to 0 when missing), the phone fields read in getBundleData, the typed
   * code, and the user's current language, line colour and chart type.
   */
  private void activateAccount() {
    ThirtyLoginActivateRequestBody requestBody = new ThirtyLoginActivateRequestBody();

    Intent intent = getIntent();
    String accessToken = intent.getStringExtra("key_access_token");
    int thirdLoginType = intent.getIntExtra("key_third_login_type", 0);
    String openId = intent.getStringExtra("key_open_id");
    String weiboUid = intent.getStringExtra("key_weibo_uid");
    String captcha = intent.getStringExtra("key_captcha");
    String googleId = intent.getStringExtra("key_google_id");

    requestBody.setAccessToken(accessToken);
    requestBody.setThirdLoginType(thirdLoginType);
    requestBody.setOpenId(openId);
    requestBody.setWeiboUid(weiboUid);
    requestBody.setCaptcha(captcha);
    requestBody.setGoogleId(googleId);

    String identifyString = identifyInput.getInputString();
    requestBody.setAreaCode(areaCode);
    requestBody.setPhoneNumber(TextConverter.convert(phoneNumber));
    requestBody.setCaptcha(this.captcha);
    requestBody.setIdentifyCode(identifyString);

    UserInfo userInfo = com.yx.basic.common.SingleManager.getUserInfo();
    requestBody.setLanguageHk(userInfo.getLanguageHk());
    requestBody.setLineColorHk(userInfo.getLineColorHk());
    requestBody.setQuoteChartHk(userInfo.getChartType());

    userLoader.thirtyLoginActivateAggregation(requestBody)
        .compose(bindToLifecycle())
        .compose(new TipTransformer<>(this))
        .subscribe(new NetworkErrorHandler<BaseResponse<LoginResponse>>() {
          @Override
          public void onNext(BaseResponse<LoginResponse> baseResponse) {
            // super.onNext runs before the code is checked, so the base handler sees every
            // response.
            super.onNext(baseResponse);
            switch (baseResponse.getCode()) {
              // On success the area code is saved as the history value, and the screen closes only
              // after checkSettingsMatch invokes its callback.
              case 0:
                DialogHelper.showErrorToast(getString(R.string.login_success));
                SettingsCache.getSettings().putString(
                    "key_user_history_area_code",
                    areaCode
                );
                setResult(RESULT_OK);

                UserUtil.checkSettingsMatch(ThirtyLoginActivateActivity.this,
                    baseResponse.getData(),
                    loginResponse -> finishActivity(loginResponse));
                break;
              // All of these codes show the same retry toast and leave the screen open.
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

              // Shows the server message in a dialog whose button has no action.
              case 300102:
                DialogHelper.showConfirmDialog(
                    ThirtyLoginActivateActivity.this,
                    baseResponse.getMsg(),
                    null,
                    getString(R.string.i_know)
                );
                break;
              case 300305:
                DialogHelper.showConfirmDialog(
                    ThirtyLoginActivateActivity.this,
                    baseResponse.getMsg(),
                    () -> {
                      // Returns result 10086 instead of RESULT_OK when the retry-verify button is
                      // pressed, then closes this screen.
                      setResult(10086);
                      finish();
                    },
                    getString(R.string.retry_verify)
                );
                break;
              default:
                DialogHelper.showErrorToast(baseResponse.getMsg());
            }
          }
        });
  }

  /**
   * The login response is not used; finishing the screen is all the callback does.
   */
  private void finishActivity(LoginResponse response) {
    finish();
  }
}
