/*
 * Turns TradeLockLayout into the account unlock screen, with refresh deciding what to show from
 * SecureManager state and the 2FA feature flags. refresh hides the layout unless an account unlock
 * is required, reloads the phone number and clears inputs. It then switches between the biometric
 * panel and the trade password panel. When unlock is required it does one of two things: it asks
 * verifyClickEmitter to start 2FA setup, or it focuses the 2FA password field. With autoClick it
 * also clicks the biometric panel.
 */
package com.fentalor.stock.module.trade.views

import android.content.Context
import android.util.AttributeSet
import com.fentalor.stock.common.secure.SecureManager
import com.fentalor.stock.feature.strategy.checkFeature
import com.fentalor.stock.feature.strategy.checkFeatures
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.utils.setVisibleOrInvisible
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature

class AccountLockLayout(context: Context, set: AttributeSet?) : TradeLockLayout(context, set) {

    init {
        this.onSuccess = SecureManagerClearAction
    }

    override fun refresh(autoClick: Boolean) {
        val visible = SecureManager.shouldRequireAccountUnlock()
        this.setVisibleOrInvisible(visible)

        //更新手机号
        try {
            // Any Throwable here is swallowed, so the previously shown phone text stays.
            binding.tvPhoneNumber.text = SingleManager.getUserInfo().encryptPhoneNumber
        } catch (ignored: Throwable) {
        }
        //清理输入
        clearInputs()

        val isEnable2FA = checkFeatures(Feature.SETTING_2FA)
        val isSet2FA = SingleManager.getUserInfo().isTradePassword
        val tradePassword = if (checkFeature(Feature.SETTING_2FA)) SecureManager.getTradePassword2fa() else SecureManager.getTradePassword()
        // True when the biometric lock is off or no trade password is stored; true selects the
        // password panel and false the biometric one.
        val shouldViewBiometric = !(SecureManager.isBiometricLockEnabled() && tradePassword.isNotEmpty())

        binding.layoutBiometric.setVisibleOrInvisible(!shouldViewBiometric)
        binding.tvVerifyByPassword.setVisibleOrInvisible(!shouldViewBiometric)
        binding.layoutTradePasswordLogin.setVisibleOrInvisible(shouldViewBiometric)
        //输入框展示逻辑
        binding.etPassword.setGoneOrVisible(isEnable2FA)
        binding.etPassword2fa.setGoneOrVisible(!isEnable2FA || !isSet2FA)
        binding.tvTradeLoginConfirm.setGoneOrVisible(isEnable2FA)


        if (SecureManager.shouldRequireAccountUnlock()) {
            if (isEnable2FA && !isSet2FA) {
                //开启了2FA并未设置,弹出设置
                verifyClickEmitter?.onNext(true)
            } else if (shouldViewBiometric) {
                //显示交易密码登录
                if (binding.etPassword2fa?.visibility == VISIBLE) {
                    // Posted so the keyboard request runs after the field has been laid out.
                    binding.etPassword2fa.post { binding.etPassword2fa?.showKeyboard() }
                }
            }
            if (!shouldViewBiometric && autoClick) {
                binding.layoutBiometric?.post { binding.layoutBiometric?.performClick() }
            }
        }

    }

    /**
     * Always forwards true as isAutoLogin, whatever the caller passed.
     */
    override fun unlockByPassword(encryptPassword: String, isAutoLogin: Boolean) {
        super.unlockByPassword(encryptPassword, true)
    }
}
