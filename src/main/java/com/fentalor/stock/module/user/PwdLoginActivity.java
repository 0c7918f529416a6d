/*
 * Password login screen. The user enters an area code, phone and password; the login button is
 * enabled only while both text fields are non-empty. A tap logs in only when the policy box is
 * ticked, otherwise a dialog offers to tick it and log in. login() sends the request and branches
 * on the response code. Success may first ask the user to pick a client account, then finishes
 * with RESULT_OK; other codes open dialogs leading to captcha login, phone verification or
 * password reset, each started for a result that can close this screen. The title-bar buttons
 * return the typed number with result 103, back returns RESULT_CODE_CANCEL, and the password is
 * cleared after two minutes away.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.LoginRequestBody;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.List;

/**
 * 密码登录界面
 */
public class PwdLoginActivity extends BaseActivity {

	protected TitleBar titleBar;
	protected PhoneInputView phoneInput;
	private AuthInputView passwordInput;
	private Button loginBtn;
	private TextView forgetPasswordTv;
	private CheckBox policyCheckBox;
	private TextView policyTv;
	/**
	 * One loader per screen, used only by login().
	 */
	private UserLoader userLoader = new UserLoader();
	/**
	 * Time of the last onStop in milliseconds. It is 0 until the screen first stops, so the first
	 * onStart always clears the password field.
	 */
	private long stopTime;

	/**
	 * 是否机构
	 */
	private boolean isOrg = false;

