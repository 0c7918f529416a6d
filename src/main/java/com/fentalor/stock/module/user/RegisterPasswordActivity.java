/*
 * Final registration step: it checks a new password as it is typed, enabling the register button
 * only when the rules pass, then sends it with the area code, captcha and phone carried in the
 * launching intent's bundle. A tap passes a 500 ms throttle into submitRegister. That method picks
 * the plain or the third-party endpoint and then branches on the response code inside flatMap.
 * Only code 108007 emits anything further: it chains a user-info request whose result the
 * subscriber saves before closing. The back key asks for confirmation, and only the confirming
 * choice leaves, through exitWithoutConfirm.
 */
package com.fentalor.stock.module.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.TextConverter;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.RegisterRequestBody;
import com.yx.basic.model.http.api.user.response.LoginResponse;
import com.yx.basic.model.http.api.user.response.UserInfoResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

public class RegisterPasswordActivity extends BaseActivity implements AuthInputView.TextChangedListener {
    private Button registerButton;
    /**
     * All four come from the key_register_info bundle in onCreate and stay null if that bundle is
     * absent; an empty or null thirdPartyId selects the plain register endpoint.
     */
    private String areaCode, captcha, phone, thirdPartyId;
    private TextView tipText;
    private AuthInputView passwordInput;
    /**
     * Holds -1 when the bundle lacks the key and 0 when there is no bundle at all; it is sent only
     * on the third-party path.
     */
    private int signInSource;
    private boolean isOrg;
    private UserLoader userLoader = new UserLoader();

    private void onBackClick(View parent) {
        onBackPressed();
    }

    /**
     * Only the phone and password pass through TextConverter.convert; the area code and captcha
     * are sent as stored. User type is 1 for an organisation account and 0 otherwise.
     */
    private void submitRegister() {
        String password = passwordInput.getInputString();
        RegisterRequestBody body = new RegisterRequestBody();
        body.setAreaCode(areaCode);
        body.setCaptcha(captcha);
        body.setPhoneNumber(TextConverter.convert(phone));
        body.setPassword(TextConverter.convert(password));
        body.setThirdPartyId(thirdPartyId);
        body.setUserType(isOrg ? 1 : 0);
        Observable<BaseResponse<LoginResponse>> result;
        if (TextUtils.isEmpty(thirdPartyId)) {
            result = userLoader.registerAggregation(body);
        } else {
            // The source is set only here, so the plain endpoint never receives it.
            body.setSource(signInSource);
            result = userLoader.thirtyPartRegisterAggregation(body);
        }
        // Every branch except 108007 returns an empty observable, so the subscriber's onNext below
        // runs only for the user-info reply chained on that code.
        result.compose(bindToLifecycle()).compose(new TipTransformer<>(this))
                .flatMap(response -> {
                    switch (response.getCode()) {
                        case 0:
                            DialogHelper.showErrorToast(getString(R.string.register_success));
                            SingleManager.getUserManager().loginSilently(response.getData());
                            // The area code is remembered under the same history key that the
                            // reset flow writes after a successful reset.
                            SettingsCache.getSettings().putString("key_user_history_area_code", areaCode);
                            setResult(RESULT_OK);
                            finish();
                            // finish() only schedules the close, so the activity can still serve
                            // as the context for opening the account page here.
                            UserUtil.openAccountWeb(RegisterPasswordActivity.this);
                            return Observable.empty();
                        // These three codes only show a retry toast and leave the screen open, so
                        // the user can tap register again.
                        case 108000:
                        case 108008:
                        case 108013:
                            DialogHelper.showToastRes(R.string.network_error_try_again);
                            return Observable.empty();
                        case 300305:
                            DialogHelper.showErrorToast(response.getMsg());
                            // The raw code 300305 is returned as the activity result, so the
                            // caller can react to it.
                            setResult(300305);
                            finish();
                            return Observable.empty();
                        case 108007:
                            // The account is logged in with the returned data first, and then its
                            // user info is fetched, which feeds the subscriber below.
                            SingleManager.getUserManager().loginSilently(response.getData());
                            return userLoader.getUserInfoAggregation();
                        default:
                            DialogHelper.showErrorToast(response.getMsg());
                            return Observable.empty();
                    }
                })
                .subscribe(new NetworkErrorHandler<BaseResponse<UserInfoResponse>>() {
                    // Whether or not the info request succeeds, the screen closes with RESULT_OK
                    // and opens the account page; a failed fetch only adds a retry toast and saves
                    // nothing.
                    @Override
                    public void onNext(BaseResponse<UserInfoResponse> response) {
                        if (response.isSuccess()) {
                            SingleManager.getUserInfo().saveUserInfo(response.getData());
                        } else {
                            DialogHelper.showToastRes(R.string.network_error_try_again);
                        }
                        setResult(RESULT_OK);
                        finish();
                        UserUtil.openAccountWeb(RegisterPasswordActivity.this);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The first button has no action and only dismisses the dialog; the second button calls
        // exitWithoutConfirm.
        DialogHelper.showConfirmDialogFull(this, "",
                getString(R.string.only_one_step),
                getString(R.string.please_wait), null,
                getString(R.string.confirm_back),
                this::exitWithoutConfirm,
                false);
    }

    /**
     * Calls the base class's back handling directly and skips the override above; calling
     * onBackPressed here would reopen the dialog.
     */
    private void exitWithoutConfirm() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("key_register_info");
        if (bundle != null) {
            areaCode = bundle.getString("key_area_code");
            captcha = bundle.getString("key_captcha");
            phone = bundle.getString("key_phone");
            thirdPartyId = bundle.getString("key_thirty_bind_id");
            signInSource = bundle.getInt("key_sign_in_source", -1);
        }
        // The organisation flag is a plain extra on the intent, outside the bundle.
        isOrg = getIntent().getBooleanExtra("key_is_org", false);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_password;
    }

    private void initViews() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        passwordInput = findViewById(R.id.password_et);
        tipText = findViewById(R.id.regular_tip_tv);
        registerButton = findViewById(R.id.register_btn);
        passwordInput.setAfterTextChangeListener(this);
        // throttleFirst drops further taps within 500 ms of an accepted one, so a double tap
        // cannot send two register requests.
        RxView.clicks(registerButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        submitRegister();
                    }
                });
        titleBar.getLeftView().setOnClickListener(this::onBackClick);
        findViewById(R.id.policy_tv).setOnClickListener(this::openPolicy);
    }

    private void openPolicy(View view) {
        CommonWebViewActivity.openTitledUrl(this, "",
                ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR009"));
    }

    /**
     * Runs on every edit. A password under 8 characters shows the length tip. A longer one must
     * also match the pattern, which rejects passwords made only of digits, only lowercase letters,
     * only uppercase letters or only other symbols. For example, "12345678" gets the group tip and
     * a disabled button, while "abc12345" hides the tip and enables the button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String password = passwordInput.getInputString();
        if (password.length() < 8) {
            tipText.setText(R.string.password_regular_length);
            tipText.setVisibility(View.VISIBLE);
            registerButton.setEnabled(false);
        } else if (!password.matches("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^(0-9a-zA-Z)]|[\\\\(\\\\)])+$)([^(0-9a-zA-Z)]|[\\\\(\\\\)]|[a-z]|[A-Z]|[0-9]){6,}$")) {
            tipText.setText(R.string.password_regular_group);
            tipText.setVisibility(View.VISIBLE);
            registerButton.setEnabled(false);
        } else {
            // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift as
            // the password becomes valid.
            tipText.setVisibility(View.INVISIBLE);
            registerButton.setEnabled(true);
        }
    }
}
