/*
 * Runs the phone-number login screen. The user enters an area code and number and must tick the
 * policy box, then the number is validated on the server and a captcha screen is opened; title-bar
 * and link actions open the password, fund-account or organisation login screens instead. Child
 * screens report back through result listeners. Success results from the captcha, fund-account and
 * organisation screens, and a password result that left a user logged in, pass through
 * routeAfterLogin, which may insert a password or captcha re-check chosen by
 * LoginVerification.Helper's current step. Each continuation then calls finishLoginFlow.
 */
package com.fentalor.stock.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.fentalor.stock.bean.CountMap;
import com.fentalor.stock.module.user.org.OrgLoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.views.TitleBar;
import com.jakewharton.rxbinding4.view.RxView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.ActivityResultListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.strategy.StrategyLoader;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.ValidatePhoneResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * isOrg is forwarded to every child login screen that receives extras and selects the title-bar
 * layout in initViews.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private View fundAccountLoginLayout;
    private PhoneInputView phoneInput;
    private CheckBox policyCheckBox;

    private TextView policyTv;
    private UserLoader userLoader = new UserLoader();
    /**
     * Read from the "key_has_finance" extra; it decides whether finishLoginFlow checks for a
     * finance plan or finishes straight away.
     */
    private boolean hasFinance = false;
    protected boolean isOrg = false;
    private TitleBar titleBar;
    private Button loginBtn;
    private TextView loginTitleTv;
    /**
     * Consent flags built by initPrivacyCode and passed unchanged to each captcha launch.
     */
    private CountMap privacyCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hasFinance = getIntent().getBooleanExtra("key_has_finance", false);
        // Leftover verification state is cleared on entry whenever the helper reports it cannot
        // verify, so this screen does not start from an old step.
        LoginVerification.Helper helper = LoginVerification.Helper;
        if (!helper.canVerify()) {
            helper.clearVerification();
        }
        initViews();
        initPrivacyCode();
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        phoneInput = findViewById(R.id.phone_number_et);
        loginBtn = findViewById(R.id.login_btn);
        policyCheckBox = findViewById(R.id.cb_policy);
        policyTv = findViewById(R.id.policy_tv);
        loginTitleTv = findViewById(R.id.tv_login_title);
        fundAccountLoginLayout = findViewById(R.id.layout_fund_account_login);

        // The remembered area code is applied first, so the "intent_area_code" extra applied later
        // overrides it.
        String areaCode = UserUtil.getHistoryAreaCode();
        if (!TextUtils.isEmpty(areaCode)) {
            phoneInput.setAreaCode(areaCode);
        }
        phoneInput.setAfterTextChangeListener((phoneNumber) -> onPhoneTextChanged(phoneNumber));
        String policyStr = ResUtils.getAppString(R.string.login_privacy_tips);
        policyTv.setText(policyStr);
        // Replaces the plain text with styled, clickable links; if span setup throws in a
        // non-debug build, the plain text set above stays visible.
        setupPolicyText(policyTv, policyStr);
        // throttleFirst drops any further taps within 500 ms of the first, so a double tap opens
        // only one password screen.
        RxView.clicks(findViewById(R.id.pwd_login_tv))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        Intent intent = new Intent(LoginActivity.this, PwdLoginActivity.class);
                        intent.putExtra("key_area_code", phoneInput.getAreaCode());
                        intent.putExtra("key_phone", phoneInput.getInputString());
                        intent.putExtra("key_is_org", isOrg);
                        startActivityForResult(intent, ((activity1, requestCode, resultCode, data) -> {
                            // OK and cancel are handled alike: what decides the outcome is whether
                            // a user is now logged in. If one is, routing continues; otherwise
                            // this screen finishes and passes the same result code up.
                            if (resultCode == RESULT_OK || resultCode == RESULT_CODE_CANCEL) {
                                if (SingleManager.getUserInfo().isLogin()) {
                                    routeAfterLogin(() -> continueLogin());
                                } else {
                                    activity1.setResult(resultCode);
                                    activity1.finish();
                                }
                            } else if (resultCode == 103) {
                                String areaCode = data.getStringExtra("key_area_code");
                                String phone = data.getStringExtra("key_phone");
                                ((LoginActivity) activity1).phoneInput.setAreaCode(areaCode);
                                ((LoginActivity) activity1).phoneInput.getEditText()
                                        .setText(phone);
                                ((LoginActivity) activity1).phoneInput.getEditText()
                                        .setSelection(((LoginActivity) activity1).phoneInput.getInputString()
                                                .length());
                            }
                        }));
                    }

                    private void continueLogin() {
                        LoginActivity.this.finishLoginFlow();
                    }
                });

        titleBar.getLeftView()
                .setOnClickListener(this::onCloseClick);
        // In organisation mode the left button shows a close icon and the title changes; otherwise
        // an organisation-login entry appears on the right only when the LOGIN_INVESTOR feature is
        // enabled.
        if (isOrg) {
            titleBar.getLeftView()
                    .setCompoundDrawablesWithIntrinsicBounds(ResUtils.getAppDrawable(R.drawable.ic_close), null, null, null);
            loginTitleTv.setText(R.string.org_login);
        } else {
            if (SingleManager.getFeatureStrategy()
                    .isEnabled(Feature.LOGIN_INVESTOR)) {
                titleBar.getRightView()
                        .setText(ResUtils.getAppString(R.string.org_login));
                titleBar.getRightView()
                        .setOnClickListener(this::onOrgLoginClick);
            }
        }

        loginBtn.setOnClickListener(this::onLoginClick);
        // Prefill values come from startWithPhone and are applied after the history area code.
        String phone = getIntent().getStringExtra("intent_phone");
        if (!TextUtils.isEmpty(phone)) {
            phoneInput.getEditText()
                    .setText(phone);
        }
        String areaCode2 = getIntent().getStringExtra("intent_area_code");
        if (!TextUtils.isEmpty(areaCode2)) {
            phoneInput.setAreaCode(areaCode2);
        }
        fundAccountLoginLayout.setOnClickListener(this::onFundAccountClick);
    }

    /**
     * Closing reports RESULT_CODE_CANCEL to the caller.
     */
    private void onCloseClick(View view) {
        setResult(RESULT_CODE_CANCEL);
        finish();
    }

    private void onFundAccountClick(View view) {
        Intent intent = FundAccountLoginActivity.Companion.createIntent(this);
        // Only RESULT_OK is acted on; any other code leaves this screen open.
        startActivityForResult(intent, ((activity, requestCode, resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                routeAfterLogin(() -> resumeAfterFundLogin());
            }
        }));
    }

    private void resumeAfterFundLogin() {
        finishLoginFlow();
    }

    private void onOrgLoginClick(View view) {
        Intent intent = new Intent(this, OrgLoginActivity.class);
        startActivityForResult(intent, ((LoginActivity activity, int requestCode, int resultCode, Intent data) -> onOrgLoginResult(activity,
                requestCode, resultCode, data)));
    }

    private void onOrgLoginResult(LoginActivity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            routeAfterLogin(() -> resumeLogin());
        }
    }

    private void resumeLogin() {
        finishLoginFlow();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    /**
     * With the box unticked, the policy dialog opens instead, and its confirm button ticks the box
     * and resumes the same request.
     */
    private void onLoginClick(View v) {
        if (!policyCheckBox.isChecked()) {
            showPolicyDialog();
            return;
        }
        requestValidatePhone();
    }

    /**
     * The request is disposed when the activity stops. Server code 300309 shows the server's
     * message as a toast and stays on this screen; any other response opens the captcha screen.
     */
    private void requestValidatePhone() {
        String phone = phoneInput.getInputString();
        UserLoader loader = new UserLoader();
        // The number is passed through TextConverter.convert for validation, while the captcha
        // screen receives the raw input together with key_encrypt_phone set to true.
        loader.validatePhone(phoneInput.getAreaCode(), TextConverter.convert(phone), isOrg)
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<ValidatePhoneResponse>>() {
                    @Override
                    public void onNext(BaseResponse<ValidatePhoneResponse> validatePhoneResponseBaseResponse) {
                        super.onNext(validatePhoneResponseBaseResponse);
                        if (validatePhoneResponseBaseResponse.getCode() == 300309) {
                            DialogHelper.showErrorToast(validatePhoneResponseBaseResponse.getMsg());
                        } else {
                            goCaptcha();
                        }
                    }
                });
    }

    private void goCaptcha() {
        Intent intent = new Intent(this, CaptchaActivity.class);
        // Service type 3 is also used by the verification captcha in goCaptchaLogin.
        intent.putExtra("key_service_type", 3);
        intent.putExtra("key_area_code", phoneInput.getAreaCode());
        intent.putExtra("key_phone", phoneInput.getInputString());
        intent.putExtra("key_encrypt_phone", true);
        intent.putExtra("key_privacy_code", privacyCode);
        intent.putExtra("key_is_org", isOrg);
        startActivityForResult(intent, ((LoginActivity activity, int requestCode, int resultCode, Intent data1) -> onCaptchaResult(activity,
                requestCode, resultCode, data1)));
    }

    /**
     * All four consent flags start at 1.
     */
    private void initPrivacyCode() {
        privacyCode = new CountMap();
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("phoneSet", 1);
        map.put("smsSet", 1);
        map.put("emailSet", 1);
        map.put("mailSet", 1);
        privacyCode.setCounts(map);
    }

    private void onCaptchaResult(LoginActivity activity, int requestCode, int resultCode, Intent data1) {
        if (resultCode == RESULT_OK) {
            routeAfterLogin(() -> resumeAfterCaptcha());
        }
    }

    private void resumeAfterCaptcha() {
        finishLoginFlow();
    }

    /**
     * Extra password check for verification step 1. OK with a logged-in user clears verification
     * and runs the continuation; OK without a user finishes this screen with that code. Cancel
     * drops the user info so the partial login does not stay active, and 103 refills the phone
     * input.
     */
    private void goJustPwdLogin(DialogHelper.ConfirmListener confirmListener) {
        Intent justPwdIntent = new Intent(this, JustPwdLoginActivity.class);
        justPwdIntent.putExtra("key_area_code", phoneInput.getAreaCode());
        justPwdIntent.putExtra("key_phone", phoneInput.getInputString());
        justPwdIntent.putExtra("key_is_org", isOrg);
        startActivityForResult(justPwdIntent, ((activity, requestCode, resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                if (SingleManager.getUserInfo()
                        .isLogin()) {
                    LoginVerification.Helper
                            .clearVerification();
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                } else {
                    activity.setResult(resultCode);
                    activity.finish();
                }
            } else if (resultCode == RESULT_CODE_CANCEL) {
                if (SingleManager.getUserInfo()
                        .isLogin()) {
                    SingleManager.getUserInfo()
                            .clearUserInfo();
                }
            } else if (resultCode == 103) {
                String areaCode = data.getStringExtra("key_area_code");
                String phone = data.getStringExtra("key_phone");
                ((LoginActivity) activity).phoneInput.setAreaCode(areaCode);
                ((LoginActivity) activity).phoneInput.getEditText()
                        .setText(phone);
                ((LoginActivity) activity).phoneInput.getEditText()
                        .setSelection(((LoginActivity) activity).phoneInput.getInputString()
                                .length());
            }
        }));
    }

    /**
     * Extra captcha check for verification step 2. Because routeAfterLogin calls this only after a
     * login, the area code and phone come from the stored UserInfo and not from the input field.
     */
    private void goCaptchaLogin(DialogHelper.ConfirmListener confirmListener) {
        Intent captchaIntent = new Intent(this, CaptchaActivity.class);
        captchaIntent.putExtra("key_service_type", 3);
        captchaIntent.putExtra("key_area_code", SingleManager.getUserInfo()
                .getAreaCode());
        captchaIntent.putExtra("key_phone", SingleManager.getUserInfo()
                .getPhoneNumber());
        captchaIntent.putExtra("key_encrypt_phone", true);
        captchaIntent.putExtra("key_privacy_code", privacyCode);
        captchaIntent.putExtra("key_is_org", isOrg);
        startActivityForResult(captchaIntent, ((activity, requestCode, resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                LoginVerification.Helper
                        .clearVerification();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            } else if (resultCode == RESULT_CODE_CANCEL) {
                if (SingleManager.getUserInfo()
                        .isLogin()) {
                    SingleManager.getUserInfo()
                            .clearUserInfo();
                }
            }
        }));
    }

    /**
     * Re-verification is considered only when a user exists and is logged in, has an opened
     * account and is on a first-login device, and the helper can verify. For example, step 1 opens
     * the password check and step 2 opens the captcha check, while any other step clears the state
     * and continues. If any condition fails, the state is cleared and the continuation runs at
     * once; a null continuation is skipped.
     */
    private void routeAfterLogin(DialogHelper.ConfirmListener confirmListener) {
        UserInfo userInfo = SingleManager.getUserInfo();
        if (userInfo != null && userInfo.isLogin() && userInfo.isOpenedAccount() && userInfo.isFirstLoginDevice()) {
            LoginVerification.Helper helper = LoginVerification.Helper;
            if (helper.canVerify()) {
                int currentStep = helper.getCurrentStep();
                if (currentStep == 1) {
                    goJustPwdLogin(confirmListener);
                } else if (currentStep == 2) {
                    goCaptchaLogin(confirmListener);
                } else {
                    helper.clearVerification();
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
                // Returning here leaves the continuation to the child screen's result handler, so
                // it does not also run immediately.
                return;
            }
        }
        LoginVerification.Helper
                .clearVerification();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /**
     * On an error or a successful true response, the main fund page and the account page open and
     * this screen finishes. On any other response the invest-plan page and the account page open,
     * and this screen stays in place.
     */
    private void checkFinancePlan() {
        StrategyLoader strategyLoader = new StrategyLoader();
        strategyLoader.hasFinancePlan()
                .compose(bindToLifecycle())
                .subscribe(new NextObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        GotoNativeHelper.handleUrl(LoginActivity.this, "demoapp-goto://main_fund");
                        UserUtil.openAccountWeb(LoginActivity.this);
                        LoginActivity.this.finish();
                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> booleanBaseResponse) {
                        super.onNext(booleanBaseResponse);
                        if (booleanBaseResponse.isSuccess() && booleanBaseResponse.getData()) {
                            GotoNativeHelper.handleUrl(LoginActivity.this, "demoapp-goto://main_fund");
                            UserUtil.openAccountWeb(LoginActivity.this);
                            LoginActivity.this.finish();
                        } else {
                            CommonWebViewActivity.openTitledUrl(LoginActivity.this, "", ServerUrls.buildTradeUrl(
                                    "/smart/smart/invest-plan.html#/step-one"));
                            UserUtil.openAccountWeb(LoginActivity.this);
                        }
                    }
                });
    }


    private void onAgreeAndLogin() {
        policyCheckBox.setChecked(true);
        requestValidatePhone();
    }

    private void showPolicyDialog() {
        String title = ResUtils.getAppString(R.string.tips_title);
        String content = ResUtils.getAppString(R.string.policy_tips_dialog);
        String okText = ResUtils.getAppString(R.string.confirm);
        String cancelText = ResUtils.getAppString(R.string.cancel);
        // The dialog's content view gets the same link spans, so the agreement names inside the
        // dialog are clickable too; cancel has no listener.
        TextView tv = DialogHelper.showConfirmDialogFull(this, title, content, okText, this::onAgreeAndLogin, cancelText, null, false)
                .getContentView();
        setupPolicyText(tv, content);
    }

    /**
     * Finds the agreement and policy names in content with indexOf, then colours them and makes
     * them clickable to open their pages. LinkMovementMethod is required for the clicks to
     * register, and the transparent highlight hides the tap flash. If a name is absent, indexOf
     * returns -1 and setSpan throws; the exception is rethrown only in debug builds.
     */
    private void setupPolicyText(TextView policyTv, String content) {
        try {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            String register = ResUtils.getAppString(R.string.register_agreement);
            int start = content.indexOf(register);
            String policy = ResUtils.getAppString(R.string.privacy_policy);
            int policyStart = content.indexOf(policy);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtils.getAppColor(R.color.textColorPrimary));
            spannableString.setSpan(colorSpan, start, start + register.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan, policyStart, policyStart + policy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            policyTv.setMovementMethod(LinkMovementMethod.getInstance());
            policyTv.setHighlightColor(ResUtils.getAppColor(R.color.transparent));
            String registerUrl = ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR008");
            String policyUrl = ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR009");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    CommonWebViewActivity.openTitledUrl(LoginActivity.this, "", registerUrl);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ResUtils.getAppColor(R.color.colorPrimary));

                }
            };
            ClickableSpan policyClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    CommonWebViewActivity.openTitledUrl(LoginActivity.this, "", policyUrl);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ResUtils.getAppColor(R.color.colorPrimary));
                }
            };
            spannableString.setSpan(clickableSpan, start, start + register.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(policyClickableSpan, policyStart, policyStart + policy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            policyTv.setText(spannableString);
        } catch (Exception e) {
            if (GlobalConfig.isDebug()) {
                throw e;
            }
        }
    }

    /**
     * Pops the last pending intent from the launch intent and starts it with this screen's extras;
     * the pending list is removed, and whatever remains of it is re-attached. For example, with
     * [A, B] the activity B starts carrying [A]. The hasFinance branch runs afterwards whether or
     * not an intent was started.
     */
    private void finishLoginFlow() {
        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<Intent> pendingIntents = intent.getParcelableArrayListExtra("key_pending_intents");
            if (pendingIntents != null && pendingIntents.size() > 0) {
                Intent pendIntent = pendingIntents.remove(pendingIntents.size() - 1);
                if (pendIntent != null) {
                    Bundle bundle = intent.getExtras();
                    bundle.remove("key_pending_intents");
                    if (pendingIntents.size() > 0) {
                        AppLog.logInfo(TAG, "addExtraForFallowIntent size " + pendingIntents.size());
                        bundle.putParcelableArrayList("key_pending_intents", pendingIntents);
                    }
                    // Uses the bundle's class loader so the parcelable extras copied over can be
                    // unmarshalled by the target.
                    pendIntent.setExtrasClassLoader(bundle.getClassLoader());
                    pendIntent.putExtras(bundle);
                    // CLEAR_TOP returns to an existing instance of the target in the back stack
                    // instead of stacking a second copy.
                    pendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(pendIntent);
                }
            }
        }
        if (hasFinance) {
            checkFinancePlan();
        } else {
            UserUtil.openAccountWeb(this);
            setResult(RESULT_OK);
            finish();
        }
    }

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);

    }

    private void onPhoneTextChanged(Editable s) {
        updateLoginButton();
    }

    /**
     * The button stays disabled while the input is empty.
     */
    private void updateLoginButton() {
        String phone = phoneInput.getInputString();
        loginBtn.setEnabled(!TextUtils.isEmpty(phone));
    }

    /**
     * Prefills the number through the "intent_phone" and "intent_area_code" extras, and delivers
     * the result to listener.
     */
    public static void startWithPhone(BaseActivity activity, String areaCode, String phone, ActivityResultListener<BaseActivity> listener) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("intent_phone", phone);
        intent.putExtra("intent_area_code", areaCode);
        activity.startActivityForResult(intent, listener);
    }

    @Override
    public void onBackPressed() {
        // Back press resets the signature flag and reports RESULT_CODE_CANCEL before the default
        // handling finishes the screen.
        BaseApplication.getInstance().setSignatureValid(false);
        setResult(RESULT_CODE_CANCEL);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        BaseApplication.getInstance()
                .setSignatureValid(false);
    }
}
