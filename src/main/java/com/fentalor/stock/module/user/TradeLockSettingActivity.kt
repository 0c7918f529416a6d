/*
 * Shows the trade unlock interval choices as a list, marks the current one, and saves a tapped
 * choice to the server. Intervals are held in milliseconds and sent as minutes. Only a successful
 * response updates the selection, refreshes the check mark and stores the duration locally through
 * SecureManager.
 */
package com.fentalor.stock.module.user

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.common.secure.SecureManager
import com.fentalor.stock.databinding.ActivityTradeLockSettingBinding
import com.fentalor.stock.utils.AppConfigUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.recycler.SlimAdapter
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.model.http.api.user.UserLoader
import com.yx.basic.model.http.api.user.request.UserConfigRequest

@SuppressLint("CheckResult")
class TradeLockSettingActivity : BaseBindActivity<ActivityTradeLockSettingBinding>() {
    private val userLoader by lazy { UserLoader() }
    private val intervalOptions = ArrayList<Int>()
    private lateinit var adapter: SlimAdapter
    private var selectedTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.rv.layoutManager = LinearLayoutManager(this)
        mViewBinding.tvDesc.text = getString(
            R.string.trade_lock_setting_desc_pattern,
            AppConfigUtils.ConfigHolder.getCurrentConfig().shortName
        )

        // Values are in milliseconds, for example 15 * 60 * 1000 = 900000.
        intervalOptions += 15 * 60 * 1000
        intervalOptions += 30 * 60 * 1000
        intervalOptions += 60 * 60 * 1000
        intervalOptions += 2 * 60 * 60 * 1000
        intervalOptions += 3 * 60 * 60 * 1000
        if (intervalOptions.size > 1) {
            // Sorts ascending so the list shows shortest first; the values are already added in
            // that order.
            intervalOptions.sortWith { left, right -> left.compareTo(right) }
        }

        // If the stored duration is not one of the options, the selection falls back to index 2,
        // which is 60 minutes after sorting.
        selectedTime = intervalOptions.find { it == SecureManager.getTradeUnlockDuration() }
            ?: intervalOptions[2]

        adapter = SlimAdapter.create()
            .register(R.layout.item_trade_lock_interval, Int::class.javaObjectType) { integer, holder ->
                val isSelected = selectedTime == integer
                // Converts milliseconds to minutes for display, for example 7200000 / 60 / 1000 =
                // 120.
                val timeText = String.format(
                    "%s %s",
                    integer / 60 / 1000,
                    ResUtils.getAppString(R.string.minutes)
                )
                holder.text(R.id.tv_time, timeText)
                holder.visible(R.id.iv_check, isSelected)
                holder.clicked(R.id.root) {
                    // The selection is not changed here; it only moves after the server accepts
                    // the new value.
                    saveTradeUnlockTime(integer)
                }
            }
            .attachTo(mViewBinding.rv)
            .updateData(intervalOptions)
    }

    private fun saveTradeUnlockTime(interval: Int) {
        DialogHelper.showWaitingDialog(this,false)
        val requestBody = UserConfigRequest().apply {
            // The server receives minutes: 1800000 becomes 30, and the same number fills the
            // success message.
            tradeUnlockTime = interval / 60 / 1000
        }
        userLoader.modifyUserConfig(requestBody)
            .subscribe(
                { response ->
                    if (response.isSuccess) {
                        selectedTime = interval
                        adapter.notifyDataSetChanged()
                        DialogHelper.showMessage(
                            getString(R.string.set_trade_lock_time_successfully,requestBody.tradeUnlockTime)
                        )
                        // The local duration stays in milliseconds, matching the values in
                        // intervalOptions.
                        SecureManager.setTradeUnlockDuration(interval)
                    }
                    // Reached for both successful and unsuccessful responses; the error callback
                    // below also dismisses the waiting dialog.
                    DialogHelper.dismissWaiting()
                },
                { DialogHelper.dismissWaiting() }
            )
    }
}
