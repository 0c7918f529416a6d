/*
 * Drives a settings screen with three controls: an account-page lock switch, a biometric lock
 * switch, and a lock-interval row. Click listeners decide whether a change needs confirmation,
 * such as a trade password dialog or the 2FA password-setup prompt, and only call setChecked once
 * that step succeeds. Check-change listeners then save the new value through SecureManager and
 * update which rows are shown. SecureManager holds all persisted state, and the views only reflect
 * it. The biometric and interval rows are visible only while the account lock is on.
 */
package com.fentalor.stock.module.user

import android.os.Bundle
import android.widget.CompoundButton
import com.fentalor.stock.R
import com.fentalor.stock.common.secure.SecureManager
import com.fentalor.stock.databinding.ActivityAssetProtectBinding
import com.fentalor.stock.feature.strategy.checkFeature
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.en.ToastUtils
import com.fentalor.stock.utils.setGoneOrVisible
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature

/**
 * 账户保护页：账户页加锁、生物识别加锁与加锁间隔设置。
 */
class AssetProtectActivity : BaseBindActivity<ActivityAssetProtectBinding>() {

    /**
     * Fetched on first access inside requireAuth and kept for the life of the activity.
     */
    private val userInfo by lazy { SingleManager.getUserInfo() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val switchUnlock = mViewBinding.swAccountPageUnlock
        // Set before any listener is attached, so restoring the saved state neither saves it again
        // nor resets the lock.
        switchUnlock.setChecked(SecureManager.isAccountLockEnabled())
        switchUnlock.setOnClickListener { onAccountLockSwitchClick() }
        // Every setChecked call lands here, including those made after authentication, so this
        // listener is the one place the lock state is saved.
        switchUnlock.setOnCheckChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            switchUnlock.setDividerVisible(isChecked)
            // The biometric row is hidden when the device cannot use biometrics or the account
            // lock is off.
            mViewBinding.swBiometric.setGoneOrVisible(
                !SecureManager.canUseBiometric() || !isChecked,
            )
            mViewBinding.lockInterval.setGoneOrVisible(!isChecked)
            SecureManager.saveAccountLockSwitch(isChecked)
            if (isChecked) {
                SecureManager.resetAccountLock()
            }
        }

        val biometricSwitch = mViewBinding.swBiometric
        // Initial visibility repeats the listener's rules, because the listener does not run for
        // the value restored above.
        biometricSwitch.setGoneOrVisible(
            !SecureManager.canUseBiometric() || !switchUnlock.isChecked(),
        )

        val lockIntervalItem = mViewBinding.lockInterval
        lockIntervalItem.setGoneOrVisible(!switchUnlock.isChecked())

        // Local function that captures lockIntervalItem; it is called at startup and again after
        // each interval is picked.
        fun refreshLockIntervalText() {
            val lockTime = SecureManager.getAccountLockTime()
            // The stored time is in milliseconds. Zero means lock every time. For example, 300000
            // gives 300000/60/1000 = 5, shown as "5 minutes", and integer division turns 90000
            // into 1.
            val text = if (lockTime == 0) {
                getString(R.string.every_time)
            } else {
                val minuteText = getString(R.string.minutes)
                String.format("%s %s", lockTime / 60 / 1000, minuteText)
            }
            lockIntervalItem.setMessage(text)
        }

        biometricSwitch.setChecked(SecureManager.isBiometricLockEnabled())
        biometricSwitch.setOnClickListener {
            val switch = mViewBinding.swBiometric
            // On this path only a dialog is shown and the switch is left unchanged.
            if (SecureManager.isBiometricEnrolled() && !switch.isChecked()) {
                // 引导用户去系统设置中开启生物识别
                DialogHelper.showConfirmDialogFull(
                    this,
                    "",
                    getString(R.string.enable_biometric_setting_tip),
                    getString(R.string.go_to_set_biometric),
                    { SecureManager.openBiometricSettings(this) },
                    getString(R.string.cancel),
                    {},
                    true,
                )
            } else if (!switch.isChecked()) {
                // Turning the switch on goes through requireAuth with forAccountLock true, so a
                // trade password is checked before the switch is set.
                requireAuth(true) {
                    switch.setChecked(true)
                }
            } else {
                // While the switch is on, this branch turns it off with no authentication.
                switch.setChecked(!switch.isChecked())
            }
        }
        biometricSwitch.setOnCheckChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                ToastUtils.show(this, getString(R.string.turn_on_biometric_trade_tip), true, false, 0, 0)
            } else {
                ToastUtils.show(this, getString(R.string.turn_off_biometric_trade_tip), true, false, 0, 0)
            }
            // When this switch turns on it also resets the account lock, the same as the
            // account-lock switch does.
            SecureManager.saveBiometricLockSwitch(isChecked)
            if (isChecked) {
                SecureManager.resetAccountLock()
            }
        }

        refreshLockIntervalText()
        lockIntervalItem.setOnClickListener {
            DialogHelper.showLockTimeListWithNever(
                this,
                SecureManager.getAccountLockTime(),
            ) { checkTime ->
                SecureManager.saveAccountLockTime(checkTime)
                // The new value is saved first, so the refresh reads the value just chosen.
                refreshLockIntervalText()
            }
        }
    }

    /**
     * 2FA 开启且未设置交易密码时先引导设置交易密码；否则按 forAccountLock 决定是否校验交易密码，通过后执行 onSuccess。
     */
    private fun requireAuth(forAccountLock: Boolean = false, onSuccess: () -> Unit) {
        // Both branches act the same except for the missing-trade-password prompt, which only
        // appears when 2FA is on.
        if (checkFeature(Feature.SETTING_2FA)) {
            // 2FA 开启时：未设置交易密码则先引导设置
            if (!userInfo.isTradePassword) {
                DialogHelper.showConfirmDialog(
                    this,
                    getString(R.string.no_trade_password),
                    {
                        // After a password is set, onSuccess runs with no further password check.
                        UserUtil.showSetTradePwdDialog(this, object : UserUtil.TradeCallback {
                            override fun onSuccess() {
                                super.onSuccess()
                                onSuccess.invoke()
                            }
                        })
                    },
                    getString(R.string.ok),
                )
                // Returning here stops onSuccess from also running through the normal path.
                return
            }
            if (forAccountLock) {
                showTradePasswordDialog(onSuccess)
            } else {
                onSuccess()
            }
        } else {
            if (forAccountLock) {
                showTradePasswordDialog(onSuccess)
            } else {
                onSuccess()
            }
        }
    }

    private fun onAccountLockSwitchClick() {
        val switch = mViewBinding.swAccountPageUnlock
        if (!switch.isChecked()) {
            // Turning the lock on uses the default forAccountLock false, so no password is asked
            // unless the 2FA setup prompt appears.
            requireAuth { switch.setChecked(true) }
        } else {
            // Turning the lock off always requires the trade password dialog to succeed.
            UserUtil.showTradePwdLoginDialog(this, true, object : UserUtil.TradeCallback {
                override fun onSuccess() {
                    super.onSuccess()
                    switch.setChecked(false)
                }
            })
        }
    }

    /**
     * Adapts a plain callback to UserUtil.TradeCallback, keeping the base onSuccess call.
     */
    private fun showTradePasswordDialog(onSuccess: () -> Unit) {
        UserUtil.showTradePwdLoginDialog(this, true, object : UserUtil.TradeCallback {
            override fun onSuccess() {
                super.onSuccess()
                onSuccess.invoke()
            }
        })
    }
}
