/*
 * Drives the fund password login form, which is shown either as a page inside MainActivity or
 * inside FundPwdLoginActivity. The auth mode in the shared user info picks the flow: "user" binds
 * the typed user ID with the encrypted password, and "client" runs a trade login with the
 * encrypted password only. A success in either flow fetches the aggregated user info, saves it
 * into the shared user info and notifies listeners. Only after that does it close the host, and
 * only when the host is the login activity. Failures open a fund password tip dialog whose action
 * leads to the service dialog.
 */
package com.fentalor.stock.module.user.fund

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.common.secure.SecureManager
import com.fentalor.stock.databinding.FragmentFundPwdLoginBinding
import com.fentalor.stock.enter.MainActivity
import com.fentalor.stock.utils.AppConfigUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.TextConverter
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.UserManager
import com.yx.basic.common.rx.TipTransformer
import com.yx.basic.model.http.api.user.UserLoader
import com.yx.basic.model.http.api.user.response.UserInfoResponse
import com.yx.basic.model.http.engine.base.BaseResponse

class FundPwdLoginFragment : BaseBindFragment<FragmentFundPwdLoginBinding>() {

    private val userLoader: UserLoader by lazy { UserLoader() }

    /**
     * Built on first use and then kept, so every service link and error action reuses this one
     * dialog instance.
     */
    private val serviceDialog: CommonDialog by lazy {
        DialogHelper.showFundServiceDialog(activity)
    }

    override fun initBaseView(view: View) {
        super.initBaseView(view)
        
        // Outside MainActivity the host activity shows its own title bar, so the in-page title is
        // hidden. isImmersiveStatusBar uses the same host test.
        if (context !is MainActivity) {
            mViewBinding.tvTitle.visibility = View.GONE
        }
        // centerNo from the app config fills the placeholder in the fund code pattern string.
        val fundCode = String.format(getString(R.string.fund_code_pattern),AppConfigUtils.getConfig().centerNo)
        mViewBinding.tvFundCode.text  = fundCode
        
        // The button starts disabled and only updateConfirmEnabled turns it back on, once both
        // fields hold text.
        mViewBinding.loginBtn.isEnabled = false
        mViewBinding.fundAccount.setAfterTextChangeListener { updateConfirmEnabled() }
        mViewBinding.passwordEt.setAfterTextChangeListener { updateConfirmEnabled() }
        
        mViewBinding.tvService.setOnClickListener { showServiceDialogAction() }
        mViewBinding.tvForgetPassword.setOnClickListener { showResetDialog() }
        mViewBinding.tvLoginQuestion.setOnClickListener { showServiceDialogAction() }

        
        // Only the "user" and "client" modes adjust the account field. For any other mode the hint
        // and editability stay as laid out, and if nothing is stored the field stays editable.
        if (SingleManager.getUserInfo().authMode == "user") {
            // 用户ID登录模式
            mViewBinding.fundAccount.setHintText(R.string.user_id_pwd_login_hint)
            // 如果已有用户ID，自动填充并禁用编辑
            if (!TextUtils.isEmpty(SingleManager.getUserInfo().loginUserId)) {
                mViewBinding.fundAccount.editText.setText(SingleManager.getUserInfo().loginUserId)
                // Disabling the field, hiding its clear icon and greying its text together mark
                // the prefilled value as fixed.
                mViewBinding.fundAccount.editText.isEnabled = false
                mViewBinding.fundAccount.hideClearIcon()
                mViewBinding.fundAccount.editText.setTextColor(ResUtils.getAppColor(R.color.dark_third_text_color))
            }
        } else if (SingleManager.getUserInfo().authMode == "client"){
            // 资金号登录模式
            mViewBinding.fundAccount.setHintText(R.string.fun_pwd_login_account_hint)
            // 如果有储存的资金号，自动填充并禁用编辑
            if (!TextUtils.isEmpty(SingleManager.getUserInfo().fundAccount)) {
                mViewBinding.fundAccount.editText.setText(SingleManager.getUserInfo().fundAccount)
                mViewBinding.fundAccount.editText.isEnabled = false
                mViewBinding.fundAccount.hideClearIcon()
                mViewBinding.fundAccount.editText.setTextColor(ResUtils.getAppColor(R.color.dark_third_text_color))
            }
        }
        
        mViewBinding.loginBtn.setOnClickListener { onConfirmClick() }
    }

