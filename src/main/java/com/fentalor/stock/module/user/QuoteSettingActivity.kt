/*
 * Lets the user pick the quote type flag stored as key_user_quote_type. The screen marks the
 * current value, and a tap on either option saves it and closes the screen.
 */
package com.fentalor.stock.module.user

import android.content.Context
import android.content.Intent
import android.view.View
import com.fentalor.stock.databinding.ActivityQuoteSettingBinding
import com.fentalor.stock.utils.setOnClickWithDelay
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.GlobalConfig
import com.yx.basic.util.SharedPrefsHolder

class QuoteSettingActivity : BaseBindActivity<ActivityQuoteSettingBinding>() {
    override fun initBaseView() {
        super.initBaseView()
        // With no stored value, the flag defaults to true unless GlobalConfig.getTargetSdk()
        // returns 26. For example, a target of 26 with nothing saved shows the Off check.
        if (SharedPrefsHolder.getPrefs().getBoolean(
                "key_user_quote_type",
                GlobalConfig.getTargetSdk() != 26
            )
        ) {
            mViewBinding.checkQuoteTypeOn.visibility = View.VISIBLE
            mViewBinding.checkQuoteTypeOff.visibility = View.GONE
        } else {
            mViewBinding.checkQuoteTypeOn.visibility = View.GONE
            mViewBinding.checkQuoteTypeOff.visibility = View.VISIBLE
        }
        mViewBinding.ivQuoteTypeOff.setOnClickWithDelay {
            SharedPrefsHolder.getPrefs().putBoolean("key_user_quote_type", false)
            // Because the screen closes right after saving, the check marks never need refreshing
            // here.
            finish()
        }
        mViewBinding.ivQuoteTypeOn.setOnClickWithDelay {
            SharedPrefsHolder.getPrefs().putBoolean("key_user_quote_type", true)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, QuoteSettingActivity::class.java))
        }
    }
}
