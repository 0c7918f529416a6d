/*
 * Shared base screen for changing an account's email. A subclass hands over its email, password
 * and captcha inputs, resend label and confirm button through initViews, and onCreate then wires
 * them together. Any text change re-checks whether confirm can be enabled. Tapping the resend
 * label requests an email captcha and passes along a 60 s countdown for that label. Tapping
 * confirm sends the email, captcha and converted password through UserLoader, keeping the button
 * disabled until the request completes either way.
 */
package com.fentalor.stock.module.user

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.TextConverter
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.AuthInputView
import com.jakewharton.rxbinding4.view.clicks
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.TipTransformer
import com.yx.basic.model.http.api.user.UserLoader
import com.yx.basic.model.http.engine.base.BaseResponse
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
abstract class BaseEmailActivity<T : ViewBinding> : BaseBindActivity<T>() {

    /**
     * Assigned by the subclass in initViews; reading any of these lateinit views before that
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var emailInput: AuthInputView
    protected lateinit var passwordInput: AuthInputView
    protected lateinit var captchaInput: AuthInputView
    protected lateinit var resendSmsView: TextView
    protected lateinit var confirmButton: Button
    /**
     * Read only when the resend label is tapped: 1 maps to bizType 3 in sendCaptcha, any other
     * value to 4.
     */
    protected var captchaType = 1

    protected val userLoader by lazy { UserLoader() }

    // 60 s resend countdown, ticking once per second
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000L, 1000L) {
        override fun onFinish() {
            resendSmsView.isEnabled = true
            resendSmsView.setTextColor(ResUtils.getAppColor(com.fentalor.stock.R.color.textColorPrimary))
            resendSmsView.text = getString(com.fentalor.stock.R.string.reget_captcha)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Seconds use integer division, so 59999 ms left displays 59; the label stays disabled
            // until onFinish re-enables it and restores the retry text.
            resendSmsView.isEnabled = false
            resendSmsView.setTextColor(ResUtils.getAppColor(com.fentalor.stock.R.color.colorTipHint))
            val template = getString(com.fentalor.stock.R.string.reget_captcha_s)
            resendSmsView.text = String.format(template, millisUntilFinished / 1000)
        }
    }

    abstract fun initViews()

    private fun sendCaptcha() {
        val email = emailInput.getInputString()
        // A null or empty email sends nothing and leaves the resend label enabled.
        if (email.isNullOrEmpty()) {
            return
        }
        // Disabled before the request so a second tap cannot fire while it is in flight; the
        // countdown passed on governs its state afterwards.
        resendSmsView.isEnabled = false
        val bizType = if (captchaType == 1) 3 else 4
        UserUtil.requestEmailCaptcha(email, bizType, countDownTimer, this, resendSmsView)
    }

    private fun updateConfirmButtonState() {
        val email = emailInput.getInputString()
        val password = passwordInput.getInputString()
        val captcha = captchaInput.getInputString()
        // Enabled only when all three fields are non-empty; a filled email and password with an
        // empty captcha keeps confirm disabled.
        confirmButton.isEnabled = email.isNotEmpty() && password.isNotEmpty() && captcha.isNotEmpty()
    }

    @SuppressLint("CheckResult")
    private fun submitEmailChange() {
        val captcha = captchaInput.getInputString()
        val email = emailInput.getInputString()
        // Only the password passes through TextConverter before sending; email and captcha go as
        // typed.
        val password = TextConverter.convert(passwordInput.getInputString())
        confirmButton.isEnabled = false
        userLoader.changeEmail(email, captcha, password)
            .compose(TipTransformer(this@BaseEmailActivity))
            .subscribe(
                { response ->
                    if (response.isSuccess()) {
                        DialogHelper.showMessage(getString(com.fentalor.stock.R.string.modify_success))
                        // On success the cached user info takes the new email and RESULT_OK is
                        // returned to the caller before the screen closes.
                        SingleManager.getUserInfo().setEmail(email)
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        DialogHelper.showMessage(response.getMsg())
                    }
                    confirmButton.isEnabled = true
                },
                {
                    // A failed request only re-enables the button so the user can retry.
                    confirmButton.isEnabled = true
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the listener setup below, which reads the lateinit views that initViews
        // assigns.
        initViews()
        listOf(emailInput, passwordInput, captchaInput).forEach {
            it.setAfterTextChangeListener { updateConfirmButtonState() }
        }
        captchaInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every edit to the captcha field hides its clear icon.
                captchaInput.hideClearIcon()
            }
        })
        // Starts disabled because the fields begin empty and no text change has run
        // updateConfirmButtonState yet.
        confirmButton.isEnabled = false
        // throttleFirst passes the first tap and drops further taps within the next 500 ms, so a
        // double tap submits once.
        confirmButton.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { submitEmailChange() }
        resendSmsView.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { sendCaptcha() }
    }
}