    /**
     * Runs after every change in either field, so clearing one field disables the button again.
     */
    private fun updateConfirmEnabled() {
        val account = mViewBinding.fundAccount.inputString
        val password = mViewBinding.passwordEt.inputString
        mViewBinding.loginBtn.isEnabled = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)
    }

    /**
     * The password is encrypted before either request is built. In "client" mode the account text
     * is not sent. An auth mode other than "user" or "client" makes the click send nothing.
     */
    private fun onConfirmClick() {
        val account = mViewBinding.fundAccount.inputString
        val password = mViewBinding.passwordEt.inputString
        if (SingleManager.getUserInfo().authMode == "user") {
            // 用户ID登录
            bindUserId(account, TextConverter.encrypt(password))
        } else if(SingleManager.getUserInfo().authMode == "client") {
            // 资金号登录
            tradeLogin(TextConverter.encrypt(password))
        }
    }

    @SuppressLint("CheckResult")
    private fun bindUserId(userId: String, password: String) {
        // bindToLifecycle ties the subscription to this fragment's lifecycle, so
        // handleBindResponse is not reached once the fragment is gone.
        userLoader.bindUserId(userId, password)
            .compose(TipTransformer(mActivity))
            .compose(bindToLifecycle())
            .subscribe(::handleBindResponse)
    }

    private fun tradeLogin(password: String) {
        userLoader.tradeLogin(password)
            .compose(TipTransformer(activity))
            .compose(bindToLifecycle())
            .subscribe { handleLoginResponse(password, it) }
    }

    private fun handleBindResponse(res: BaseResponse<Any?>) {
        if (res.isSuccess) {
            DialogHelper.showMessageRes(R.string.login_success)
            refreshUserInfo()
        } else {
            showErrorDialog(res.msg)
        }
    }

    /**
     * password is already the encrypted value from onConfirmClick, so that form is what
     * SecureManager stores. Saving it, recording the unlock and setting the trade login flag all
     * happen before refreshUserInfo, so they are in place when the refreshed info is saved and
     * listeners are notified.
     */
    private fun handleLoginResponse(password: String, res: BaseResponse<Any?>) {
        if (res.isSuccess) {
            SecureManager.saveTradePassword(password)
            SecureManager.recordTradeUnlock()
            SingleManager.getUserInfo().setTradeLogin(true)
            DialogHelper.showMessageRes(R.string.login_success)
            refreshUserInfo()
        } else {
            showErrorDialog(res.msg)
        }
    }

    private fun resetPasswordByEmail() {
        userLoader.resetFundPasswordByEmail()
            .compose(bindToLifecycle())
            .subscribe({
                handleResetResponse(it)
            }, {
                // 忽略错误
            })
    }

    /**
     * A failure here shows the server message in a plain message dialog, not the fund password tip
     * dialog that the login flows use.
     */
    private fun handleResetResponse(res: BaseResponse<Any?>) {
        if (res.isSuccess) {
            DialogHelper.showMessage(getString(R.string.email_sent_tip))
        } else {
            DialogHelper.showMessage(res.msg)
        }
    }

    private fun refreshUserInfo() {
        userLoader.getUserInfoAggregation()
            .compose(TipTransformer(activity))
            .compose(bindToLifecycle())
            .subscribe { handleUserInfoResponse(it) }
    }

    private fun handleUserInfoResponse(res: BaseResponse<UserInfoResponse?>) {
        if (res.isSuccess) {
            SingleManager.getUserInfo().saveUserInfo(res.data)
            // The user manager posts its UserEvent, so the trade tab follows the trade login.
            SingleManager.getUserInfo().notifyChange()
            
            // 在登录页中打开时，登录成功后关闭该页
            if (activity is FundPwdLoginActivity) {
                // activity can be null once the fragment is detached, hence the safe call. When
                // hosted in MainActivity the fragment simply stays on screen after success.
                activity?.finish()
            }
        } else {
            showErrorDialog(res.msg)
        }
    }

    /**
     * The tip dialog's callback opens the service dialog, so a failed bind, trade login or user
     * info refresh each offer a route to support.
     */
    private fun showErrorDialog(msg: String) {
        DialogHelper.showFundPasswordTip(activity, msg){
            showServiceDialogAction()
        }
    }

    private fun showServiceDialogAction() {
        serviceDialog.show()
    }

    private fun showResetDialog() {
        // Confirming runs resetPasswordByEmail and cancelling runs noOp. The returned dialog is
        // already built, which lets its tv_title view be found and centred.
        val dialog = DialogHelper.showConfirmCancelDialog(
            requireActivity(),
            getString(R.string.reset_fund_password_title),
            getString(R.string.reset_fund_password_message),
            ::resetPasswordByEmail,
            ::noOp
        )
        
        // 标题水平居中
        dialog.findViewById<TextView>(R.id.tv_title).gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * 重置密码对话框取消时的空回调
     */
    private fun noOp() {}

    /**
     * Returns true only when hosted by MainActivity, the same condition that keeps the in-page
     * title visible.
     */
    override fun isImmersiveStatusBar(): Boolean {
        return context is MainActivity
    }
}
