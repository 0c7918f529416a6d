/*
 * Second step of phone login: shows the phone number from the intent, masked when
 * "key_encrypt_phone" is set, and requests captcha type 105 when the screen opens and on each
 * resend. A 60-second CountDownTimer drives the resend label. When all grid digits are entered,
 * either by hand or from a CaptchaResponse posted on the RxBus, loginWithCaptcha logs in. After a
 * successful login the user is sent to set a login password, shown a client picker, or the screen
 * finishes with RESULT_OK after advancing LoginVerification. Server code 300202 finishes the
 * screen with result 301.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.user.org.OrgLoginActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.GridPasswordView;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.CaptchaLoginRequestBody;
import com.yx.basic.model.http.api.user.response.CaptchaResponse;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CommonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 输入手机验证码
 */

public class VerifyPhoneActivity extends BaseActivity {

  /**
   * areaCode, phoneNumber and account come from the launching intent and are reused for every
   * captcha request and login call.
   */
  private String areaCode;
  private String phoneNumber;
  private String account;
  private GridPasswordView passwordView;
  private TextView resendView;
  private UserLoader userLoader = new UserLoader();
  /**
   * Runs 60000 ms with a 1000 ms tick; each tick disables resendView and shows the remaining whole
   * seconds (e.g. 42500 ms left shows 42), and onFinish turns it back into an enabled "resend"
   * label.
   */
  private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      resendView.setCompoundDrawables(null, null, null, null);
      resendView.setEnabled(false);
      resendView.setTextColor(getResources().getColor(R.color.dark_third_text_color));
      resendView.setText(String.format(getString(R.string.get_again), millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
      resendView.setEnabled(true);
      resendView.setTextColor(getResources().getColor(R.color.textColorPrimary));
      resendView.setText(getString(R.string.resend));
    }
  };
  private boolean isPhoneEncrypted;
  private boolean isOrgLogin;
  /**
   * Set once an autofilled captcha arrives, so later focus changes no longer clear the grid.
   */
  private boolean captchaReceived;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify_phone);
    areaCode = getIntent().getStringExtra("key_area_code");
    phoneNumber = getIntent().getStringExtra("key_phone");
    isPhoneEncrypted = getIntent().getBooleanExtra("key_encrypt_phone", false);
    isOrgLogin = getIntent().getBooleanExtra("key_is_org", false);
    account = getIntent().getStringExtra("key_account");
    initViews();
    // Runs after initViews because the captcha request needs resendView.
    UserUtil.requestPhoneCaptcha(areaCode, phoneNumber, 105, countDownTimer, this, resendView, isOrgLogin);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the timer so its ticks no longer update views after the activity is destroyed.
    countDownTimer.cancel();
  }

  private void initViews() {
    TextView phoneNumberView = findViewById(R.id.phone_number_tv);
    passwordView = findViewById(R.id.grid_password_view);
    resendView = findViewById(R.id.resend_tv);
    if (isPhoneEncrypted) {
      phoneNumberView.setText(String.format("+%s %s", areaCode, CommonUtils.maskMiddle(phoneNumber)));
    } else {
      phoneNumberView.setText(String.format("+%s %s", areaCode, phoneNumber));
    }
    // throttleFirst drops taps within 500 ms of an accepted one, and the view is disabled straight
    // away before the request is sent.
    RxView.clicks(resendView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
      @Override
      public void onNext(Unit unit) {
        resendView.setEnabled(false);
        UserUtil.requestPhoneCaptcha(areaCode, phoneNumber, 105, countDownTimer,
            VerifyPhoneActivity.this, resendView, isOrgLogin);
      }
    });
    passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
      @Override
      public void onPasswordChanged(String psw) {

      }

      @Override
      public void onInputFinished(String psw) {
        // Filling every cell is the submit action; the screen has no separate confirm button.
        loginWithCaptcha(psw);
      }
    });

    findViewById(R.id.phone_no_use).setOnClickListener(this::showNoPhoneDialog);

    // The subscription ends with the activity's lifecycle and runs on the main thread; filling
    // waits 100 ms after each posted captcha.
    SingleManager.getRxBus()
        .toAutoLifecycleObservable(this, CaptchaResponse.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NextObserver<CaptchaResponse>() {
          @Override
          public void onNext(CaptchaResponse captchaResponse) {
            captchaReceived = true;
            passwordView.postDelayed(() -> fillCaptcha(captchaResponse), 100);
          }

          private void fillCaptcha(CaptchaResponse captchaResponse) {
            passwordView.setPassword(captchaResponse.getCaptcha());
          }
        });
  }

  private void closeActivity() {
    finish();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Each time the window regains focus without an autofilled captcha, the grid is cleared after
    // 200 ms.
    if (hasFocus && !captchaReceived) {
      passwordView.postDelayed(this::clearPassword, 200);
    }
  }

  private void clearPassword() {
    passwordView.clearInput();
  }

  private void showNoPhoneDialog(View v) {
    DialogHelper.showConfirmDialogWithTitle(this,
        getString(R.string.if_phone_no_use),
        getString(R.string.customer_service),
        this::openCustomerService,
        getString(R.string.cancel),
        null);
  }

  private void openCustomerService() {
    UserUtil.showCustomerServiceDialog(this);
  }

  private void goToSetLoginPassword(String captcha, List<LoginResponse.Client> clientList, String clientId) {
    SetLoginPwdActivity.startForResult(this, false, captcha, isOrgLogin, (activity, requestCode, resultCode, data) -> {
      if (resultCode == RESULT_OK) {
        UserInfo userInfo = SingleManager.getUserInfo();
        // A logged-in, opened-account user on a first-login device has the user info and
        // verification state cleared and must log in again from the dialog.
        boolean checkLoginDevice = userInfo.isLogin() && userInfo.isOpenedAccount() && userInfo.isFirstLoginDevice();
        if (checkLoginDevice) {
          SingleManager.getUserInfo().clearUserInfo();
          LoginVerification.helper.clearVerification();
          DialogHelper.showConfirmDialogFull(this,
              "",
              ResUtils.getAppString(R.string.pwd_set_success_dialog_msg),
              ResUtils.getAppString(R.string.confirm),
              this::goToLogin,
              "",
              null,
              false);
        } else {
          boolean isHasClientId = account != null && !account.isEmpty();
          // The client picker appears only when no account was passed in and the login returned
          // more than one client.
          if (!isHasClientId && clientList != null && clientList.size() > 1) {
            UserUtil.showClientSelectDialog(this, clientId, clientList, this::onLoginResult);
          } else {
            LoginVerification.Helper verificationHelper = LoginVerification.helper;
            verificationHelper.tryAdvanceStep(1);
            if (!verificationHelper.canVerify()) {
              DialogHelper.showErrorToast(getString(R.string.login_success));
            }
            setResult(RESULT_OK);
            finish();
          }
        }
      } else {
        // Any result other than OK from the password screen switches to guest mode and then closes
        // this screen.
        UserUtil.switchToGuest(this, this::closeActivity, false);
      }
    });
  }

  private void goToLogin() {
    // SINGLE_TOP with CLEAR_TOP reuses an existing login activity in the task and removes the
    // activities above it.
    startActivity(new Intent(this, isOrgLogin ? OrgLoginActivity.class : LoginActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    finish();
  }

  private void loginWithCaptcha(String captcha) {
    // The request carries the user's display settings, captcha type 105 (the type requested on
    // open and resend), user type 1 for organisation login and 0 otherwise, and forceRegister
    // false.
    CaptchaLoginRequestBody body = new CaptchaLoginRequestBody();
    UserInfo userInfo = SingleManager.getUserInfo();
    body.setLanguageHk(userInfo.getLanguageHk());
    body.setLineColorHk(userInfo.getLineColorHk());
    body.setQuoteChartHk(userInfo.getChartType());
    body.setCaptchaType(105);
    body.setAreaCode(areaCode);
    body.setPhoneNumber(TextConverter.convert(phoneNumber));
    body.setCaptcha(captcha);
    body.setForceRegister(false);
    body.setUserType(isOrgLogin ? 1 : 0);
    body.setAccount(account);
    body.setPhoneSet(1);
    body.setSmsSet(1);
    body.setEmailSet(1);
    body.setMailSet(1);
    userLoader.captchaRegisterLoginAggregation(body)
        .compose(bindToLifecycle())
        .compose(new TipTransformer<>(VerifyPhoneActivity.this))
        .subscribe(new NetworkErrorHandler<BaseResponse<LoginResponse>>() {
          @Override
          public void onNext(BaseResponse<LoginResponse> response) {
            super.onNext(response);
            if (response.isSuccess()) {
              // The area code is saved as history only after a successful login.
              SettingsCache.getInstance().putString("key_user_history_area_code", areaCode);
              UserUtil.checkSettingsMatch(VerifyPhoneActivity.this, response.getData(), loginResponse -> {
                // Read after checkSettingsMatch calls back: without a login password the user goes
                // to goToSetLoginPassword, otherwise this follows the same client-count rule as
                // that method.
                if (SingleManager.getUserInfo().isSetLoginPwd()) {
                  List<LoginResponse.Client> clientList = response.getData().getUserClientInfolist();
                  boolean isHasClientId = account != null && !account.isEmpty();
                  if (!isHasClientId && clientList != null && clientList.size() > 1) {
                    UserUtil.showClientSelectDialog(VerifyPhoneActivity.this, response.getData().getClientId(), clientList, this::handleClientSelected);
                  } else {
                    LoginVerification.Helper verificationHelper = LoginVerification.helper;
                    verificationHelper.tryAdvanceStep(1);
                    if (!verificationHelper.canVerify()) {
                      DialogHelper.showErrorToast(getString(R.string.login_success));
                    }
                    setResult(RESULT_OK);
                    finish();
                  }
                } else {
                  goToSetLoginPassword(captcha, response.getData().getUserClientInfolist(), response.getData().getClientId());
                }
              });
            } else {
              // Code 300202 shows a confirm dialog whose action finishes the screen with result
              // code 301; any other failure shows the server message.
              if (response.getCode() == 300202) {
                DialogHelper.showConfirmDialog(VerifyPhoneActivity.this, response.getMsg(), this::finishWithResult301, getString(R.string.retry_verify));
              } else {
                DialogHelper.showErrorToast(response.getMsg());
              }
            }
          }

          private void finishWithResult301() {
            setResult(301);
            finish();
          }

          // A null or false selection result leaves the screen open; true advances the
          // verification step and finishes with RESULT_OK.
          private void handleClientSelected(Boolean success) {
            if (Boolean.TRUE.equals(success)) {
              LoginVerification.Helper verificationHelper = LoginVerification.helper;
              verificationHelper.tryAdvanceStep(1);
              if (!verificationHelper.canVerify()) {
                DialogHelper.showErrorToast(getString(R.string.login_success));
              }
              setResult(RESULT_OK);
              finish();
            }
          }
        });

  }

  private void onLoginResult(Boolean success) {
    if (Boolean.TRUE.equals(success)) {
      LoginVerification.Helper verificationHelper = LoginVerification.helper;
      verificationHelper.tryAdvanceStep(1);
      if (!verificationHelper.canVerify()) {
        DialogHelper.showErrorToast(getString(R.string.login_success));
      }
      setResult(RESULT_OK);
      finish();
    }
  }
}