	/**
	 * 跳转验证码
	 */
	private void goToCaptcha(CommonDialog commonDialog, View v) {
		// The dialog is dismissed before launching, so it does not stay over this screen. Service
		// type 3 matches goCaptchaLogin. On RESULT_OK this screen passes the result on, finishes,
		// and then opens the account web page from the finishing activity.
		commonDialog.dismiss();
		Intent intent = new Intent(PwdLoginActivity.this, CaptchaActivity.class);
		intent.putExtra("key_service_type", 3);
		intent.putExtra("key_area_code", phoneInput.getAreaCode());
		intent.putExtra("key_phone", phoneInput.getInputString());
		intent.putExtra("key_is_org", isOrg);
		startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
			if (resultCode == RESULT_OK) {
				activity.setResult(resultCode);
				activity.finish();
				//处理账户信息
				UserUtil.openAccountWeb(activity);
			}
		});
	}

	/**
	 * 跳转重置登录密码界面
	 */
	private void goResetPassword() {
		Intent intent = new Intent(this, ResetPasswordPhoneActivity.class);
		intent.putExtra("key_area_code", phoneInput.getAreaCode());
		intent.putExtra("key_phone", phoneInput.getInputString());
		intent.putExtra("key_is_org", isOrg);

		// OK or cancel from the reset flow closes this screen with the same code. Code 401 instead
		// brings back an area code and phone to refill; an empty returned area code keeps the
		// current one. Any other code is ignored.
		startActivityForResult(intent, (PwdLoginActivity activity, int requestCode, int resultCode, Intent data) -> {
			if (resultCode == RESULT_OK || resultCode == RESULT_CODE_CANCEL) {
				activity.setResult(resultCode);
				activity.finish();
			} else if (resultCode == 401) {
				String areaCode = data.getStringExtra("key_area_code");
				if (!TextUtils.isEmpty(areaCode)) {
					activity.phoneInput.setAreaCode(areaCode);
				}
				String phone = data.getStringExtra("key_phone");
				activity.phoneInput.getEditText().setText(phone);
				// Moves the cursor to the end of the refilled number.
				activity.phoneInput.getEditText().setSelection(activity.phoneInput.getInputString().length());
			}
		});
	}

	/**
	 * Builds the request from the user's stored display preferences and the typed credentials,
	 * then handles the reply by response code.
	 */
	private void login() {
		String phoneNumber = phoneInput.getInputString();
		String password = passwordInput.getInputString();
		LoginRequestBody requestBody = new LoginRequestBody();
		UserInfo userInfo = SingleManager.getUserInfo();
		requestBody.setLanguageHk(userInfo.getLanguageHk());
		requestBody.setLineColorHk(userInfo.getLineColorHk());
		requestBody.setQuoteChartHk(userInfo.getChartType());
		requestBody.setAreaCode(phoneInput.getAreaCode());
		// The phone and password both go through TextConverter before sending; the area code is
		// sent as typed.
		requestBody.setPhoneNumber(TextConverter.convert(phoneNumber));
		requestBody.setPassword(TextConverter.convert(password));
		requestBody.setUserType(isOrg ? 1 : 0);
		// The request is composed with the lifecycle binding and a TipTransformer that carries the
		// logging-in text, then handled by the error-aware subscriber below.
		userLoader.loginAggregation(requestBody)
				.compose(bindToLifecycle())
				.compose(new TipTransformer<>(this, getString(R.string.logining)))
				.subscribe(new NetworkErrorHandler<BaseResponse<LoginResponse>>() {
					@Override
					public void onNext(BaseResponse<LoginResponse> loginResponseBaseResponse) {
						super.onNext(loginResponseBaseResponse);
						switch (loginResponseBaseResponse.getCode()) {
							case 0://正常
								// Only code 0 saves the area code as the history value, before
								// checkSettingsMatch, whose callback runs handleLoginSuccess.
								SettingsCache.getSettings().putString("key_user_history_area_code", requestBody.getAreaCode());
								UserUtil.checkSettingsMatch(PwdLoginActivity.this, loginResponseBaseResponse.getData(), loginData -> handleLoginSuccess(loginResponseBaseResponse, loginData));
								break;
							// All of these codes show the same retry toast.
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
							// Shows the server message with a single acknowledge button.
							case 300102:
							{
								DialogHelper.showConfirmDialog(PwdLoginActivity.this,
										loginResponseBaseResponse.getMsg(),
										null,
										getString(R.string.i_know));
							}
							break;
							// Opens phone verification with the typed area code and phone, not in
							// register mode.
							case 300121:
							{
								goVerifyPhone(phoneInput.getAreaCode(),
										phoneInput.getInputString(), false);
							}
							break;
							case 300701:
							//手机号未注册
							{
								// Unregistered number: the confirm button leads to captcha login,
								// which serves as registration.
								DialogHelper.showConfirmDialogWithTitle(PwdLoginActivity.this
										, getString(R.string.phone_number_no_register)
										, getString(R.string.go_to_register), this::onGoRegister
										, getString(R.string.cancel), null);
							}
							break;
							// Wrong password: the dialog offers goResetPassword, which can refill
							// the phone on a 401 result.
							case 300702:
							//密码错误
							{
								DialogHelper.showConfirmDialogWithTitle(PwdLoginActivity.this
										, loginResponseBaseResponse.getMsg()
										, getString(R.string.find_password), this::onFindPassword
										, getString(R.string.close), null);
							}
							break;
							// No login password set: a custom dialog offers captcha login instead.
							case 300705://未设置登录密码
							{
								showNoLoginPwdDialog(loginResponseBaseResponse.getMsg());
							}
							break;
							// Both inactive-account codes show the same prompt, and both lead to
							// goCaptchaLogin.
							case 300706:
								//账号未激活
								DialogHelper.showConfirmDialogFull(PwdLoginActivity.this
										, getString(R.string.warm_prompt)
										, getString(R.string.captcha_login_to_activate)
										, getString(R.string.to_activate), this::onActivateAccount
										, getString(R.string.cancel), null, false);
								break;
							case 300707:
								//账号未激活
								DialogHelper.showConfirmDialogFull(PwdLoginActivity.this
										, getString(R.string.warm_prompt)
										, getString(R.string.captcha_login_to_activate)
										, getString(R.string.to_activate), this::onActivateWithCaptcha
										, getString(R.string.cancel), null, false);
								break;
							// Any unlisted code shows the server message as an error toast.
							default:
								DialogHelper.showErrorToast(loginResponseBaseResponse.getMsg());
								break;
						}
					}

					private void onGoRegister() {
						goCaptchaLogin();
					}

					/**
					 * 账号未激活
					 */
					private void onActivateAccount() {
						goCaptchaLogin();
					}

					/**
					 * 账号未激活
					 */
					private void onActivateWithCaptcha() {
						goCaptchaLogin();
					}

					// More than one client account means the user must pick one first, and
					// onClientSelected completes the login. With zero or one client,
					// LoginVerification step 2 is advanced and the screen finishes with RESULT_OK.
					// The success toast appears only when canVerify() is false after that step.
					private void handleLoginSuccess(BaseResponse<LoginResponse> loginResponseBaseResponse, LoginResponse loginData) {
						List clientList = loginResponseBaseResponse.getData().getUserClientInfolist();
						if (clientList != null && clientList.size() > 1) {
							UserUtil.showClientSelectDialog(PwdLoginActivity.this, loginResponseBaseResponse.getData().getClientId(), clientList, this::onClientSelected);
						} else {
							LoginVerification.helper.tryAdvanceStep(2);
							if (!LoginVerification.helper.canVerify()) {
								DialogHelper.showErrorToast(getString(R.string.login_success));
							}
							setResult(RESULT_OK);
							finish();
						}
					}

					private void onFindPassword() {
						goResetPassword();
					}

					// Only an explicit true completes the login the same way as the single-client
					// path. False or null leaves this screen open.
					private void onClientSelected(Boolean isOk) {
						if (Boolean.TRUE.equals(isOk)) {
							LoginVerification.helper.tryAdvanceStep(2);
							if (!LoginVerification.helper.canVerify()) {
								DialogHelper.showErrorToast(getString(R.string.login_success));
							}
							setResult(RESULT_OK);
							finish();
						}
					}
				});
	}

	/**
	 * 手机区号或手机号发生改变的时候的回调
	 */
	private void onPhoneChanged(Editable s) {
		updateLoginButton();
	}

	/**
	 * Content shows the server message and cancel only dismisses. Confirm, relabelled as captcha
	 * login, goes to goToCaptcha.
	 */
	private void showNoLoginPwdDialog(String msg) {
		CommonDialog commonDialog = DialogHelper.showLayoutDialog(this,
				R.layout.no_login_pwd_dialog,
				false);
		((TextView) commonDialog.findView(R.id.content_tv)).setText(msg);
		commonDialog.findView(R.id.tv_cancel).setOnClickListener(v -> commonDialog.dismiss());
		TextView tvConfirm = (TextView) commonDialog.findView(R.id.tv_confirm);
		tvConfirm.setText(R.string.captcha_login);
		tvConfirm.setOnClickListener(v -> goToCaptcha(commonDialog, v));
	}

	/**
	 * 跳转验证手机号界面
	 */
	private void goVerifyPhone(String areaCode, String phoneNumber, boolean isRegister) {
		// Service type 2. key_encrypt_phone is added only when isRegister is true; the one caller
		// in this class passes false.
		Intent intent = new Intent(this, VerifyPhoneActivity.class);
		intent.putExtra("key_service_type", 2);
		intent.putExtra("key_area_code", areaCode);
		intent.putExtra("key_phone", phoneNumber);
		intent.putExtra("key_is_org", isOrg);
		if (isRegister) {
			intent.putExtra("key_encrypt_phone", true);
		}
		// RESULT_OK closes this screen and then opens the account web page. Code 301 clears the
		// password field and keeps the screen open.
		startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
			if (resultCode == RESULT_OK) {
				activity.setResult(RESULT_OK);
				activity.finish();
				//处理账户信息
				UserUtil.openAccountWeb(activity);
			} else if (resultCode == 301) {
				((PwdLoginActivity) activity).passwordInput.getEditText().setText(null);
			}
		});
	}

	private void onLoginClick(View v) {
		// Login is sent only when the policy box is ticked; otherwise the policy dialog offers to
		// tick it and continue.
		if (!policyCheckBox.isChecked()) {//显示继续的弹窗
			showPolicyDialog();
		} else {
			login();
		}
	}

	private void setAgreementSpan(TextView agreementTv, String allPolicyTip) {
		// Both agreement phrases are found with indexOf, so each must occur in allPolicyTip. Only
		// the first occurrence of each is styled and made clickable.
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allPolicyTip);
		String registerAgreement = ResUtils.getAppString(R.string.register_agreement);
		int registerAgreementStart = allPolicyTip.indexOf(registerAgreement);
		String privacyPolicy = ResUtils.getAppString(R.string.privacy_policy);
		int privacyPolicyStart = allPolicyTip.indexOf(privacyPolicy);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtils.getAppColor(R.color.textColorPrimary));
		spannableStringBuilder.setSpan(foregroundColorSpan, registerAgreementStart, registerAgreementStart + registerAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(foregroundColorSpan, privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
		// hides the pressed background.
		agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
		agreementTv.setHighlightColor(ResUtils.getAppColor(R.color.transparent));
		// Each URL is built once here and captured by its span's click handler.
		String tradeAgreementUrl = ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR008");
		String privacyPolicyUrl = ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR009");
		ClickableSpan registerAgreementSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				CommonWebViewActivity.openTitledUrl(PwdLoginActivity.this, "", tradeAgreementUrl);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				// Draws the link text without an underline, in the primary colour.
				ds.setUnderlineText(false);
				ds.setColor(ResUtils.getAppColor(R.color.colorPrimary));
			}
		};
		ClickableSpan privacySpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				CommonWebViewActivity.openTitledUrl(PwdLoginActivity.this, "", privacyPolicyUrl);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setUnderlineText(false);
				ds.setColor(ResUtils.getAppColor(R.color.colorPrimary));
			}
		};
		spannableStringBuilder.setSpan(registerAgreementSpan, registerAgreementStart, registerAgreementStart + registerAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannableStringBuilder.setSpan(privacySpan, privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementTv.setText(spannableStringBuilder);
	}

	/**
	 * The button is enabled only when both fields are non-empty; typing a phone with an empty
	 * password keeps it disabled.
	 */
	private void updateLoginButton() {
		String phoneNumber = phoneInput.getInputString();
		String password = passwordInput.getInputString();
		boolean isEnable = !TextUtils.isEmpty(phoneNumber)
				&& !TextUtils.isEmpty(password);
		loginBtn.setEnabled(isEnable);
	}

	/**
	 * 密码重置登录界面
	 */
	private void goResetPasswordPhone(View v) {
		// Opened by the forgot-password link. Unlike goResetPassword, only OK and cancel are
		// handled here, so a 401 result does not refill the phone.
		Intent intent = new Intent(this, ResetPasswordPhoneActivity.class);
		intent.putExtra("key_phone", phoneInput.getInputString());
		intent.putExtra("key_area_code", phoneInput.getAreaCode());
		intent.putExtra("key_is_org", isOrg);
		startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
			if (resultCode == RESULT_OK || resultCode == RESULT_CODE_CANCEL) {
				activity.setResult(resultCode);
				activity.finish();
			}
		});
	}

	/**
	 * 去到验证码登陆界面进行注册
	 */
	private void goCaptchaLogin() {
		// Shared target of the register and activate choices. Service type 3, and on RESULT_OK
		// this screen closes and opens the account web page.
		Intent intent = new Intent(this, CaptchaActivity.class);
		intent.putExtra("key_service_type", 3);
		intent.putExtra("key_area_code", phoneInput.getAreaCode());
		intent.putExtra("key_phone", phoneInput.getInputString());
		intent.putExtra("key_is_org", isOrg);
		startActivityForResult(intent, (activity, requestCode, resultCode, data) -> {
			if (resultCode == RESULT_OK) {
				activity.setResult(resultCode);
				activity.finish();

				//处理账户信息
				UserUtil.openAccountWeb(activity);
			}
		});
	}

	/**
	 * 密码发生变化
	 */
	private void onPasswordChanged(Editable s) {
		updateLoginButton();
	}

	/**
	 * Ticking the box first means a later tap on the login button skips the dialog.
	 */
	private void agreePolicyAndLogin() {
		policyCheckBox.setChecked(true);
		login();
	}

	private void showPolicyDialog() {
		String title = ResUtils.getAppString(R.string.tips_title);
		String allPolicyTip = ResUtils.getAppString(R.string.policy_tips_dialog);
		String confirm = ResUtils.getAppString(R.string.confirm);
		String cancel = ResUtils.getAppString(R.string.cancel);
		// The dialog's content view is recoloured and given the same agreement links as the
		// on-screen policy line.
		TextView contentTv = DialogHelper.showConfirmDialogFull(this, title, allPolicyTip
				, confirm, this::agreePolicyAndLogin, cancel, null, false).getContentView();
		contentTv.setTextColor(ResUtils.getAppColor(R.color.dark_third_text_color));
		//设置各种协议的span
		setAgreementSpan(contentTv, allPolicyTip);
	}

	protected void initViews() {
		titleBar = findViewById(R.id.title_bar);
		phoneInput = findViewById(R.id.phone_number_et);
		passwordInput = findViewById(R.id.password_et);
		loginBtn = findViewById(R.id.login_btn);
		forgetPasswordTv = findViewById(R.id.forget_password_tv);
		policyCheckBox = findViewById(R.id.cb_policy);
		policyTv = findViewById(R.id.policy_tv);

		// The intent prefills the org flag, area code and phone, and the cursor is placed after
		// the phone. The text listeners are attached only after this prefill.
		isOrg = getIntent().getBooleanExtra("key_is_org", false);
		String areaCode = getIntent().getStringExtra("key_area_code");
		String phone = getIntent().getStringExtra("key_phone");
		phoneInput.setAreaCode(areaCode);
		phoneInput.getEditText().setText(phone);
		phoneInput.getEditText().setSelection(phoneInput.getInputString().length());
		String allPolicyTip = policyTv.getText().toString();
		setAgreementSpan(policyTv, allPolicyTip);
		phoneInput.setAfterTextChangeListener(this::onPhoneChanged);
		passwordInput.setAfterTextChangeListener(this::onPasswordChanged);
		titleBar.setRightViewOnClickListener(this::onRightClick);
		titleBar.getLeftView().setOnClickListener(this::onLeftClick);
		forgetPasswordTv.setOnClickListener(this::goResetPasswordPhone);
		loginBtn.setOnClickListener(this::onLoginClick);
		// The right title text depends on isOrg; both texts lead to onRightClick.
		if (isOrg) {
			titleBar.getRightView().setText(R.string.captcha_login);
		} else {
			titleBar.getRightView().setText(R.string.captcha_login_register);
		}
	}

	/**
	 * 标题栏左边点击事件
	 */
	private void onLeftClick(View v) {
		// The left button hands back the typed area code and phone with result 103 and closes.
		Intent intent = new Intent();
		intent.putExtra("key_area_code", phoneInput.getAreaCode());
		intent.putExtra("key_phone", phoneInput.getInputString());
		setResult(103, intent);
		finish();
	}

	private void onRightClick(View v) {
		// The right button returns the same result 103 data as the left one.
		Intent intent = new Intent();
		intent.putExtra("key_area_code", phoneInput.getAreaCode());
		intent.putExtra("key_phone", phoneInput.getInputString());
		setResult(103, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back differs from the left title button: it returns RESULT_CODE_CANCEL with no data.
		setResult(RESULT_CODE_CANCEL);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_login);
		// When verification is not possible, leftover verification state is cleared before the
		// views are built.
		if (!LoginVerification.helper.canVerify()) {//不需要验证的
			LoginVerification.helper.clearVerification();
		}
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Recorded so onStart can measure how long the screen was away.
		stopTime = System.currentTimeMillis();
	}

	@Override
	public void onStart() {
		super.onStart();
		// 离开超过两分钟后清空密码
		if (System.currentTimeMillis() - stopTime > 2 * 60 * 1000) {
			passwordInput.getEditText().setText("");
		}
	}
}
