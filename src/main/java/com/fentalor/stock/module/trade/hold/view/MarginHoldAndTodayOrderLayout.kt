/*
 * Switches between a holdings list and today's orders under a two-tab bar whose titles carry
 * counts. The hold count comes from the data bound in updateData. The order counts come from
 * TodayOrderRecordEvent on the RxBus, filtered by the current market. The subscription starts on
 * attach or in updateData and is disposed on detach. Both counts write into the shared tabs array,
 * and every change resets all titles from it.
 */
package com.fentalor.stock.module.trade.hold.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.TodayOrderRecordEvent
import com.fentalor.stock.databinding.LayoutHoldAndTodayOrderBinding
import com.fentalor.stock.module.trade.hold.HoldItem
import com.fentalor.stock.module.trade.hold.callback.Callback
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.SingleManager
import io.reactivex.rxjava3.disposables.Disposable

class MarginHoldAndTodayOrderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: LayoutHoldAndTodayOrderBinding =
        LayoutHoldAndTodayOrderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    /**
     * 0 is holdings and 1 is today's orders. Because it starts at 0, the init check always shows
     * holdings first.
     */
    private var mCurrentFocusPosition = 0
    /**
     * Both children are created once and added together. Tab changes only toggle their visibility,
     * so the two keep their state.
     */
    private var holdRecordLayout: StockHoldRecordLayout = StockHoldRecordLayout(context, null)

    private var todayLayout: MarginTodayLayout = MarginTodayLayout(context)
    /**
     * Stays "hk" until updateData runs. The event filter reads this field on each event, so a new
     * market takes effect without resubscribing.
     */
    private var market = "hk"

    private var orderEvents: Disposable? = null

    /**
     * Index 0 is the hold title and index 1 is the today-order title. Each update rewrites one
     * slot and keeps the other.
     */
    private var tabs =
        arrayOf(ResUtils.getAppString(R.string.hold), ResUtils.getAppString(R.string.today_order))

    init {
        binding.tabLayout.setTitles(tabs)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Positions other than 0 and 1 are ignored.
                when (position) {
                    0 -> {
                        mCurrentFocusPosition = 0
                        holdRecordLayout.visibility = View.VISIBLE
                        todayLayout.visibility = View.GONE
                    }
                    1 -> {
                        mCurrentFocusPosition = 1
                        holdRecordLayout.visibility = View.GONE
                        todayLayout.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabReselect(position: Int) {
                // Do nothing.
            }
        })
        binding.marginContent.addView(holdRecordLayout)
        binding.marginContent.addView(todayLayout)

        if (mCurrentFocusPosition == 0) {
            holdRecordLayout.visibility = View.VISIBLE
            todayLayout.visibility = View.GONE
        } else {
            holdRecordLayout.visibility = View.GONE
            todayLayout.visibility = View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        watchOrderEvents()
    }

    /**
     * Also started from updateData: a list row is bound, and its today layout posts the order
     * count, before the row is attached.
     */
    private fun watchOrderEvents() {
        // Attach and every updateData both call this method, so this guard keeps a single
        // subscription.
        if (orderEvents != null) return
        orderEvents = SingleManager.getRxBus().toObservable(TodayOrderRecordEvent::class.java)
            .filter { it.market == this.market }
            .subscribe({
                // For example, totalAmount 5 with notFinalAmount 2 formats today_order_amount with
                // 2 and 5. A total of 0 shows the plain title.
                tabs[1] = if (it.totalAmount == 0) {
                    ResUtils.getAppString(R.string.today_order)
                } else {
                    ResUtils.getAppFormattedString(
                        R.string.today_order_amount,
                        it.notFinalAmount,
                        it.totalAmount
                    )
                }
                binding.tabLayout.setTitles(tabs)
            }, Throwable::printStackTrace)
    }

    override fun onDetachedFromWindow() {
        // Cleared to null so the next attach or updateData subscribes again.
        orderEvents?.dispose()
        orderEvents = null
        super.onDetachedFromWindow()
    }
    private fun updateHoldTab(holdItem: HoldItem) {
        // A null holdInfos list counts as 0 and gives the plain hold title.
        val holdCount = holdItem.assetDetail.holdInfos?.size ?: 0
        tabs[0] = if (holdCount == 0) {
            ResUtils.getAppString(R.string.hold)
        } else {
            ResUtils.getAppFormattedString(
                R.string.hold_amount, holdCount
            )
        }
        binding.tabLayout.setTitles(tabs)
    }

    fun updateData(data: HoldItem, showAccount: Boolean, expanded: Boolean) {
        market = data.market
        // Must come before todayLayout.bind.
        watchOrderEvents()
        updateHoldTab(data)
        // holdRecordLayout takes the showAccount and expanded flags, while todayLayout takes only
        // expanded.
        holdRecordLayout.bindAccount(data, showAccount, expanded)
        todayLayout.bind(data, expanded)
    }

    fun setClickCallBack(callback: Callback?) {
        // The callback goes only to the today-order layout. Passing null clears it.
        todayLayout.callBack = callback
    }

}
