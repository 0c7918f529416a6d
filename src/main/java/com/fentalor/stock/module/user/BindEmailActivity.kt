/*
 * Email binding screen that maps the generated binding's views into the base activity's fields and
 * sets the captcha type to 1. It also adds a help link that opens a dialog showing the support
 * email when no code arrives.
 */
package com.fentalor.stock.module.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.fentalor.stock.databinding.ActivityBindEmailBinding
import com.fentalor.stock.utils.AppConfigUtils
import com.fentalor.stock.utils.dialog.DialogHelper

@SuppressLint("CheckResult")
class BindEmailActivity : BaseEmailActivity<ActivityBindEmailBinding>() {

    /**
     * The dialog text is filled with the support email from the app config, fetched on each tap.
     */
    private fun onResendHelpClicked(view: View) {
        DialogHelper.showOkDialog(
            this@BindEmailActivity,
            getString(com.fentalor.stock.R.string.still_cant_get_email_code),
            getString(
                com.fentalor.stock.R.string.still_cant_get_email_code_desc_pattern,
                AppConfigUtils.ConfigHolder.getConfig().csEmail
            )
        ) { onHelpDismissed() }
    }

    private fun onHelpDismissed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting this after super.onCreate is enough, because captchaType is read only when the
        // resend label is tapped.
        captchaType = 1
        mViewBinding.cantGetCodeText.setOnClickListener { onResendHelpClicked(it) }
    }

    override fun initViews() {
        // All five fields must be assigned here, since the base onCreate uses them right after
        // this call.
        resendSmsView = mViewBinding.resendSmsText
        emailInput = mViewBinding.emailInput
        passwordInput = mViewBinding.passwordInput
        captchaInput = mViewBinding.captchaInput
        confirmButton = mViewBinding.confirmButton
    }
}
