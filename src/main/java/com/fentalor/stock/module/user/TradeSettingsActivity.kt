/*
 * Shows three switches for the order, cancel and modify confirmation settings. Each switch starts
 * from the value stored in TradeDialogs and writes back through that helper whenever its checked
 * state changes.
 */
package com.fentalor.stock.module.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fentalor.stock.databinding.ActivityTradeSettingsBinding
import com.fentalor.stock.module.trade.helper.TradeDialogs
import com.fentalor.stock.views.CommonSettingItemSwitchView
import com.yx.basic.base.BaseBindActivity

class TradeSettingsActivity : BaseBindActivity<ActivityTradeSettingsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initial values are set before the change listeners are attached.
        mViewBinding.switchOrder.setChecked(TradeDialogs.isOrderDoubleCheck())
        mViewBinding.switchCancel.setChecked(TradeDialogs.isCancelDoubleCheck())
        mViewBinding.switchModify.setChecked(TradeDialogs.isModifyDoubleCheck())

        mViewBinding.switchOrder.setOnCheckChangeListener { buttonView, isChecked ->
            TradeDialogs.setOrderDoubleCheck(isChecked)
        }
        mViewBinding.switchCancel.setOnCheckChangeListener { buttonView, isChecked ->
            TradeDialogs.setCancelDoubleCheck(isChecked)
        }
        mViewBinding.switchModify.setOnCheckChangeListener { buttonView, isChecked ->
            TradeDialogs.setModifyDoubleCheck(isChecked)
        }
        // A click on any of the three rows flips its switch, so the whole row acts as the toggle,
        // not just the switch itself.
        arrayOf<CommonSettingItemSwitchView>(mViewBinding.switchOrder, mViewBinding.switchCancel, mViewBinding.switchModify).forEach {setting->
            setting.setOnClickListener {
                setting.setChecked(!setting.isChecked())
            }
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Adds no extras; the screen reads everything it needs from TradeDialogs.
            context.startActivity(Intent(context, TradeSettingsActivity::class.java))
        }
    }
}
