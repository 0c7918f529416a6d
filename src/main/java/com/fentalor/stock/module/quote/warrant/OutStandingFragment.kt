/*
 * Shows the outstanding bull and bear warrant distribution for the chosen stock or index: a header
 * with a live quote, price-range and date filter popups, and a list of bear cells, a close-price
 * line and bull cells. When the fragment becomes visible after stock was assigned,
 * loadOutStandingRanges fetches the filter options and seeds both popups. The date selection then
 * starts loadOutStanding, and its response rebuilds items through applyResponse. Both requests
 * share outStandingDisposable, so a new one cancels the pending one, while the quote subscription
 * lives in watchDisposable. Hiding the fragment disposes both.
 */
package com.fentalor.stock.module.quote.warrant

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.OutStandingEvent
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.warrant.api.WarrantLoader
import com.fentalor.stock.module.quote.warrant.api.bean.OutStandingRangesResponse
import com.fentalor.stock.module.quote.warrant.api.bean.OutStandingResponse
import com.fentalor.stock.module.quote.warrant.view.OutStandingRatioView
import com.fentalor.stock.module.quote.warrant.view.SimpleFilterPop
import com.fentalor.stock.utils.ClickGuard
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.PercentRatioBar
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.state.StateLayout
import com.yx.basic.base.BaseFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.CheckUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.util.NetworkUtils
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.stream.RealtimeStream
import com.trello.rxlifecycle4.android.FragmentEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.min
import kotlin.math.pow

/**
 * 街货分析页：展示所选正股 / 指数的牛熊证街货分布。
 */
