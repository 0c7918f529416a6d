/*
 * Provides a lock screen that unlocks trading with a typed password, a grid password or a
 * biometric-stored password. The typed, grid and biometric inputs all reach unlockByPassword. That
 * method picks one of four UserLoader calls from the 2FA feature flag and the verify flag, stores
 * the password on success, hides the view and runs onSuccess. Otherwise it runs onFail.
 * verifyClickEmitter feeds a throttled stream, created in init, into verifyIdentity, which opens
 * either the password dialog or the set-password dialog. refresh resets the inputs and chooses
 * which controls appear from the 2FA flag and whether the user has a trade password.
 */
package com.fentalor.stock.module.trade.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.fentalor.stock.R
import com.fentalor.stock.common.secure.SecureManager
import com.fentalor.stock.databinding.LayoutTradeLockBinding
import com.fentalor.stock.feature.strategy.checkFeature as isFeatureEnabled
import com.fentalor.stock.module.user.TradePwdIdentifyActivity
import com.fentalor.stock.utils.TextConverter.encrypt
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.utils.setVisibleOrInvisible
import com.fentalor.stock.views.GridPasswordView
import com.yx.basic.base.BaseActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.model.http.api.user.UserLoader
import com.yx.basic.model.http.engine.base.BaseResponse
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observable

