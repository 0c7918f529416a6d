/*
 * Runs the account security settings screen. onCreate inflates the layout and binds the rows in
 * initViews. Each onResume calls refreshSecurityInfo, which reads the shared UserInfo, the feature
 * flags and SecureManager to set row text and visibility. Child screens that return RESULT_OK
 * trigger loadUserInfo, which stores fresh user info and refreshes again. The biometric switch's
 * change listener is detached while refreshSecurityInfo sets its checked state, so that the sync
 * neither saves the setting nor shows a toast. Deregistration goes through confirm dialogs and
 * clears the stored user info on success.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.fentalor.stock.R;
import com.fentalor.stock.common.secure.SecureManager;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.user.fund.ModifyFundPasswordActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.utils.en.ToastUtils;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.CommonSettingItemSwitchView;
import com.fentalor.stock.views.TitleBar;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.UserInfoResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

import kotlin.Unit;

public class AccountSafeActivity extends BaseActivity {

    /**
     * A single loader serves both the user-info reload and the deregister request.
     */
    private UserLoader userLoader = new UserLoader();
    private CommonNextItemView phoneNumberItem;
    private CommonNextItemView emailItem;
    private CommonNextItemView modifyLoginPasswordItem;
    private CommonNextItemView setTradePasswordItem;
    private CommonNextItemView modifyTradePasswordItem;
    private CommonSettingItemSwitchView lockSwitch;
    private CommonNextItemView assetProtectItem;
    private CommonNextItemView loginDeviceManagementItem;
    private CommonNextItemView lockIntervalItem;
    private CommonNextItemView tradeLockIntervalItem;
    private View tradeSettingLayout;
    private TitleBar titleBar;
    private CommonNextItemView addLoginAccountItem;
    private CommonNextItemView unRegisterAccountItem;

    private void loadUserInfo() {
        // Only a successful response is saved into the shared UserInfo and redrawn. Other
        // responses leave the stored info and the rows as they were.
        userLoader.getUserInfoAggregation().compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<UserInfoResponse>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfoResponse> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            SingleManager.getUserInfo().saveUserInfo(response.getData());
                            refreshSecurityInfo();
                        }
                    }
                });
    }

    private void initViews() {
        phoneNumberItem = findViewById(R.id.phone_number);
        modifyLoginPasswordItem = findViewById(R.id.modify_login_password);
        setTradePasswordItem = findViewById(R.id.set_trade_password);
        modifyTradePasswordItem = findViewById(R.id.modify_trade_password);
        lockSwitch = findViewById(R.id.lock_switch);
        assetProtectItem = findViewById(R.id.asset_protect);
        lockIntervalItem = findViewById(R.id.lock_interval);
        tradeLockIntervalItem = findViewById(R.id.trade_lock_interval);
        addLoginAccountItem = findViewById(R.id.add_login_account);
        unRegisterAccountItem = findViewById(R.id.un_register_account);
        tradeSettingLayout = findViewById(R.id.layout_trade_setting);
        emailItem = findViewById(R.id.modify_email);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setRightImg(R.drawable.ic_message_black);
        // The badge attached here is removed in onDestroy, so these two calls must stay paired.
        MessageCenter.getInstance().addBadge(titleBar.getRightView());
        titleBar.getRightView().setOnClickListener(v -> onMessageClick(v));
        addLoginAccountItem.setOnClickListener(v -> onAddLoginAccountClick(v));
        // The lock switch and the asset-protect row are routed to the shared onClick switch. The
        // message icon and add-account row use their own handlers.
        lockSwitch.setOnClickListener(this::onClick);
        assetProtectItem.setOnClickListener(this::onClick);
        loginDeviceManagementItem = findViewById(R.id.login_device_management);
    }
    private void onMessageClick(View v) {
        MessageCenterActivity.open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only a RESULT_OK result refetches user info, because the child
        // screen may have changed phone, password or email.
        if (resultCode == RESULT_OK) {
            loadUserInfo();
        }
    }

    private void refreshSecurityInfo() {
        if (SingleManager.getUserInfo().isBindPhone()) {
            UserInfo userInfo = SingleManager.getUserInfo();
            // Shows the area code with a plus sign, a space, then the encrypted phone number; area
            // code 44 gives "+44 " followed by that string.
            phoneNumberItem.setMessage(String.format("+%s %s", userInfo.getAreaCode(), userInfo.getEncryptPhoneNumber()));
            phoneNumberItem.setMessageTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
        } else {
            phoneNumberItem.setMessage(getString(R.string.no_bind));
            phoneNumberItem.setMessageTextColor(ResUtils.getAppColor(R.color.dark_third_text_color));
        }

        String email = SingleManager.getUserInfo().getEmail();
        // A null or empty email shows the "not bound" text; otherwise the encrypted email is
        // shown, never the raw one.
        if (email != null && !email.isEmpty())
            emailItem.setMessage(SingleManager.getUserInfo().getEncryptEmail());
        else
            emailItem.setMessage(getString(R.string.no_bind));
        // The whole trade section is shown only when trade auth is needed. Inside it, the set and
        // modify rows and the asset-protect row depend on feature flags.
        if (UserUtil.needsTradeAuth()) {
            tradeSettingLayout.setVisibility(View.VISIBLE);

            boolean isOpenFeature2FA = SingleManager.getFeatureStrategy().isEnabled(Feature.SETTING_2FA);
            boolean isOpenFaceFingerprint = SingleManager.getFeatureStrategy().isEnabled(Feature.SETTING_ACCOUNT_FACEFINGERPRINT);

            // With 2FA enabled, exactly one of set or modify shows, depending on whether a trade
            // password exists. With 2FA off, only modify shows.
            if (isOpenFeature2FA) {
                if (SingleManager.getUserInfo().isTradePassword()) {
                    setTradePasswordItem.setVisibility(View.GONE);
                    modifyTradePasswordItem.setVisibility(View.VISIBLE);
                } else {
                    setTradePasswordItem.setVisibility(View.VISIBLE);
                    modifyTradePasswordItem.setVisibility(View.GONE);
                }
            } else {
                setTradePasswordItem.setVisibility(View.GONE);
                modifyTradePasswordItem.setVisibility(View.VISIBLE);
            }

            assetProtectItem.setVisibility(isOpenFaceFingerprint ? View.VISIBLE : View.GONE);
        } else {
            tradeSettingLayout.setVisibility(View.GONE);
        }
        // Detaching the listener first keeps setChecked below from firing
        // onBiometricSwitchChanged, which would save the value and show a toast on every refresh.
        lockSwitch.setOnCheckChangeListener(null);
        // The biometric lock rows appear only when the feature flag is on and the device can use
        // biometrics; otherwise both the switch and the interval row are hidden.
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.SETTING_LOGIN_FACEFINGERPRINT) && SecureManager.INSTANCE.canUseBiometric()) {
            SecureManager secure = SecureManager.INSTANCE;
            modifyLoginPasswordItem.setDividerVisibility(View.VISIBLE);
            long lockTime = secure.getLockTime();
            boolean lockSwitchOn = secure.isLockSwitchOn();
            // The lock time is in milliseconds and integer division gives whole minutes, so 300000
            // becomes "5" and 90000 becomes "1".
            String lockTimeString = String.format("%s %s", lockTime / 60 / 1000, getString(R.string.minutes));
            lockIntervalItem.setMessage(lockTimeString);
            lockIntervalItem.setVisibility(lockSwitchOn ? View.VISIBLE : View.GONE);
            lockSwitch.setChecked(lockSwitchOn);
            lockSwitch.setDividerVisible(lockSwitchOn);
            lockSwitch.setVisibility(View.VISIBLE);
        } else {
            lockSwitch.setVisibility(View.GONE);
            lockIntervalItem.setVisibility(View.GONE);
        }
        // The listener is reattached only after the state is synced, so that only later user
        // changes are saved.
        lockSwitch.setOnCheckChangeListener((buttonView, isChecked) -> onBiometricSwitchChanged(buttonView, isChecked));
        long lockTime = SecureManager.INSTANCE.getTradeUnlockDuration();
        // Uses the same millisecond-to-minute conversion, so 600000 fills the pattern with "10".
        String lockTimeString = getString(R.string.trade_page_unlock_pattern_mins, String.valueOf(lockTime / 60 / 1000));
        tradeLockIntervalItem.setMessage(lockTimeString);
        loginDeviceManagementItem.setVisibility(SingleManager.getFeatureStrategy().isEnabled(Feature.SETTING_LOGIN_MANAGEMENT) ? View.VISIBLE : View.GONE);
    }
    private void onAddLoginAccountClick(View v) {
        ChangeUserActivity.launch(this, true);
    }
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_login_password:
                if (SingleManager.getUserInfo().isSetLoginPwd()) {
                    // If the password screen ends with cancel or OK, this screen passes the same
                    // result code to its caller and closes.
                    startActivityForResult(new Intent(this, ModifyLoginPasswordActivity.class), (activity, requestCode, resultCode, data) -> {
                        if (resultCode == RESULT_CODE_CANCEL || resultCode == RESULT_OK) {
                            activity.setResult(resultCode);
                            activity.finish();
                        }
                    });
                } else {
                    showSetLoginPasswordDialog();
                }
                break;
            case R.id.modify_trade_password:
                if (SingleManager.getFeatureStrategy().isEnabled(Feature.SETTING_2FA)) {
                    ModifyTradePwdActivity.start(this);
                } else {
                    ModifyFundPasswordActivity.launch(this);
                }
                break;
            case R.id.set_trade_password:
                SetTradePwdActivity.start(this);
                break;
            case R.id.modify_email:
                String email = SingleManager.getUserInfo().getEmail();
                startActivity(email != null && !email.isEmpty() ? new Intent(this, ModifyEmailActivity.class) : new Intent(this, BindEmailActivity.class));
                break;
            case R.id.trade_lock_interval:
                startActivity(new Intent(this, TradeLockSettingActivity.class));
                break;
            case R.id.lock_switch:
                SecureManager secureManager = SecureManager.INSTANCE;
                // When account unlock is required and the switch reads unchecked, the user is
                // asked to enroll biometrics in system settings instead of turning it on. A
                // checked switch is flipped directly, which fires onBiometricSwitchChanged.
                if (secureManager.shouldRequireAccountUnlock()) {
                    if (!lockSwitch.isChecked()) {
                        String tip = getString(R.string.enable_biometric_setting_tip);
                        String positiveString = getString(R.string.go_to_set_biometric);
                        String negativeString = getString(R.string.cancel);
                        DialogHelper.showConfirmDialogFull(this, "", tip, positiveString, () -> openBiometricSetting(), negativeString, () -> {
                        }, true);
                    } else {
                        lockSwitch.setChecked(!lockSwitch.isChecked());
                    }
                } else {
                    if (!lockSwitch.isChecked()) {
                        // Turning the lock on needs a successful biometric check; success sets the
                        // switch checked through onLockSwitchReset, and failure shows the returned
                        // message.
                        secureManager.showAuthenticateDialog(this, () -> onLockSwitchReset(), (code, message) -> {
                            DialogHelper.showMessage(message);
                            // Returning null satisfies the Kotlin callback, whose return type is
                            // Unit.
                            return null;
                        });
                    } else {
                        lockSwitch.setChecked(!lockSwitch.isChecked());
                    }
                }
                break;
            case R.id.asset_protect:
                Intent intent = new Intent(this, AssetProtectActivity.class);
                startActivity(intent);
                break;
            case R.id.lock_interval:
                // The dialog opens at the current lock time, and the chosen value goes to
                // onLockIntervalChange.
                DialogHelper.showLockTimeDialog(this, SecureManager.INSTANCE.getLockTime(), interval -> onLockIntervalChange(interval));
                break;
            case R.id.login_device_management:
                Intent i = new Intent(this, LoginDeviceManagementActivity.class);
                startActivity(i);
                break;
            case R.id.phone_number:
                if (SingleManager.getUserInfo().isSetLoginPwd()) {
                    // When the phone screen returns RESULT_OK, onActivityResult reloads user info
                    // so the new number appears.
                    ModifyPhoneActivity.start(this, 101);
                } else {
                    showSetLoginPasswordDialog();
                }
                break;
            case R.id.trade_setting:
                TradeSettingsActivity.start(this);
                break;
            case R.id.un_register_account:
                // As the last case it needs no break.
                onUnRegisterClick();
        }
    }

    private void onUnRegisterClick() {
        // Accounts with a bound fund account only get an informational dialog and cannot start
        // deregistration here.
        boolean isHasFundAccount = SingleManager.getUserInfo().isHasBindFundAccount();
        if (isHasFundAccount) {
            String alertMessage = ResUtils.getAppString(R.string.un_register_binded_account_tip);
            String iKnow = getString(R.string.i_know);
            DialogHelper.showConfirmDialog(this, alertMessage, () -> {

            }, iKnow);
            return;
        }

        String alertMessage = ResUtils.getAppString(R.string.un_register_account_tip);
        String confirm = ResUtils.getAppString(R.string.confirm_un_register);
        String cancel = ResUtils.getAppString(R.string.let_me_think);

        DialogHelper.showConfirmDialogFull(
                this,
                "",
                alertMessage,
                confirm,
                () -> {
                    userLoader.unRegister()
                            .compose(new TipTransformer<>(this))
                            .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                                @Override
                                public void onNext(BaseResponse<Object> response) {
                                    super.onNext(response);
                                    if (response.isSuccess()) {
                                        // The local user info is cleared before finishing, and
                                        // RESULT_OK tells the caller the account is gone.
                                        SingleManager.getUserInfo().clearUserInfo();
                                        DialogHelper.showMessageRes(R.string.un_register_success);
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        // A failed request shows the server's message in a
                                        // single-button dialog and keeps the screen open.
                                        DialogHelper.showConfirmDialogFull(
                                                AccountSafeActivity.this,
                                                "",
                                                response.getMsg(),
                                                getString(R.string.i_know),
                                                null,
                                                null,
                                                null,
                                                true
                                        );
                                    }
                                }
                            });
                },
                cancel,
                null,
                false
        );
    }

    private void onBiometricSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        SecureManager secureManager = SecureManager.INSTANCE;
        // Persists the choice, then matches the interval row and divider to it. This runs only for
        // changes made while the listener is attached.
        secureManager.saveLockSwitch(isChecked);
        ToastUtils.show(
                this,
                getString(isChecked ? R.string.turn_on_biometric_login_tip : R.string.turn_off_biometric_login_tip),
                true, false, 0, 0);
        lockIntervalItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        lockSwitch.setDividerVisible(isChecked);
    }

    /**
     * Returns null as Unit so that it can back Kotlin callbacks.
     */
    private Unit checkLockSwitchOn() {
        lockSwitch.setChecked(true);
        return null;
    }

    private void showSetLoginPasswordDialog() {
        DialogHelper.showConfirmDialogFull(this, "", getString(R.string.no_login_password),
                getString(R.string.go_set), new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        SetLoginPwdActivity.start(AccountSafeActivity.this);
                    }
                }, getString(R.string.cancel), null, true);
    }

    private void openBiometricSetting() {
        SecureManager.INSTANCE.openBiometricSettings(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageCenter.getInstance().removeBadge(titleBar.getRightView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume picks up changes made on child screens that did not return a
        // result.
        refreshSecurityInfo();
    }

    public Unit onLockSwitchReset() {
        checkLockSwitchOn();
        return null;
    }

    public Unit onLockIntervalChange(Integer interval) {
        int lockMinute = interval;
        SecureManager.INSTANCE.saveUserLockTime(lockMinute);
        // Like getLockTime, the value is divided by 60000 for display, so 600000 shows "10"
        // followed by the minute string.
        String time = String.format("%s%s", lockMinute / 60 / 1000, getString(R.string.minute));
        lockIntervalItem.setMessage(time);
        return null;
    }
}