class OutStandingFragment : BaseFragment(),
    SimpleFilterPop.FilterSelectListener {

    /** 列表数据：说明文字、熊证格、收市价文字、牛证格。 */
    private val items = mutableListOf<Any>()
    private var adapter: SlimAdapter? = null

    /** 行情推送流订阅（watchStream）。 */
    var watchDisposable: Disposable? = null

    /** 当前选中的 stock / 请求参数 */
    var stock: Stock? = null
        set(value) {
            field = value
            // Any assignment, even of the same stock, marks the data stale. onVisibleChange
            // reloads only while this flag is set, and loadOutStandingRanges clears it when its
            // request answers or fails.
            needsRefresh = true
        }
    /**
     * Raw range value as listed by the range popup, scaled by 10^decimalPlaces. It stays 0 until a
     * range response arrives.
     */
    private var selectedPriceRange: Int = 0
    /**
     * Date option whose digits the DateUtil calls below read as yyyyMMddHHmmss.
     */
    private var selectedDate: Long = 0L
    var needsRefresh = false
    var decimalPlaces: Int = 0 // range 接口返回的 priceBase，价位按 10^priceBase 缩放

    /**
     * Shared by the range and list requests, so starting either one cancels whichever is still
     * pending.
     */
    private var outStandingDisposable: Disposable? = null

    private val loader = WarrantLoader()

    // ───── Views ─────
    private var stockLayout: View? = null
    var nameView: TextView? = null
    private var codeView: TextView? = null
    private var delayView: TextView? = null
    var priceView: TextView? = null
    var changeView: TextView? = null
    var rocView: TextView? = null
    private var popLine: View? = null

    private var filterLayout: View? = null
    var priceRangeView: TextView? = null
    var dateView: TextView? = null
    private var updateTimeView: TextView? = null

    var stateLayout: StateLayout? = null
    var ratioBar: PercentRatioBar? = null
    private var bullView: View? = null
    private var bearView: View? = null
    private var listView: RecyclerView? = null

    var priceRangePop: SimpleFilterPop<Int>? = null
    var datePop: SimpleFilterPop<Long>? = null

    override fun initBaseView(view: View?) {
        super.initBaseView(view)
        // 顶部搜索按钮
        view?.findViewById<View>(R.id.warrant_search_tv)
            ?.setOnClickListener { onSearchClick() }

        // stock header
        stockLayout = view?.findViewById(R.id.layout_stock)
        stockLayout?.setOnClickListener { onStockClick() }
        nameView = view?.findViewById(R.id.tv_stock_name)
        codeView = view?.findViewById(R.id.tv_stock_code)
        delayView = view?.findViewById(R.id.tv_delay)
        priceView = view?.findViewById(R.id.tv_price)
        changeView = view?.findViewById(R.id.tv_change)
        rocView = view?.findViewById(R.id.tv_roc)
        popLine = view?.findViewById(R.id.v_line_pop)

        // filter
        filterLayout = view?.findViewById(R.id.layout_filter)

        // 状态布局（空 / 加载 / 错误），点击重试
        stateLayout = view?.findViewById(R.id.layout_state)
        stateLayout?.setOnReloadListener { onReload() }
        priceRangeView = view?.findViewById(R.id.tv_price_range)
        priceRangeView?.setOnClickListener { onPriceRangeClick(it) }
        dateView = view?.findViewById(R.id.tv_duo_date)
        dateView?.setOnClickListener { onDateClick(it) }
        updateTimeView = view?.findViewById(R.id.tv_update_time)

        // list
        ratioBar = view?.findViewById(R.id.percent_bar)
        bullView = view?.findViewById(R.id.v_bull)
        bearView = view?.findViewById(R.id.v_bear)
        listView = view?.findViewById(R.id.list_view)
        listView?.layoutManager = LinearLayoutManager(mActivity)
        this.adapter = SlimAdapter.create()
            .register(R.layout.item_outstanding_title, String::class.java) { item, holder ->
                holder.setText(R.id.tv_title, item)
                // 首项（说明文字）用小字号、透明背景
                holder.setTextSizeSp(R.id.tv_title, if (holder.position == 0) 10f else 12f)
                // Position 0 is the description string that applyResponse adds first. The only
                // other String item is the close-price line between the bear and bull cells, which
                // gets the larger size and the divider background.
                val bgRes = if (holder.position == 0) R.color.transparent else R.color.dividerColor
                holder.getView<TextView>(R.id.tv_title)
                    .setBackgroundColor(ResUtils.getAppColor(bgRes))
            }
            .register(R.layout.item_outstanding_ratio, OutStandingResponse.CellBean::class.java) { item, holder ->
                holder.getView<OutStandingRatioView>(R.id.tv_content).mBean = item
                // Tapping a cell posts an OutStandingEvent on the Rx bus: type 4 when callPutFlag
                // is 4, otherwise 3, together with the cell's price bounds formatted using
                // decimalPlaces.
                holder.setOnClickListener(R.id.tv_content) {
                    SingleManager.getRxBus().post(
                        OutStandingEvent(
                            if (item.callPutFlag != 4) 3 else 4,
                            item.getPrcLowerStr(decimalPlaces),
                            item.getPrcUpperStr(decimalPlaces),
                        )
                    )
                }
            }
            .attachTo(listView)

        // 筛选弹窗
        priceRangePop = object : SimpleFilterPop<Int>(
            mActivity,  null , this
        ) {
            override fun onDismiss() {
                // Clears the selected state that onPriceRangeClick toggled on, after a 50 ms
                // delay.
                priceRangeView?.postDelayed({ priceRangeView?.isSelected = false }, 50)
            }

            override fun formatValue(value: Int): String {
                val divisor = 10.0.pow(decimalPlaces.toDouble())
                // Example: value 25000 with decimalPlaces 3 gives 25.0, shown as 25HKD. Value 500
                // gives 0.5, which stays a Double and shows as 0.5HKD.
                val priceValue = (value / divisor).let { if (it >= 1.0) it.toInt() else it }
                return "${priceValue}HKD"
            }
        }
        datePop = object : SimpleFilterPop<Long>(
            mActivity,  null ,
           this
        ) {
            override fun onDismiss() {
                dateView?.postDelayed({ dateView?.isSelected = false }, 50)
            }

            override fun formatValue(value: Long): String {
                // Reads the value's digits as yyyyMMddHHmmss, shows them as yyyy/MM/dd and appends
                // the weekday name from DateUtil in parentheses.
                return DateUtil.reformatDate(value.toString(),"yyyyMMddHHmmss","yyyy/MM/dd")+ "(${DateUtil.weekdayShortName(value*1000)})"
            }
        }

    }

    // ───── ui sync ─────

    override fun getLayoutId(): Int = R.layout.fragment_outstanding

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)

        if (visible) {
            updateStockHeader()
            // Ranges are refetched only after stock was assigned; otherwise the list stays as last
            // loaded.
            if (needsRefresh) {
                loadOutStandingRanges()
            }
            // 比例条与牛 / 熊色块按涨跌色设置
            ratioBar?.setBuyColor(QuoteFormatter.trendColor(1.0))
            ratioBar?.setSellColor(QuoteFormatter.trendColor(-1.0))
            bullView?.setBackgroundColor(QuoteFormatter.trendColor(1.0))
            bearView?.setBackgroundColor(QuoteFormatter.trendColor(-1.0))

            subscribeRealtime()
        } else {
            // Leaving view cancels any pending range or list request and the quote stream; the
            // next visible call resubscribes.
            disposeOutStandingRequest()
            disposeWatchStream()
        }
    }

    /**
     * 刷新顶部正股信息栏与空状态提示：
     *  - 有 stock：显示，填 name / code / delay
     *  - 无 stock：隐藏 stock 信息栏与筛选栏
     */
    private fun updateStockHeader() {
        val target = stock
        if (target == null) {
            stockLayout?.visibility = View.GONE
            filterLayout?.visibility = View.GONE
        } else {
            stockLayout?.visibility = View.VISIBLE
            filterLayout?.visibility = View.VISIBLE
            nameView?.text = target.name
            codeView?.text = "${target.code}.${target.market?.uppercase()}"
            if (null != delayView) {
                val userInfo = SingleManager.getUserInfo()
                // The delay label shows only when quote permission for the market is 1 or lower.
                // subscribeRealtime uses the same threshold (2 or more) to choose a live stream
                // over a delayed one.
                delayView?.visibility = if (userInfo.getQuotePermission(target.market) > 1) View.GONE else View.VISIBLE
            }
        }

        val emptyText = stateLayout?.emptyView?.findViewById<TextView>(R.id.tv_empty)
        if (null != emptyText) {
            emptyText.setText(
                when {
                    // Only Hong Kong indices and Hong Kong stand stocks get the no-data text. A
                    // null stock and every other kind keep the prompt to pick a stock or index.
                    target == null -> R.string.pls_choice_one_stock_or_index
                    target.isHKStock && target.isIndexStock -> R.string.no_outstanding_data
                    target.isHKStock && target.isStandStock -> R.string.no_outstanding_data
                    else -> R.string.pls_choice_one_stock_or_index
                }
            )
        }
        // Uses the search icon while nothing is chosen and the empty-stock icon otherwise, both
        // 120 dp square.
        ResUtils.setTopDrawable(
            mActivity,
            emptyText,
            if (stock == null) R.drawable.ic_search_empty else R.drawable.ic_empty_stock_dark,
            WindowUtils.dpToPx(120f),
            WindowUtils.dpToPx(120f)
        )
    }

    /** 打开正股搜索页。 */
    private fun onSearchClick() {
        // ClickGuard gates the tap before the search screen is launched.
        if (!ClickGuard.isAllowed()) return
        WarrantStockSearchActivity.launch(mActivity, 1, false, null, 100)
    }

    /** 打开正股详情页。 */
    private fun onStockClick() {
        // Relies on stock being set. updateStockHeader hides the header that owns this listener
        // whenever stock is null.
        StockDetailActivity.start(mActivity, stock!!)
    }

    private fun onReload() {
        // Retry from the state layout reruns the whole range-then-list chain and restarts the
        // quote stream.
        loadOutStandingRanges()
        subscribeRealtime()
    }

    // ───── 网络 ─────

    /** 拉取价位区间与日期筛选项，就绪后级联拉取街货数据。 */
    private fun loadOutStandingRanges() {
        // With no stock, both popups are emptied and the filter labels revert to their default
        // titles.
        if (stock == null) {
            stateLayout?.showEmpty()
            stateLayout?.showEmpty()
            priceRangePop?.setItems(emptyList())
            datePop?.setItems(emptyList())
            priceRangeView?.text = ResUtils.getAppString(R.string.call_price_range)
            dateView?.text = ResUtils.getAppString(R.string.type_date)
            return
        }
        stateLayout?.showLoading()
        // Disposing first stops a pending list or range callback from overwriting this request's
        // result.
        disposeOutStandingRequest()
        outStandingDisposable = loader.getOutStandingRange(
            stock!!.code,
            stock!!.market
        )
            .compose(bindUntilEvent<BaseResponse<OutStandingRangesResponse>>(FragmentEvent.DESTROY))
            .subscribe({
                // Cleared on any answer, so hiding and showing again does not refetch until stock
                // is assigned again.
                needsRefresh = false
                // Both the range and date lists must be non-empty. A successful reply with either
                // list empty counts as no data.
                if (it.isSuccess && it.data != null
                    && CheckUtils.isCollectionNotEmpty(it.data?.range)
                    && CheckUtils.isCollectionNotEmpty(it.data?.date)
                ) {
                    // priceBase becomes the scale used by formatValue, loadOutStanding and the
                    // cell click events.
                    decimalPlaces = it.data!!.priceBase
                    priceRangePop?.setItems(it.data!!.range)
                    // min(size, 1) is 1 for any non-empty list, so index 1 is requested.
                    priceRangePop?.setSelectedIndex(
                        min(it.data!!.range!!.size, 1)
                    )
                    // With refresh false, this stores the range and label without a request. The
                    // date call below starts loadOutStanding, so both filters are set before it
                    // runs.
                    onFilterSelected(0, priceRangePop, false)
                    datePop?.setItems(it.data!!.date)
                    // min(size, 0) is 0, so the first date is selected.
                    datePop?.setSelectedIndex(
                        min(it.data!!.date!!.size, 0)
                    )
                    onFilterSelected(0, datePop, true)

                    // Access is logged only for the hk market.
                    if ("hk" == stock?.market) {
                        QuoteAccessLogger.logAccess(
                            "Market-Warrants-Warrants-CBBC", "Access1", stock?.id
                        )
                    }
                } else if (it.isSuccess) {
                    // A successful but empty reply shows the empty state and clears both popups.
                    stateLayout?.showEmpty()
                    priceRangePop?.setItems(emptyList())
                    datePop?.setItems(emptyList())
                    priceRangeView?.text = ResUtils.getAppString(R.string.call_price_range)
                    dateView?.text = ResUtils.getAppString(R.string.type_date)
                } else {
                    // A failed reply keeps the previous popup items and resets only the labels.
                    stateLayout?.showError()
                    priceRangeView?.text = ResUtils.getAppString(R.string.call_price_range)
                    dateView?.text = ResUtils.getAppString(R.string.type_date)
                }
            },
                {
                    // needsRefresh is cleared here too, so only a retry or a new stock reloads.
                    AppLog.logError(TAG, it.message)
                    stateLayout?.showError()
                    needsRefresh = false
                })
    }

    /** 拉取 outstanding 列表。 */
    private fun loadOutStanding() {
        if (stock == null) return
        disposeOutStandingRequest()
        // The price argument unscales the raw range: 25000 with decimalPlaces 3 is sent as 25.0.
        // selectedDate is passed as stored.
        outStandingDisposable = loader.getOutStanding(
            stock!!.code,
            stock!!.market,
            selectedPriceRange / 10.0.pow(decimalPlaces.toDouble()),
            selectedDate
        )
            .compose(bindUntilEvent<BaseResponse<OutStandingResponse>>(FragmentEvent.DESTROY))
            .subscribe(
                {
                    // Content shows only when both bear and bull cells are present. A successful
                    // reply lacking either shows the empty state.
                    if (it.isSuccess && it.data != null
                        && CheckUtils.isCollectionNotEmpty(it.data?.bearCell)
                        && CheckUtils.isCollectionNotEmpty(it.data?.bullCell)
                    ) {
                        // Ratios are truncated to Long for the bar, bull first, then bear.
                        ratioBar?.setAmounts(it.data!!.bullRatio.toLong(), it.data!!.bearRatio.toLong())
                        applyResponse(it.data!!)
                        stateLayout?.showContent()
                    } else if (it.isSuccess) {
                        stateLayout?.showEmpty()
                    } else {
                        stateLayout?.showError()
                    }
                },
                {
                    AppLog.logError(TAG, it.message)
                    stateLayout?.showError()
                })
    }

    private fun applyResponse(response: OutStandingResponse) {
        // These values are set through the class rather than a cell, before the new items reach
        // the adapter.
        OutStandingRatioView.setSPriceBase(response.priceBase)
        OutStandingRatioView.setMaxBean(response.maxCellBean)
        // items is reused. The order built here (description, bear cells, close line, bull cells)
        // is what the String binder's position-0 check depends on.
        items.clear()
        items.add(
            if (stock!!.isIndexStock) ResUtils.getString(mActivity, R.string.cbbc_index_desc)
            else ResUtils.getString(mActivity, R.string.cbbc_stock_desc)
        )
        // The list is non-null here because loadOutStanding calls this only after checking both
        // cell lists.
        items.addAll(response.bearCell!!)
        items.add(
            "${ResUtils.getAppString(R.string.current_close_price)}：${response.close}" +
                "  ${ResUtils.getAppString(R.string.bull_bear_hedge_ratio)}：${response.bullAndBearRate}"
        )
        items.addAll(response.bullCell!!)
        adapter?.setItems(items)
    }

    // ───── 交互 ─────

    private fun onPriceRangeClick(v: View) {
        // Toggles the selected state on; the popup's onDismiss clears it.
        v.isSelected = !v.isSelected
        priceRangePop?.showAsDropDown(popLine)
    }

    private fun onDateClick(v: View) {
        v.isSelected = !v.isSelected
        datePop?.showAsDropDown(popLine)
    }

    override fun onFilterSelected(position: Int, pop: SimpleFilterPop<*>?, refresh: Boolean) {
        // The price range updates only when the value changed, so reselecting the same range
        // neither relabels nor reloads.
        if (pop == priceRangePop) {
            if (selectedPriceRange != priceRangePop!!.selected) {
                selectedPriceRange = priceRangePop!!.selected
                priceRangeView?.text =
                    "${ResUtils.getAppString(R.string.call_price_range)}  ${priceRangePop?.formatValue(selectedPriceRange)}"
                if (refresh) loadOutStanding()
            }
        } else if (pop == datePop) {
            // The date path has no such check: every selection relabels and, when refresh is true,
            // reloads.
            selectedDate = datePop!!.selected
            dateView?.text = datePop!!.formatValue(selectedDate)
            updateTimeView?.text =  "${ResUtils.getAppString(R.string.last_update_time)}: ${DateUtil.reformatDate(selectedDate.toString(),"yyyyMMddHHmmss","yyyy-MM-dd")}"
            if (refresh) loadOutStanding()
        }
        // Dismisses even on the programmatic calls made from loadOutStandingRanges.
        pop?.dismiss()
    }

    // ───── 实时推送 ─────

    /**
     * 订阅行情推送（nameView / priceView / changeView / rocView 更新）。
     *
     * 若 stock 为空退出订阅（stateLayout.showEmpty）。
     */
    private fun subscribeRealtime() {
        // Without a stock nothing is subscribed and the empty state is shown.
        if (stock == null) {
            stateLayout?.showEmpty()
            return
        }
        // Drops the previous stream so repeated visible changes or retries keep a single
        // subscription.
        disposeWatchStream()
        val permission = SingleManager.getUserInfo()
            .getQuotePermission(stock!!.market)
        val freq: Int
        var stream: RealtimeStream
        // Permission 2 or more gets a live stream at the resend frequency; lower permission gets a
        // delayed stream at the delayed-quote frequency.
        if (permission >= 2) {
            freq = GlobalSettingManager.getInstance().quotesResendFreq
            stream = QuoteManager.buildRealtimeStream(
                stock, 1, permission
            )
        } else {
            stream = QuoteManager.buildRealtimeStream(stock, 1, false, 0)
            freq = GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
        }
        // Only data-source events pass. The stream ends at the fragment's STOP event or when
        // disposeWatchStream runs.
        StreamManager.getInstance().beginWatchStream(stream, freq)
            .filter { it.isDataSource }
            .compose(bindUntilEvent<RealtimeStream>(FragmentEvent.STOP))
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val isSuccess = it.isSuccessed
                // A failed event is dropped. If it carries an error while the network is
                // unavailable, a network error toast is shown first.
                if(it.error!=null){
                    if(!NetworkUtils.isNetworkAvailable(mActivity)){
                        DialogHelper.showErrorToast(getString(R.string.network_error))

                    }
                }
                isSuccess
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<RealtimeStream>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    stateLayout?.showError()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored here so disposeWatchStream can cancel this exact subscription.
                    watchDisposable = d
                }

                override fun onNext(stream: RealtimeStream) {
                    super.onNext(stream)
                    // Price, rate and change each take their color from priceColor on the same
                    // quote info, and the name is refreshed too.
                    priceView?.text = QuoteFormatter.formatPrice(stream.singleInfo)
                    priceView?.setTextColor(QuoteFormatter.priceColor(stream.singleInfo))
                    rocView?.text = QuoteFormatter.formatRoc(stream.singleInfo)
                    rocView?.setTextColor(QuoteFormatter.priceColor(stream.singleInfo))
                    changeView?.text = QuoteFormatter.formatChange(stream.singleInfo)
                    changeView?.setTextColor(QuoteFormatter.priceColor(stream.singleInfo))
                    nameView?.text = stream.singleInfo.stock.name
                }
            })
    }

    private fun disposeWatchStream() {
        // Disposes only when a subscription exists and is still live. The field keeps the disposed
        // reference afterwards.
        if (null != watchDisposable && !watchDisposable!!.isDisposed) watchDisposable?.dispose()
    }

    private fun disposeOutStandingRequest() {
        // One field covers both the range and list requests, so this cancels whichever is pending.
        if (null != outStandingDisposable && !outStandingDisposable!!.isDisposed) outStandingDisposable?.dispose()
    }
}
