/*
 * Shows a live order-book ladder and an optional depth chart for one stock, driven by quote
 * updates and two stream subscriptions. onQuoteUpdate, also reached through onChanged as an
 * Observer, stores the latest QuoteInfo, and a new stock id leads through attachStock to
 * getDeepData, which subscribes both streams. Stream callbacks store the newest data and, while
 * isActive, run deepRenew or chartRenew through throttled runners that rebuild adapter rows,
 * weights and reference prices. ON_PAUSE disposes both subscriptions and ON_RESUME subscribes
 * again, while the two popups change the gear and display toggles and save them in SettingsCache.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.fentalor.stock.R
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.databinding.LayoutDeepAgreeBinding
import com.fentalor.stock.module.quote.stockquote.DeepOrderBook
import com.fentalor.stock.module.quote.stockquote.DeepOrderItem
import com.fentalor.stock.module.quote.stockquote.adapter.DeepQuoteAdapter
import com.fentalor.stock.module.quote.stockquote.askdepthColorArr
import com.fentalor.stock.module.quote.stockquote.depthColorArr
import com.fentalor.stock.module.quote.stockquote.formatPrice
import com.fentalor.stock.module.quote.stockquote.formatUnit
import com.fentalor.stock.module.quote.stockquote.isExtendedSession
import com.fentalor.stock.module.quote.stockquote.views.StallGradePopup
import com.fentalor.stock.module.quote.view.deep.DeepSet
import com.fentalor.stock.module.quote.view.deep.DeepSetPopupWindow
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.ThrottledRunner
import com.fentalor.stock.utils.setOnClickWithDelay
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.constant.GreyType
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.DeepOrderQuoteData
import com.yx.quote.domainmodel.model.quote.data.DepthChartQuoteData
import com.yx.quote.domainmodel.stream.DeepOrderBookStream
import com.yx.quote.domainmodel.stream.DepthChartStream
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.max

class DeepLayout @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : SkinCompatConstraintLayout(context, set, defStyle), TickViewable, LifecycleObserver,
    Observer<QuoteInfo?> {

    private val binding = LayoutDeepAgreeBinding.inflate(LayoutInflater.from(context), this)
    private val deepAdapter by lazy { DeepQuoteAdapter(context) }
    private val bidColor = ResUtils.getIntArray2(context, R.array.deep_bid_colors)
    private val askColor = ResUtils.getIntArray2(context, R.array.deep_ask_colors)
    /**
     * Four toggles with ids 0 to 3: price highlight, size display, merged book and depth chart.
     * Order matters, because merge is read by index 2 and chart by id 3. Each initial state comes
     * from SettingsCache, and merge is the only one read without an explicit default.
     */
    private val deepTypes = mutableListOf(
        DeepSet(0, ResUtils.getAppString(R.string.deep_type_price), SettingsCache.getSettings().getBoolean("key_deep_order_set_price", true)),
        DeepSet(1, ResUtils.getAppString(R.string.deep_type_size), SettingsCache.getSettings().getBoolean("key_deep_order_set_size", true)),
        DeepSet(2, ResUtils.getAppString(R.string.deep_type_merge), SettingsCache.getSettings().getBoolean("key_deep_order_set_merge")),
        DeepSet(3, ResUtils.getAppString(R.string.deep_type_chart), SettingsCache.getSettings().getBoolean("key_deep_order_set_chart", true))
    )
    private var quoteInfo: QuoteInfo? = null

    /**
     * Set by setVisible. When false, stream data is still stored but deepRenew and chartRenew are
     * not run.
     */
    private var isActive = true
    /**
     * Stays true from a stock switch until the first order-book emission, so that first batch
     * renders at once instead of waiting on the throttle.
     */
    private var stockChanged = true
    /**
     * The first quote update that does not switch stock only refreshes prices, without rebuilding
     * the ladder.
     */
    private var isFirst = true
    private var stock: Stock? = null
    private var deepDisposable: Disposable? = null
    private var deepOrderData: DeepOrderQuoteData? = null
    private var chartDisposable: Disposable? = null
    private var depthChartData: DepthChartQuoteData? = null
    /**
     * Holds the position last picked in the settings popup, not the gear count. The empty-book
     * fallback compares it against 2.
     */
    private var gear = -1
    private var deepWindow: DeepSetPopupWindow? = null
    private var gradeWindow: StallGradePopup? = null
    private var grade = emptyList<Int>()
    private val mergeRenew = ThrottledRunner.create()
    /**
     * Created with 500, so chart redraws are throttled apart from the order-book renew.
     */
    private val chartThrottle = ThrottledRunner.create(500)


    init {
        binding.titleText.setOnClickWithDelay {
            CommonWebViewActivity.openTitledUrl(
                context,
                "",
                ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=USDEPTH&intel_source=1")
            )
        }
        // Loading stays visible until deepRenew receives a non-null order list.
        binding.stateLayout.showLoading()
        binding.fixItemLayout.setAdapter(deepAdapter)
        // 档位选择
        binding.gearText.setOnClickListener {
            showGradeWindow(context, it)
        }
        binding.setButton.setOnClickListener {
            showDeepWindow(context, it)
        }

    }

    /**
     * The popup is built once, seeded with the gear text parsed as an Int, and reused afterwards.
     * setDeepGrade later pushes new grade lists into it.
     */
    private fun showGradeWindow(context: Context, it: View) {
        if (gradeWindow == null) {
            gradeWindow = StallGradePopup(
                context,
                binding.gearText.text.toString().toInt()
            ) { _, d -> onGearSelected(gear = d) }
            gradeWindow!!.setAlphaBack(true)
            gradeWindow!!.setData(grade)
        }
        gradeWindow!!.showAsDropDown(it)
    }

    /**
     * Built once and handed the same deepTypes list. Picks are routed to onTypeSelected.
     */
    private fun showDeepWindow(context: Context, it: View) {
        if (deepWindow == null) {
            deepWindow = DeepSetPopupWindow(context) { position: Int, d: DeepSet ->
                onTypeSelected(position, d)
            }
            deepWindow!!.setAlphaBack(true)
            deepWindow!!.setData(deepTypes)
        }
        deepWindow!!.showAsDropDown(it)
    }


    private fun getDeepData() {
        // Merge comes from index 2 of deepTypes, or false if that entry is absent.
        subscribeDeepOrderBook(deepTypes.getOrNull(2)?.check ?: false)
        getDepthChartData()
    }

    /**
     * Returns early when no stock is attached. The old subscription is disposed before the
     * permission check, so a permission level below 2 also ends updates instead of leaving an old
     * stream running.
     */
    private fun subscribeDeepOrderBook(isMerge: Boolean) {
        val stock = stock ?: return
        deepDisposable?.dispose()
        if (SingleManager.getUserInfo().usdaQuotePermission < 2) {
            return
        }
        StreamManager.getInstance().beginWatchStream(
            QuoteManager.buildDeepBookStream(
                stock,
                1,
                isMerge
            )
        ).filter(DeepOrderSourceFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<DeepOrderBookStream>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so a later subscription, a pause or a merge change can dispose this
                    // one.
                    deepDisposable = d
                }

                override fun onNext(dps: DeepOrderBookStream) {
                    super.onNext(dps)
                    // Stored even when inactive, so the next renew uses the newest book.
                    deepOrderData = dps?.deepOrderData
                    if (isActive) {
                        if (stockChanged) {
                            stockChanged = false
                            deepRenew.run()
                        } else {
                            mergeRenew.runThrottled(deepRenew)
                        }
                    }
                    // Fallback for an empty unmerged book. During an extended session with gear
                    // not 2, merge is switched on and saved, and getDeepData then subscribes again
                    // with index 2 now true. Otherwise loading is shown only for request-source
                    // emissions.
                    if (deepOrderData == null && !isMerge) {
                        if (gear != 2 && quoteInfo.isExtendedSession()) {
                            deepTypes.getOrNull(2)?.check = true
                            SettingsCache.getSettings().putBoolean("key_deep_order_set_merge", true)
                            getDeepData()
                        } else {
                            if (dps?.isRequestSource == true) {
                                binding.stateLayout.showLoading()
                            }
                        }
                    }
                }

            })
    }

    /**
     * Subscribes the depth-chart stream unless the chart toggle is off, in which case the chart is
     * hidden.
     */
    private fun getDepthChartData() {
        val stock = stock ?: return
        chartDisposable?.dispose()
        // 深度图关闭
        val deepSet = deepTypes.firstOrNull { it.id == 3 }
        // If no entry with id 3 exists, deepSet is null and the comparison is false, so the chart
        // is still subscribed.
        if (deepSet?.check == false) {
            binding.chartView.visibility = View.GONE
            return
        } else {
            if (SingleManager.getUserInfo().usdaQuotePermission < 2) return
            // Only emissions that are both successful and flagged as data source get through.
            StreamManager.getInstance().beginWatchStream(QuoteManager.buildDepthChartStream(stock))
                .filter(DepthSuccessFilter)
                .filter(DepthDataSourceFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NextObserver<DepthChartStream>() {
                    override fun onNext(dcs: DepthChartStream) {
                        super.onNext(dcs)
                        depthChartData = dcs?.depthChartQuoteData
                        if (isActive) {
                            chartThrottle.runThrottled(chartRenew)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        chartDisposable = d
                    }
                })
        }
    }

    /**
     * Prices are refreshed first, even when no order list has arrived yet.
     */
    private val deepRenew = Runnable {
        refreshQuotePrices(false)
        val orders = deepOrderData?.deepOrderList ?: return@Runnable
        binding.stateLayout.showContent()
        // For each side, the index that depthColorArr returns for one row, plus one, is passed to
        // the next row's call. The first call on each side gets null.
        var bidColorIndex: Int? = null
        var askColorIndex: Int? = null
        val newData = orders.mapIndexed { index, deepOrderQuoteCellData ->
            var bidData: DeepOrderItem? = null
            deepOrderQuoteCellData?.bid?.let {
                val pair = deepOrderQuoteCellData.depthColorArr(
                    index,
                    orders,
                    bidColor,
                    bidColorIndex
                )
                bidColorIndex = pair.first + 1
                bidData = DeepOrderItem(
                    it.price,
                    it.price.formatPrice(deepOrderQuoteCellData.priceBase),
                    it.size,
                    it.size.formatUnit(),
                    pair.second
                )
            }

            var askData: DeepOrderItem? = null
            deepOrderQuoteCellData?.ask?.let {

                val pair = deepOrderQuoteCellData.askdepthColorArr(
                    index,
                    orders,
                    askColor,
                    askColorIndex
                )
                askColorIndex = pair.first + 1
                askData = DeepOrderItem(
                    it.price,
                    it.price.formatPrice(deepOrderQuoteCellData.priceBase),
                    it.size,
                    it.size.formatUnit(),
                    pair.second
                )
            }
            DeepOrderBook(deepOrderQuoteCellData.priceBase, bidData, askData)
        }
        // The weight uses the adapter's current count, which is read before the new rows are
        // assigned.
        deepAdapter.weightBase = getMaxValue(deepAdapter.count, newData)
        deepAdapter.dataList = newData
    }
    private val chartRenew = Runnable {
        // An empty or missing list leaves the chart's earlier visibility and data in place.
        if (depthChartData?.depthDataList?.size ?: 0 > 0) {
            binding.chartView.visibility = View.VISIBLE
            binding.chartView.setData(depthChartData)
        }
    }

    /**
     * Returns the largest bid or ask size among the first count rows, or 0.0 if there are none.
     * Example: with count 2 and rows (bid 300, ask 500), (bid 800) and (bid 900), the result is
     * 800, because the third row is ignored.
     */
    private fun getMaxValue(count: Int, dataList: List<DeepOrderBook>) =
        dataList.foldIndexed(0.0) { index, i, deepOrderBook ->
            if (index < count) {
                val a = deepOrderBook.bid?.size?.toDouble() ?: 0.0
                val b = deepOrderBook.ask?.size?.toDouble() ?: 0.0
                max(max(a, b), i)
            } else {
                i
            }
        }

    private val priceRenew = Runnable {
        // Passes isActive as the post flag to setReferencePrice and setPrices.
        refreshQuotePrices(isActive)
    }

    fun onQuoteUpdate(quoteinfo: QuoteInfo?) {
        quoteInfo = quoteinfo
        // TextUtils.equals treats two nulls as equal. An update with a null stockId never switches
        // stock.
        if (quoteinfo?.stockId != null && !TextUtils.equals(quoteinfo.stockId, stock?.id)) {
            stockChanged = true
            deepOrderData = null
            binding.stateLayout.showLoading()
            // The book is cleared and loading shown before subscribing, so the ladder of the
            // previous stock is not drawn again by a renew.
            attachStock(quoteinfo.stock)
        } else {
            if (isFirst) {
                isFirst = false
                priceRenew.run()
            } else {
                if (isActive) {
                    mergeRenew.runThrottled(deepRenew)
                }
            }
        }
    }

    /**
     * The parameter shadows the gear field, so the field is left unchanged. Weights are recomputed
     * over the newly chosen row count, and the value is saved under the key that setDeepGrade
     * reads.
     */
    private fun onGearSelected(gear: Int) {
        binding.gearText.text = gear.toString()
        deepAdapter.weightBase = getMaxValue(gear, deepAdapter.dataList)
        deepAdapter.viewType = gear
        SettingsCache.getSettings().putInt("key_deep_order_gear", gear)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Both streams stop while paused. onResume subscribes again from the current stock and
        // toggles.
        deepDisposable?.dispose()
        chartDisposable?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        getDeepData()
    }

    /**
     * Each toggle id is applied to the adapter or the subscriptions and then saved under its own
     * settings key.
     */
    private fun onTypeSelected(position: Int, value: DeepSet) {
        gear = position
        when (value.id) {
            0 -> {
                deepAdapter.highlightEnabled = value.check
                SettingsCache.getSettings().putBoolean("key_deep_order_set_price", value.check)
            }
            1 -> {
                deepAdapter.showAsk = value.check
                SettingsCache.getSettings().putBoolean("key_deep_order_set_size", value.check)
            }
            2 -> {
                // Subscribes again with the new merge flag, which disposes the previous book
                // subscription.
                subscribeDeepOrderBook(value.check)
                SettingsCache.getSettings().putBoolean("key_deep_order_set_merge", value.check)
            }
            else -> {
                // getDepthChartData reads the chart toggle from deepTypes, not from value.
                getDepthChartData()
                SettingsCache.getSettings().putBoolean("key_deep_order_set_chart", value.check)
            }
        }
    }

    override fun onChanged(t: QuoteInfo?) {
        onQuoteUpdate(t)
    }

    /**
     * Stores the stock and subscribes both streams for it.
     */
    override fun attachStock(stock: Stock?) {
        this.stock = stock
        getDeepData()
    }

    fun setDeepCallBack(listener: DeepQuoteAdapter.DeepQuoteListener?) {
        deepAdapter.listener = listener
        // Rows become clickable only when a listener is present.
        deepAdapter.clickable = null != listener
    }

    fun setVisible(value: Boolean) {
        isActive = value
    }

    /**
     * Sets the reference price from close during simple quote hours, and from pclose otherwise. It
     * then takes bid and ask prices from the first position entry. An empty position list returns
     * from the whole function.
     */
    private fun refreshQuotePrices(post: Boolean) {
        quoteInfo?.let {
            it.quote_data?.let { quoteData ->
                if (quoteInfo?.isSimpleQuoteHours == true) {
                    deepAdapter.setReferencePrice(quoteData.close, post)
                } else {
                    deepAdapter.setReferencePrice(quoteData.pclose, post)
                }
            }
            it.position_quote?.let {
                it.position_list?.let {
                    if (it.isEmpty()) return
                    deepAdapter.setPrices(it[0].bid_price, it[0].ask_price, post)
                }
            }
        }
    }

    /**
     * Stores the selectable grades, then restores the saved gear, with a default of 10, and the
     * highlight and size toggles into the adapter.
     */
    fun setDeepGrade(grades: List<Int>) {
        this.grade = grades
        gradeWindow?.setData(grade)

        val gear = SettingsCache.getSettings().getInt("key_deep_order_gear", 10)
        binding.gearText.text = gear.toString()
        deepAdapter.highlightEnabled = (deepTypes.getOrNull(0)?.check ?: true)
        deepAdapter.showAsk = (deepTypes.getOrNull(1)?.check ?: true)
        deepAdapter.viewType = gear
    }

    fun setDeepItemHeight(height: Int) {
        deepAdapter.itemHeight = height
        // The loading and empty area is sized to five rows.
        binding.stateLayout.setStateHeight(5 * height)
    }

    /**
     * Start margin goes on the title and end margin on the gear text. Each is reassigned as layout
     * params so the change takes effect.
     */
    fun setTitleHorizontalMargin(margin: Int) {
        (binding.titleText.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = margin
        }.also {
            binding.titleText.layoutParams = it
        }
        (binding.gearText.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = margin
        }.also {
            binding.gearText.layoutParams = it
        }
    }


    override fun setGreyType(@GreyType type: Int) {
        // Greying is delegated to StockViewHelper.
        StockViewHelper.applyTickView(this@DeepLayout, type)
    }
}
