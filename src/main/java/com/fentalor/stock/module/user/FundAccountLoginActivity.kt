/*
 * Screen for logging in with a fund account and password. Edits in either field decide whether the
 * login button is enabled. A throttled tap logs in at once, or first shows a confirm dialog if the
 * policy box is unticked; that dialog ticks the box and then logs in. processLogin sends the
 * credentials through UserLoader and branches on the response code: one code opens
 * VerifyPhoneActivity, 0 finishes with RESULT_OK after the settings checks, and any other code
 * shows the server message. applyAgreementLinks makes two agreement phrases tappable in both the
 * policy label and the dialog.
 */
package com.fentalor.stock.module.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityFundAccountLoginBinding
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.TextConverter
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.jakewharton.rxbinding4.view.clicks
import com.yx.basic.base.BaseActivity
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.GlobalConfig
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.rx.TipTransformer
import com.yx.basic.model.http.api.user.UserLoader
import java.util.concurrent.TimeUnit

/**
 * 基金账号登录页
 */
class FundAccountLoginActivity : BaseBindActivity<ActivityFundAccountLoginBinding>() {

    /**
     * Created on the first tap of the service label and reused for every later tap.
     */
    private val serviceDialog by lazy { DialogHelper.showFundServiceDialog(this) }

    private val userLoader by lazy { UserLoader() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same watcher goes on both fields, so an edit in either one re-checks the button; the
        // button starts disabled below and only this watcher enables it.
        arrayOf(mViewBinding.fundAccount.editText, mViewBinding.passwordEt.editText).forEach { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateLoginButtonState()
                }
            })
        }

        // The plain text is set first so the label still reads correctly if link styling throws
        // and the exception is swallowed in release builds.
        val rawPolicyText = ResUtils.getAppString(R.string.login_privacy_tips)
        mViewBinding.policyTv.text = rawPolicyText
        applyAgreementLinks(mViewBinding.policyTv, rawPolicyText)

        mViewBinding.tvService.setOnClickListener { serviceDialog.show() }

        mViewBinding.loginBtn.isEnabled = false
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap cannot
        // start two requests or open two dialogs.
        mViewBinding.loginBtn.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // 未勾选协议时先弹协议确认框, 已勾选则直接登录
                if (!mViewBinding.cbPolicy.isChecked) {
                    showPolicyDialog()
                } else {
                    processLogin()
                }
            }
    }

    /** 账号与密码均非空时才启用登录按钮 */
    private fun updateLoginButtonState() {
        val account = mViewBinding.fundAccount.inputString
        val password = mViewBinding.passwordEt.inputString
        mViewBinding.loginBtn.isEnabled = account.isNotEmpty() && password.isNotEmpty()
    }

    /** 弹出协议确认框, 确认后勾选协议并登录 */
    private fun showPolicyDialog() {
        val title = ResUtils.getAppString(R.string.tips_title)
        val tipsContent = ResUtils.getAppString(R.string.policy_tips_dialog)
        val confirm = ResUtils.getAppString(R.string.confirm)
        val cancel = ResUtils.getAppString(R.string.cancel)
        // Confirming ticks the checkbox before logging in, so later taps skip this dialog;
        // cancelling leaves the box unticked.
        val dlg = DialogHelper.showConfirmDialogFull(this, title, tipsContent, confirm, {
            mViewBinding.cbPolicy.isChecked = true
            processLogin()
        }, cancel, null, false)
        // The dialog's content view gets the same link spans as the policy label.
        applyAgreementLinks(dlg.getContentView(), tipsContent)
    }

    /**
     * Finds the first occurrence of each agreement phrase in srcText, puts a colour span and a
     * clickable span over it, then replaces the view's text with the styled copy.
     * LinkMovementMethod is needed for ClickableSpan to receive taps. The transparent highlight
     * hides the tap flash. Example: with srcText "Read Terms and Privacy" and phrases "Terms" and
     * "Privacy", the spans cover 5..10 and 15..22.
     */
    private fun applyAgreementLinks(textView: TextView, srcText: String) {
        try {
            val spannableString = SpannableStringBuilder(srcText)

            val registerAgreementStr = ResUtils.getAppString(R.string.register_agreement)
            // If a phrase is absent, indexOf returns -1 and setSpan throws, which lands in the
            // catch below.
            val registerStart = srcText.indexOf(registerAgreementStr)
            val privacyPolicyStr = ResUtils.getAppString(R.string.privacy_policy)
            val privacyStart = srcText.indexOf(privacyPolicyStr)

            val spanColor = ForegroundColorSpan(ResUtils.getAppColor(R.color.textColorPrimary))
            spannableString.setSpan(spanColor, registerStart, registerStart + registerAgreementStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(spanColor, privacyStart, privacyStart + privacyPolicyStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = ResUtils.getAppColor(R.color.transparent)

            // The first link belongs to the register-agreement phrase and the second to the
            // privacy-policy phrase, matching the spans set further down.
            val link1 = ServerUrls.buildApiUrl("/webapp/market/generator.html?key=AGR008")
            val link2 = ServerUrls.buildApiUrl("/webapp/market/generator.html?key=AGR009")

            val clickableSpan1 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebViewActivity.openTitledUrl(this@FundAccountLoginActivity, "", link1)
                }

                // Links are drawn without an underline, in the primary colour.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = ResUtils.getAppColor(R.color.colorPrimary)
                }
            }
            val clickableSpan2 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebViewActivity.openTitledUrl(this@FundAccountLoginActivity, "", link2)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = ResUtils.getAppColor(R.color.colorPrimary)
                }
            }

            spannableString.setSpan(clickableSpan1, registerStart, registerStart + registerAgreementStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(clickableSpan2, privacyStart, privacyStart + privacyPolicyStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = spannableString
        } catch (e: Exception) {
            // Errors surface only in debug builds; in release the view keeps the text it had
            // before the call.
            if (GlobalConfig.isDebug()) throw e
        }
    }

    /**
     * Reads both fields at tap time and passes the password through TextConverter.convert before
     * sending. The request is bound to the activity lifecycle. The error callback here is empty.
     */
    private fun processLogin() {
        val account = mViewBinding.fundAccount.inputString
        val rawPassword = mViewBinding.passwordEt.inputString
        val password = TextConverter.convert(rawPassword)

        userLoader.fundAccountLogin(account, password)
            .compose(bindToLifecycle())
            .compose(TipTransformer(this))
            .subscribe({ response ->
                when (response.code) {
                    // 需要验证手机号
                    300121 -> {
                        // Passes the account typed on this screen and treats userType 1 as an
                        // organisation account.
                        openVerifyPhone(
                            areaCode = response.data.areaCode,
                            phoneNumber = response.data.phoneNumber,
                            account = account,
                            isOrg = response.data.userType == 1,
                        )
                    }

                    0 -> {
                        // Success goes on only inside the checkSettingsMatch callback. If more
                        // than one client is returned, the user must pick one first.
                        UserUtil.checkSettingsMatch(this@FundAccountLoginActivity, response.data) {
                            val userClientInfolist = response.getData().userClientInfolist
                            if (userClientInfolist != null && userClientInfolist.size > 1) {
                                UserUtil.showClientSelectDialog(this@FundAccountLoginActivity, response.getData().clientId, userClientInfolist) { isSwitched ->
                                    if (java.lang.Boolean.TRUE == isSwitched) {
                                        // Reached only when the dialog reports TRUE; null or false
                                        // leaves the screen open. Both paths offer step 2 to
                                        // LoginVerification and show the success toast only when
                                        // canVerify is false.
                                        LoginVerification.tryAdvanceStep(2)
                                        if (!LoginVerification.canVerify()) {
                                            DialogHelper.showErrorToast(getString(R.string.login_success))
                                        }
                                        setResult(RESULT_OK)
                                        finish()
                                    }
                                }
                            } else {
                                LoginVerification.tryAdvanceStep(2)
                                if (!LoginVerification.canVerify()) {
                                    DialogHelper.showErrorToast(getString(R.string.login_success))
                                }
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    }

                    else -> {
                        DialogHelper.showErrorToast(response.msg)
                    }
                }
            }, { })
    }

    /**
     * Opens phone verification with service type 2 and the login details as extras. RESULT_OK
     * closes this screen with RESULT_OK and then opens the account web page. Result 301 keeps the
     * screen open and clears both fields, and any other result changes nothing.
     */
    private fun openVerifyPhone(areaCode: String, phoneNumber: String, account: String, isOrg: Boolean) {
        val intent = Intent(this, VerifyPhoneActivity::class.java)
        intent.putExtra("key_service_type", 2)
        intent.putExtra("key_area_code", areaCode)
        intent.putExtra("key_phone", phoneNumber)
        intent.putExtra("key_is_org", isOrg)
        intent.putExtra("key_account", account)
        startActivityForResult(intent) { _: BaseActivity, requestCode: Int, resultCode: Int, data: Intent? ->
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
                UserUtil.openAccountWeb(this@FundAccountLoginActivity)
            } else if (resultCode == 301) {
                // 需要重新登录: 清空输入
                mViewBinding.fundAccount.editText.setText("")
                mViewBinding.passwordEt.editText.setText("")
            }
        }
    }

    companion object {
        /**
         * Plain intent with no extras; this screen reads nothing from its launching intent.
         */
        fun createIntent(context: Context) =
            Intent(context, FundAccountLoginActivity::class.java)
    }
}
