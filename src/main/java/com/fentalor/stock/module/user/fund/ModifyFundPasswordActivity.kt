/*
 * Lets the user change the fund password by entering the old password and then the new one twice.
 * The submit button is enabled only while all three fields hold text. Submitting checks that the
 * two new entries match, then sends the old and new passwords, both encrypted, through
 * TradeLoader. On success the biometric lock switch is turned off, RESULT_OK is set and the screen
 * closes. A failure shows the server message and keeps the screen open.
 */
package com.fentalor.stock.module.user.fund

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.common.secure.SecureManager
import com.fentalor.stock.databinding.ActivityModifyFundPasswordBinding
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.request.UpdateTradeFundPwdRequest
import com.fentalor.stock.utils.TextConverter
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.AuthInputView
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.rx.TipTransformer

class ModifyFundPasswordActivity: BaseBindActivity<ActivityModifyFundPasswordBinding>(), AuthInputView.TextChangedListener {

    /**
     * TradeLoader.get() is called once, on first use.
     */
    private val tradeLoader: TradeLoader by lazy { TradeLoader.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity itself listens to all three inputs, so afterTextChanged re-checks every
        // field whichever one changed.
        mViewBinding.oldPasswordInput.setAfterTextChangeListener(this)
        mViewBinding.newPasswordInput1.setAfterTextChangeListener(this)
        mViewBinding.newPasswordInput2.setAfterTextChangeListener(this)
        mViewBinding.forgetPasswordText.setOnClickListener { onForgetClick(it) }
        mViewBinding.submitButton.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Clearing in onStart wipes typed passwords each time the screen returns to the foreground,
     * not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        mViewBinding.oldPasswordInput.getEditText().setText("")
        mViewBinding.newPasswordInput1.getEditText().setText("")
        mViewBinding.newPasswordInput2.getEditText().setText("")
    }

    private fun onSubmitClick(it: View) {
        submitUpdate()
    }

    @SuppressLint("CheckResult")
    private fun submitUpdate() {
        
        
        val oldPassword = mViewBinding.oldPasswordInput.getInputString()
        val password1 = mViewBinding.newPasswordInput1.getInputString()
        val password2 = mViewBinding.newPasswordInput2.getInputString()
        // Only the two new entries are compared locally. A mismatch such as "1234" against "1243"
        // shows a toast and sends nothing.
        if (!TextUtils.equals(password1, password2)) {
            DialogHelper.showErrorToast(getString(R.string.twise_password_no_match))
            return
        }
        val request = UpdateTradeFundPwdRequest()
        request.setOldPassword(TextConverter.encrypt(oldPassword))
        request.setPassword(TextConverter.encrypt(password1))
        tradeLoader.updateTradeFundPwd(request)
            .compose(bindToLifecycle())
            .compose(TipTransformer(this))
            .subscribe {
                if (it.isSuccess) {
                    // Success switches the biometric lock off before the screen closes with
                    // RESULT_OK.
                    SecureManager.saveBiometricLockSwitch(false)
                    DialogHelper.showErrorToast(getString(R.string.modify_success))
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    DialogHelper.showErrorToast(it.msg)
                }
            }
    }

    override fun afterTextChanged(s: Editable?) {
        val oldPassword = mViewBinding.oldPasswordInput.getInputString()
        val password1 = mViewBinding.newPasswordInput1.getInputString()
        val password2 = mViewBinding.newPasswordInput2.getInputString()
        val isEnable = !TextUtils.isEmpty(oldPassword)
                && !TextUtils.isEmpty(password1)
                && !TextUtils.isEmpty(password2)
        mViewBinding.submitButton.isEnabled = isEnable
    }

    private fun onForgetClick(it: View) {
        DialogHelper.showTipsDialog(this, resources.getString(R.string.forget_fund_pwd_tip))
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // launch starts the screen without requesting a result, so the RESULT_OK set on
            // success only reaches callers that start it for a result themselves.
            context.startActivity(Intent(context, ModifyFundPasswordActivity::class.java))
        }
    }

}
