/*
 * Biometric lock screen that clicks its own biometric panel once posted, so unlocking starts
 * straight away. That click either shows a biometric-unavailable dialog or opens SecureManager's
 * authenticate dialog. The result reaches the owner through onSuccess or onFail, and the password
 * link only calls onVerifyByPassword. Callbacks left unset are skipped.
 */
package com.fentalor.stock.module.trade.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.fentalor.stock.R
import com.fentalor.stock.common.secure.SecureManager
import com.fentalor.stock.databinding.LayoutLockBinding
import com.fentalor.stock.utils.dialog.DialogHelper

class LockLayout(context: Context, set: AttributeSet?) : ConstraintLayout(context, set) {

    /**
     * Lazy, but first read inside init, so the layout is inflated and attached during
     * construction.
     */
    private val binding by lazy { LayoutLockBinding.inflate(LayoutInflater.from(context), this, true) }
    var onSuccess: (() -> Unit)? = null
    var onFail: ((String) -> Unit)? = null
    var onVerifyByPassword: (() -> Unit)? = null

    init {
        binding.layoutBiometric.setOnClickListener(this::onBiometricClick)
        binding.tvVerifyByPassword.setOnClickListener(this::onVerifyByPasswordClick)
        // Posted so the automatic click runs later from the view's message queue, after the owner
        // has had a chance to set the callbacks.
        binding.layoutBiometric.post(this::performDefaultClick)
    }

    private fun onBiometricClick(@Suppress("UNUSED_PARAMETER") v: View) {
        if (SecureManager.isBiometricEnrolled()) {
            this.showBiometricUnavailable()
        } else {
            this.authenticate()
        }
    }

    fun setName(name: String) {
        binding.tvName.text = name
    }

    private inline fun onVerifyByPasswordClick(@Suppress("UNUSED_PARAMETER") v: View) {
        onVerifyByPassword?.invoke()
    }

    private inline fun performDefaultClick() {
        binding.layoutBiometric.performClick()
    }

    private fun authenticate() {
        // Authentication needs a FragmentActivity context; with any other context the click does
        // nothing.
        val activity = context as? FragmentActivity ?: return
        // In errorAction, code 11 leads to the unavailable dialog and no onFail call; any other
        // error shows msg and forwards it to onFail.
        SecureManager.showAuthenticateDialog(
            activity,
            successAction = {
                onSuccess?.invoke()
            },
            errorAction = { code, msg ->
                if (code == 11)
                    showBiometricUnavailable()
                else {
                    DialogHelper.showMessage(msg)
                    onFail?.invoke(msg)
                }
            }
        )
    }

    private fun showBiometricUnavailable() {
        val activity = context as? Activity ?: return
        DialogHelper.showOkDialog(
            activity,
            activity.getString(R.string.failed_to_open),
            activity.getString(R.string.can_not_find_any_biometric_tip), {}
        )
    }
}
