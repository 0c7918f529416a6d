/*
 * Hosts the fund password login screen: in "user" auth mode the title bar is retitled for user-ID
 * login, and the back button returns RESULT_CANCELED so a caller waiting for a result sees the
 * login abandoned.
 */
package com.fentalor.stock.module.user.fund

import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityFundPwdLoginBinding
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager

class FundPwdLoginActivity : BaseBindActivity<ActivityFundPwdLoginBinding>() {
    override fun initBaseView() {
        super.initBaseView()
        if (SingleManager.getUserInfo().authMode == "user") {
            mViewBinding.titleBar.setTitle(ResUtils.getAppString(R.string.user_id_login))
        }
        mViewBinding.titleBar.leftView.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