@SuppressLint("CheckResult")
open class TradeLockLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflates and attaches the layout on first access, which happens inside init, so the children
     * exist before any listener is set.
     */
    protected val binding: LayoutTradeLockBinding by lazy {
        LayoutTradeLockBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Hooks run after any successful unlock or verification, and after failures, errors or
     * dismissed flows.
     */
    protected var onSuccess: (() -> Unit)? = null
    protected var onFail: (() -> Unit)? = null

    /**
     * Assigned synchronously when init subscribes to the stream it creates, so it is non-null once
     * construction finishes.
     */
    protected var verifyClickEmitter: ObservableEmitter<Boolean>? = null

    init {

        // 生物识别验证
        binding.layoutBiometric.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // isBiometricEnrolled is true when no biometric is enrolled (NONE_ENROLLED).
                if (SecureManager.isBiometricEnrolled()) {
                    // Repeated taps within 500 ms of an accepted tap are dropped. When this branch
                    // runs, only a dialog is shown and no unlock is attempted.
                    showBiometricUnavailable()
                } else {
                    authenticateBiometric()
                }
            }

        // 使用密码验证
        binding.tvVerifyByPassword.setOnClickListener {

            // Emits false, so verifyIdentity runs the login flow rather than the verify flow. The
            // shared stream throttles it to one per 500 ms.
            verifyClickEmitter?.onNext(false)
        }

        // 忘记密码
        binding.tvForgetPassword.setOnClickListener {

            (context as? BaseActivity)?.let { activity ->
                if (isFeatureEnabled(Feature.SETTING_2FA) && SingleManager.getUserInfo().isTradePassword()) {
                    // Only users with 2FA enabled who already have a trade password get the
                    // identity flow. A RESULT_OK result re-runs refresh with its default verify =
                    // false.
                    activity.startActivityForResult(
                        Intent(activity, TradePwdIdentifyActivity::class.java)
                    ) { _, _, resultCode, _ ->
                        if (resultCode == Activity.RESULT_OK) {
                            refresh()
                        }
                    }
                } else {
                    DialogHelper.showTipsDialog(
                        activity,
                        activity.resources.getString(R.string.forget_fund_pwd_tip)
                    )
                }
            }
        }

        binding.etPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                // The confirm button is enabled only while the field has at least one character,
                // and a null text counts as empty.
                binding.tvTradeLoginConfirm.isEnabled = (s?.length ?: 0) > 0
            }
        })

        // 确认按钮
        binding.tvTradeLoginConfirm.setOnClickListener {

            // The password is encrypted before sending, and verify defaults to false, so this is a
            // trade login.
            unlockByPassword(encrypt(binding.etPassword.inputString))
        }

        // 取消按钮
        binding.btnCancel.setOnClickListener { (context as? Activity)?.finish() }

        // 密码输入
        binding.etPassword2fa.setOnPasswordChangedListener(object : GridPasswordView.OnPasswordChangedListener{
            override fun onInputFinished(psw: String) {
                // An empty finished input is ignored, so no request is sent and no callback fires.
                if (psw.isNullOrEmpty()) return
                unlockByPassword(encrypt(psw))
            }
            override fun onPasswordChanged(psw: String) { }
        })

        // Both the verify link and refresh emit into this stream. throttleFirst keeps the first
        // emission in each 500 ms window, so a burst opens only one dialog.
        Observable.create<Boolean> { emitter ->
            verifyClickEmitter = emitter
        }.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { verify ->
            verifyIdentity(verify)
        }
    }

    /**
     * 交易密码登录
     */
    protected open fun unlockByPassword(
        encryptPassword: String,
        verify: Boolean = false,
    ) {

        // Without a BaseActivity context, no request is made and neither hook runs.
        val activity = context as? BaseActivity ?: return
        DialogHelper.showLoadingDialog(activity)

        (if (isFeatureEnabled(Feature.SETTING_2FA)) {
            if (verify) {
                UserLoader().checkTradePwd2FA(encryptPassword)
            } else {
                UserLoader().tradeLogin2FA(encryptPassword)
            }
        } else {
            if (verify) {
                UserLoader().verifyTradePassword(encryptPassword)
            } else {
                UserLoader().tradeLogin(encryptPassword)
            }
        }).compose(activity.bindToLifecycle()).subscribe({ response: BaseResponse<Any?> ->

            DialogHelper.dismissWaiting()
            if (response.isSuccess()) {

                if (isFeatureEnabled(Feature.SETTING_2FA)) {
                    // The password is stored under the slot matching the 2FA flag, which
                    // authenticateBiometric later reads with the same flag.
                    SecureManager.saveTradePassword2fa(encryptPassword)
                } else {
                    SecureManager.saveTradePassword(encryptPassword)
                }

                // Only a login, not a verify, records the unlock time and marks the user as
                // trade-logged-in.
                if (!verify) {

                    // 记录最后一次解锁时间
                    SecureManager.recordTradeUnlock()
                    SingleManager.getUserInfo().isTradeLogin = true
                }

                setVisibleOrInvisible(false)
                onSuccess?.invoke()

            } else {

                // On a rejected request, the server message is toasted, the view stays shown and
                // onFail runs.
                DialogHelper.showToast(response.msg, true)
                onFail?.invoke()
            }
        }, {
            // On a transport error, the loading dialog is closed and onFail runs, with no toast.
            DialogHelper.dismissWaiting()
            onFail?.invoke()
        })
    }

    /**
     * 交易密码校验
     */
    private fun verifyIdentity(verify: Boolean) {

        val activity = context as? BaseActivity ?: return

        // A user with a trade password gets the login dialog, carrying the verify flag. Any other
        // user is asked to confirm first and then set a password.
        if (SingleManager.getUserInfo().isTradePassword()) {

            UserUtil.showTradePwdLoginDialog(
                activity,
                verify,
                object : UserUtil.TradeCallback {
                    override fun onFailed(
                        code: Int,
                        msg: String?
                    ) {
                        super.onFailed(code, msg)
                        onFail?.invoke()
                    }

                    // Unlike unlockByPassword, this path records the unlock time but neither saves
                    // a password nor sets isTradeLogin.
                    override fun onSuccess() {
                        // 记录最后一次解锁时间
                        SecureManager.recordTradeUnlock()
                        setVisibleOrInvisible(false)
                        onSuccess?.invoke()
                    }

                }
            )

        } else {

            // onFail does not run if this confirm dialog is dismissed without choosing OK.
            DialogHelper.showConfirmDialog(
                activity,
                activity.getString(R.string.no_trade_password),
                {
                    UserUtil.showSetTradePwdDialog(
                        activity,
                        object : UserUtil.TradeCallback {
                            override fun onFailed(
                                code: Int,
                                msg: String?
                            ) {
                                super.onFailed(code, msg)
                                onFail?.invoke()
                            }

                            override fun onSuccess() {
                                // 记录最后一次解锁时间
                                SecureManager.recordTradeUnlock()
                                setVisibleOrInvisible(false)
                                onSuccess?.invoke()
                            }

                        }
                    )
                },
                activity.getString(R.string.ok)
            )
        }
    }

    /**
     * 生物识别
     */
    private fun authenticateBiometric() {

        // The biometric prompt needs a FragmentActivity, and any other context does nothing.
        val activity = context as? FragmentActivity ?: return

        SecureManager.showAuthenticateDialog(
            activity,
            {
                val psw = if (isFeatureEnabled(Feature.SETTING_2FA)) {
                    SecureManager.getTradePassword2fa()
                } else {
                    SecureManager.getTradePassword()
                }
                // With no stored password, a successful scan does nothing and neither hook runs.
                if (psw.isNotEmpty()) {
                    unlockByPassword(psw)
                }
            },
            { errorCode, msg ->

                if (errorCode == 11) {
                    // Error code 11 opens the unavailable dialog, and any other code shows its
                    // message. Both cases then run onFail.
                    showBiometricUnavailable()
                } else {
                    DialogHelper.showMessage(msg)
                }

                onFail?.invoke()
            }
        )
    }

    private fun showBiometricUnavailable() {

        (context as? Activity)?.let { activity ->

            DialogHelper.showOkDialog(
                activity,
                activity.getString(R.string.failed_to_open),
                activity.getString(R.string.can_not_find_any_biometric_tip),
            ) { }
        }
    }

    fun clearInputs() {

        binding.etPassword.editText.setText("")
        binding.etPassword2fa.clearInput()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // The grid's backgrounds and text colour are re-applied every time the view becomes
        // visible.
        if (visibility == View.VISIBLE) {
            binding.etPassword2fa.setFocusBg(R.drawable.dialog_password_focus_bg)
            binding.etPassword2fa.setNormalBg(R.drawable.dialog_password_normal_bg)
            binding.etPassword2fa.setTextColor(R.color.dark_default_text_color)
        }
    }

    open fun refresh(verify: Boolean = false) {

        // Visibility follows SecureManager.isTradeUnlocked() on every refresh, and the same check
        // gates the auto actions below.
        setVisibleOrInvisible(SecureManager.isTradeUnlocked())

        with(binding) {

            runCatching {
                // An exception while reading the masked phone number is swallowed, and the label
                // keeps its old text.
                tvPhoneNumber.text = SingleManager.getUserInfo().getEncryptPhoneNumber()
            }

            clearInputs()

            val is2fa = isFeatureEnabled(Feature.SETTING_2FA)
            val hasPsw = SingleManager.getUserInfo().isTradePassword()

            // The biometric row and the verify link are hidden on every refresh, leaving only the
            // password login area.
            layoutBiometric.setVisibleOrInvisible(false)
            tvVerifyByPassword.setVisibleOrInvisible(false)
            layoutTradePasswordLogin.setVisibleOrInvisible(true)

            // The typed field and the confirm button are keyed to is2fa, while the grid is keyed
            // to !is2fa || !hasPsw.
            etPassword.setGoneOrVisible(is2fa)
            etPassword2fa.setGoneOrVisible(!is2fa || !hasPsw)
            tvTradeLoginConfirm.setGoneOrVisible(is2fa)

            if (SecureManager.isTradeUnlocked()) {

                // With 2FA and no password, emitting false reaches verifyIdentity. Because hasPsw
                // is false, that opens the set-password confirm dialog.
                if (is2fa && !hasPsw) {
                    // 2fa 没密码，直接设置密码
                    verifyClickEmitter?.onNext(false)
                } else if (etPassword2fa.visibility == View.VISIBLE) {

                    // The keyboard is requested after layout so the grid can take focus.
                    etPassword2fa.post { binding.etPassword2fa.showKeyboard() }
                }
            }
        }
    }

}
