/*
 * Email change screen built on BaseEmailActivity. It sets captchaType to 2 and shows the current
 * email from SingleManager's user info. initViews hands the binding's inputs, resend text and
 * confirm button to the base class fields.
 */
package com.fentalor.stock.module.user

import android.annotation.SuppressLint
import android.os.Bundle
import com.fentalor.stock.databinding.ActivityModifyEmailBinding
import com.yx.basic.common.SingleManager

@SuppressLint("CheckResult")
class ModifyEmailActivity : BaseEmailActivity<ActivityModifyEmailBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        captchaType = 2
        // 显示当前邮箱
        mViewBinding.emailTipText.text = SingleManager.getUserInfo().getEmail()
    }

    override fun initViews() {
        resendSmsView = mViewBinding.resendSmsText
        emailInput = mViewBinding.emailInput
        passwordInput = mViewBinding.loginPasswordInput
        captchaInput = mViewBinding.captchaInput
        confirmButton = mViewBinding.confirmButton
    }
}
