/*
 * Shows one day's intraday time-sharing chart for a stock in a panel pinned to the bottom of an
 * activity, with previous and next buttons that step through a list of daily K-line items. setDate
 * fills the list, selected index, stock and price precision, then updateViews refreshes the day
 * header and summary and calls loadStream, which subscribes to a time-sharing stream for the
 * selected day and feeds successful results to the chart. A chart point passed to onChartUpdate
 * goes to updateDetail, which swaps the day summary for that point's figures. setDate must run
 * before stepping or reloading, because both read nodes at index.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.PopTimeShareBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.model.TimeShareData
import com.fentalor.stock.module.quote.view.chart.KLineItem
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint
import com.fentalor.stock.module.quote.view.ts_chart.settings.TimeSharingSettings
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.views.ImageClickListener
import com.yx.basic.common.SingleManager
import com.yx.basic.common.callback.SingleConsumer
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.stream.TimeSharingStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * This class is to be shown for the stock's trend
 *
 */
class TimeShareView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Daily items the panel steps through; index points into this list and stays -1 until setDate
     * runs.
     */
    val nodes = ArrayList<KLineItem>()
    private var index = -1
    /**
     * Decimal places for price and average text, replaced by setDate; the rate-of-change text
     * ignores it and always uses 2.
     */
    var priceBase = 2
    var stock: Stock? = null

    init {
        setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground))
    }

    /**
     * Inflating with this as parent puts the layout's views straight into this ConstraintLayout.
     * Property initializers and init blocks run in order, so this delegate exists before the
     * second init block reads binding; moving that block above this line would fail.
     */
    private val binding by lazy {
        PopTimeShareBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Holds the current day's stream subscription, so a reload or hide can cancel it.
     */
    var mDispose: Disposable? = null
    var intervalDispose: Disposable? = null

    @SuppressLint("SetTextI18n")
    private fun updateDetail(point: TimeSharingPoint?) {
        // A null point means nothing is selected, so the day summary shows instead of per-point
        // details.
        if (point == null) {
            binding.dayKlineGroup.visibility = VISIBLE
            binding.timeShareIndexGroup.visibility = GONE
        } else {
            // Even with a point, details show only while the cross line is visible; otherwise the
            // summary comes back.
            if (binding.timeSharingView.isCrossLineVisible) {
                binding.dayKlineGroup.visibility = GONE
                binding.timeShareIndexGroup.visibility = VISIBLE
                binding.dateText.text = DateUtil.formatMonthDayHourMinute(point.time)
                binding.priceText.run {
                    text = CommonUtils.formatOrDash(priceBase, point.price)
                    setTextColor(
                        StockUtils.getPriceColorForApp(point.change)
                    )
                }
                binding.changeText.run {
                    text = CommonUtils.formatWithSign(priceBase, point.change)
                    setTextColor(
                        StockUtils.getPriceColorForApp(point.change)
                    )
                }

                // Index stocks put amount under the sum-trade title and blank the turnover row;
                // other stocks show volume with a unit and amount as turnover.
                if (stock?.isIndexStock == true) {
                    binding.volumeText.text = QuoteFormatter.formatNumber(point.amount)
                    binding.titleVolume.text = ResUtils.getAppString(R.string.stock_detail_sum_trade)
                    binding.titleTurnover.text = ""
                    binding.turnoverText.text = ""
                } else {
                    binding.titleVolume.text = ResUtils.getAppString(R.string.stock_detail_vol)
                    binding.volumeText.text = ResUtils.getAppFormattedString(R.string.stock_unit_str, QuoteFormatter.formatNumber(point.volume))
                    binding.titleTurnover.text = ResUtils.getAppString(R.string.stock_detail_sum_trade)
                    binding.turnoverText.text = QuoteFormatter.formatNumber(point.amount)
                }
                binding.priceAverage.text = CommonUtils.formatDecimal(priceBase, point.avg)
                // The rate of change gets a sign, two decimals and a percent suffix, coloured from
                // roc itself.
                binding.rocText.let { text ->
                    text.text = CommonUtils.formatWithSign(2, point.roc) + "%"
                    text.setTextColor(
                        StockUtils.getPriceColorForApp(point.roc)
                    )
                }
            } else {
                binding.dayKlineGroup.visibility = VISIBLE
                binding.timeShareIndexGroup.visibility = GONE
            }
        }

    }

    private var dismissCallback: SingleConsumer<Any>? = null
    private var dateCheckCallback: SingleConsumer<Int>? = null

    fun getIndex() = index

    fun setDismissCallback(callback: SingleConsumer<Any>?) {
        dismissCallback = callback
    }

    fun setDateCheckCallback(callback: SingleConsumer<Int>?) {
        dateCheckCallback = callback
    }

    init {
        binding.closeImage.setOnClickListener {
            hide()
        }
        // Reloading from the error state asks again for the currently selected day.
        binding.stateLayout.setOnReloadListener {
            loadStream()
        }
        binding.timeSharingView.let { view ->
            view.setHardwareAccelerationEnabled(false)
            // The cross line hides on its own after a touch ends, which sends updateDetail back to
            // the summary.
            view.setAutoHideCrossLine(true)
            view.setVolumeLabel(false)
            view.setAvgLineEnable(TimeSharingSettings.getPriceAvg())
            view.setPCloseLineEnable(false)
            view.setTimeSharingListener(TimeShareChartListener(this@TimeShareView))
        }
        //拦截点击事件
        setOnClickListener {
            // Setting any click listener makes the view clickable, so taps on the panel are
            // consumed here; the body only logs.
            AppLog.logDebug("TimeShareView", "正被点击")
        }
        binding.preDateView.clicker = object : ImageClickListener {
            override fun onClick(v: View) {
                stepIndex(false)
            }
        }
        binding.afterDateView.let { view ->
            view.longClickEnable = false
            view.clicker = object : ImageClickListener {
                override fun onClick(v: View) {
                    stepIndex(true)
                }
            }
        }
    }

    /**
     * Copies the items into this view's own list. The given index must lie inside datas, or
     * updateViews fails reading nodes[index]; with 5 items and index 4, the next button starts
     * disabled.
     */
    fun setDate(timeShareData: TimeShareData) {
        this.nodes.clear()
        this.nodes.addAll(timeShareData.datas)
        this.index = timeShareData.index
        this.stock = timeShareData.stock
        this.priceBase = timeShareData.priceBase
        binding.timeSharingView.setStock(this.stock)
        updateViews()
    }

    /**
     * Cancels the stream and hides, but does not remove the view from its parent, so
     * attachToActivity can show it again.
     */
    fun hide() {
        mDispose?.dispose()
        visibility = GONE
        dismissCallback?.accept(this)
    }

    /**
     * Adds the view only when it has no parent; later calls just make it visible. Returns false if
     * adding throws.
     */
    fun attachToActivity(activity: Activity): Boolean {
        return try {
            if (parent == null) {
                activity.addContentView(
                    this,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                )
            }
            this.visibility = VISIBLE
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun loadStream() {
        // Disposing first stops a stream for the previously selected day from drawing into the
        // chart after a day change.
        mDispose?.dispose()
        binding.stateLayout.showLoading()
        // Needs a non-null stock and a valid index. Only emissions flagged isRequestSource pass
        // the filter, and they are observed on the main thread because they touch views.
        StreamManager.getQuoteManager().beginWatchStream(
            QuoteManager.buildTimeSharingStream(
                stock,
                1,
                SingleManager.getUserInfo().getQuotePermission(stock!!.market)
            ).apply {
                // Requests data for the day of the selected item.
                setDate(this@TimeShareView.nodes[index].day)
            },
            0
        ).filter {
            (it as TimeSharingStream).isRequestSource
        }.observeOn(AndroidSchedulers.mainThread()).let { obs ->
            obs.subscribe(object : NextObserver<TimeSharingStream>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    binding.stateLayout.showError()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Keeping the subscription here lets the next loadStream or hide cancel it.
                    mDispose = d
                }

                override fun onNext(stream: TimeSharingStream) {
                    super.onNext(stream)
                    // A response that is not successful shows the error state and leaves the chart
                    // unchanged.
                    if (stream.isSuccessed) {
                        binding.stateLayout.showContent()
                        binding.timeSharingView.updateWithStream(stream)
                    } else {
                        binding.stateLayout.showError()
                    }
                }
            })
        }
    }

    private fun updateViews() {
        //数据首尾，不能左右滑动
        //重置上下文按钮的状态
        binding.preDateView.isEnabled = true
        // Both buttons are enabled first, then disabled at the ends. With one item, index 0 equals
        // size - 1, so both turn off.
        binding.afterDateView.isEnabled = true
        if (index == 0) {
            binding.preDateView.isEnabled = false
        }
        if (index == nodes.size - 1) {
            binding.afterDateView.isEnabled = false
        }
        // Header text is the date, a space, then the weekday of the selected item.
        binding.currentDateText.text = String.format(
            "%1s %2s",
            QuoteFormatter.formatDate(nodes[index].time), QuoteFormatter.formatWeek(nodes[index].time)
        )
        // Without a stock only the header and buttons update; the chart, summary and stream load
        // are skipped.
        stock?.let { s ->
            binding.timeSharingView.resetChart()
            // Day average is amount divided by volume, so amount 1,000,000 over volume 50,000
            // gives 20.0. Zero volume yields 0.0 instead of dividing.
            binding.dayPriceAverage.text = CommonUtils.formatOrDash(priceBase, if (nodes[index].volume > 0) nodes[index].amount / nodes[index].volume else 0.0)
            if (s.isIndexStock) {
                binding.titleDayVol.text = ResUtils.getAppString(R.string.stock_detail_sum_trade)
                binding.dayVol.text = QuoteFormatter.formatNumber(nodes[index].amount)
            } else {
                binding.titleDayVol.text = ResUtils.getAppString(R.string.stock_detail_vol)
                binding.dayVol.text = ResUtils.getAppFormattedString(R.string.stock_unit_str, QuoteFormatter.formatNumber(nodes[index].volume))
            }
            // Starts a newly selected day on the summary view.
            updateDetail(null)
            loadStream()
        }

    }


    /**
     * Bounds checks make clicks at either end do nothing. The date callback gets the new index
     * before the views refresh and the stream reloads.
     */
    private fun stepIndex(after: Boolean) {
        if (after) {
            if (index < nodes.size - 1) {
                index++
                dateCheckCallback?.accept(index)
                updateViews()
            }
        } else {
            if (index > 0) {
                index--
                dateCheckCallback?.accept(index)
                updateViews()
            }
        }
    }

    companion object {
        /** Called by TimeShareChartListener when the chart's cross line selects a point. */
        @JvmStatic
        fun onChartUpdate(view: TimeShareView, point: TimeSharingPoint?) = view.updateDetail(point)
    }
}
