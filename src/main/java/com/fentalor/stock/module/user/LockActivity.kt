/*
 * Full-screen lock that closes on unlock, on a verified password, or when the user becomes logged
 * out. On create it closes at once if no user is logged in; otherwise it shows the masked phone
 * number on the lock layout. The layout's password fallback opens a dialog whose input goes to
 * verifyPassword for a server check. A bus subscription closes the screen on any user event that
 * reports logged out, and the back key is ignored.
 */
package com.fentalor.stock.module.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityLockBinding
import com.fentalor.stock.utils.TextConverter
import android.view.View
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.UserManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.api.user.UserLoader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * 应用锁界面, 验证通过或退出登录后关闭.
 */
class LockActivity : BaseBindActivity<ActivityLockBinding>() {

    private val userLoader by lazy { UserLoader() }

    /** 密码输入对话框 */
    private var passwordDialog: com.fentalor.stock.views.dialog.CommonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runCatching swallows any exception from reading user info, and the screen then stays
        // open without a name. The return leaves onCreate entirely, so a logged-out user gets no
        // callbacks or subscription.
        runCatching {
            if (!SingleManager.getUserInfo().isLogin) {
                finish()
                return
            }
            mViewBinding.layoutLock.setName(SingleManager.getUserInfo().encryptPhoneNumber)
        }

        mViewBinding.layoutLock.onSuccess = {
            // 解锁成功关闭页
            finish()
        }
        mViewBinding.layoutLock.onVerifyByPassword = {
            // 弹密码对话框让用户输入
            val dialog = passwordDialog
            if (dialog != null) {
                // 复用已创建的对话框: 清输入 + 显示
                val et = dialog.findViewById<EditText>(R.id.et_input)
                et.setText("")
                // Focus and the keyboard are requested 100 ms later so they take effect after the
                // dialog is shown.
                et.postDelayed({ et.requestFocus(); showKeyboard(et) }, 100)
                dialog.show()
            } else {
                // 显式创建
                val dialog = DialogHelper.showActionDialogWithTitle(
                    this@LockActivity,
                    getString(R.string.login_password),
                    "",
                    "",
                    100,
                    { input -> verifyPassword(input) },
                    {},
                    {},
                ).also {
                    val et = it.findViewById<EditText>(R.id.et_input)
                    et.hint = getString(R.string.input_login_password)
                    // The password input type masks the typed characters.
                    et.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                    et.postDelayed({ et.requestFocus(); showKeyboard(et) }, 100)
                    it.findViewById<TextView>(R.id.tv_confirm).setText(getString(R.string.confirm))
                    // 显示字符计数
                    it.findViewById<View>(R.id.tv_counter).setGoneOrVisible(true)
                }
            }
        }

        // 订阅登录状态事件, 未登录时自动关页
        SingleManager.getRxBus().toAutoLifecycleObservable(this, UserManager.UserEvent::class.java)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : NextObserver<UserManager.UserEvent>() {
                override fun onNext(event: UserManager.UserEvent) {
                    super.onNext(event)
                    if (!event.user.isLogin) {
                        finish()
                    }
                }
            })
    }

    private fun verifyPassword(inputPassword: String) {
        // The typed password and the stored phone number both pass through TextConverter.convert
        // before being sent with the area code. On failure the server message is shown and the
        // screen stays locked for another try.
        val password = TextConverter.convert(inputPassword)
        val userInfo = SingleManager.getUserInfo()
        val phoneNumber = TextConverter.convert(userInfo.phoneNumber)
        userLoader.verifyLoginPassword(userInfo.areaCode, phoneNumber, password)
            .compose(bindToLifecycle())
            .subscribe { resp ->
                if (resp.isSuccess) {
                    finish() // 解锁成功关页
                } else {
                    DialogHelper.showTipsDialog(this@LockActivity, resp.msg)
                }
            }
    }

    /** 禁用返回键 */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() { /* 不退出 */ }

    /**
     * A named companion, so Java callers reach it as LockActivity.LockLauncher.launch.
     */
    companion object LockLauncher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, LockActivity::class.java))
        }
    }
}
