/*
 * Shows a paged list of condition orders for one market, filtered by order type, date range and
 * stock. The status popup, the date popup and StockSelection events from the Rx bus each update a
 * filter field and call loadOrders(1). Pull-to-refresh reloads page 1, and load-more asks for
 * pageNum + 1. loadOrders disposes any earlier request, builds a 30-row query from the current
 * filter fields, and handleOrderResponse or handleLoadError then update the shared orders list,
 * the refresh layout and the state layout. Tapping a row toggles selectedPosition, which the
 * adapter binder reads so that only one row is expanded at a time.
 */
package com.fentalor.stock.module.trade.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.StockSelection
import com.fentalor.stock.databinding.FragmentConditionStockOrderRecordBinding
import com.fentalor.stock.databinding.ItemConditionOrderBinding
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.request.ConditionTradeOrderRequest
import com.fentalor.stock.module.trade.api.response.ConditionOrderResponse
import com.fentalor.stock.module.trade.hold.view.OrderFilterPop
import com.fentalor.stock.module.trade.views.DateFilterPopup
import com.fentalor.stock.module.trade.views.StockSearchPopup
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.TextAutoSizer
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.en.ToastUtils
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.DateUtil
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.Stock
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.Date
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

/**
 * Function: 条件单
 */
class ConditionStockOrderRecordFrag : BaseBindFragment<FragmentConditionStockOrderRecordBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    companion object {
        /**
         * 构造方法
         * @param market 市场
         */
        fun newInstance(market: String, path: Bundle?): ConditionStockOrderRecordFrag {
            // "key_market" is written before putAll(path), so a "key_market" entry inside path
            // overrides the market parameter.
            return ConditionStockOrderRecordFrag().apply {
                val args = Bundle()
                args.putString("key_market", market)
                if (path != null && !path.isEmpty) args.putAll(path)
                arguments = args
            }
        }
    }

    /**
     * Read from the arguments in initBaseView, falling back to "hk" when absent, and sent with
     * every query.
     */
    private var market: String = ""

    // 筛选的条件
    private var stock: Stock? = null
    /**
     * Empty means the "all" option is selected; otherwise it holds the tag string of the chosen
     * filter item, such as "30" or "43".
     */
    private var orderType = ""
    /**
     * Index of the quick range picked in the date popup, or 6 after custom dates are confirmed; it
     * is sent to the server as a string.
     */
    private var dateRangeType = 1
    /**
     * startDate and endDate are only set by a custom date pick (yyyy-MM-dd) and keep their last
     * values when a quick range is chosen later.
     */
    private var startDate = ""
    private var endDate = ""
    private val defaultDate = ""

    /**
     * Page number reported by the last successful response; onLoadMore requests the page after it.
     */
    private var pageNum = 1 // 初始页
    /**
     * The same list instance is handed to the adapter through updateData, so clearing or appending
     * here changes what the RecyclerView shows after the next notify.
     */
    private val orders = ArrayList<ConditionOrderResponse.ConditionOrderBean>()

    /**
     * Both popups are built on first use and reused for later shows.
     */
    private var filterPopup: OrderFilterPop? = null
    private var dateFilterPopup: DateFilterPopup? = null

    /**
     * Held so that loadOrders can dispose a request still in flight, which stops an old page from
     * landing in orders after the filters change.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Lazy, so the first access, made in initBaseView, attaches the adapter to the RecyclerView
     * and binds it to orders.
     */
    private val orderAdapter: SlimAdapter by lazy {
        SlimAdapter.create().register(
            R.layout.item_condition_order,
            ConditionOrderResponse.ConditionOrderBean::class.java
        ) { data, injector ->
            val binding = ItemConditionOrderBinding.bind(injector.itemView())

            binding.bindItem(data, injector)

            // selectedPosition is -1 when nothing is expanded, which matches no adapter position.
            val isSelected = selectedPosition == injector.position()

            injector.clicked(R.id.layout_item) {
                onOrderItemClick(injector, it)
            }

            // The divider and the options layout get opposite flags, so the expanded state changes
            // which of the two is shown.
            binding.dividerView.setGoneOrVisible(isSelected)
            binding.optionsLayout.setGoneOrVisible(!isSelected)

        }
            .attachTo(mViewBinding.recyclerView)
            .updateData(orders)
    }

    /**
     * 当前展开item的位置
     */
    private var selectedPosition = -1

    private val tradeLoader: TradeLoader by lazy { TradeLoader.get() }

    /**
     * 点击item
     */
    private fun onOrderItemClick(injector: SlimViewHolder<*>, it: View) {
        // Tapping the expanded row collapses it; tapping any other row moves the expansion there.
        // Example: selected 2, tap 2 gives -1; selected 2, tap 5 gives 5. The whole list is
        // redrawn because both the old and the new row change.
        selectedPosition =
            if (selectedPosition == injector.position()) -1 else injector.position()
        mViewBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun showOrderFilterPopup() {
        if (null == filterPopup) {
            filterPopup =
                OrderFilterPop.Builder(requireContext()).setPrimaryText(
                    ResUtils.getAppString(R.string.cancel),
                    ResUtils.getAppColor(R.color.textColorSecond),
                    16f
                ).setPrimaryBackground(ResUtils.getAppDrawable(R.drawable.shape_btn_negative))
                    .setSecondaryText(
                        ResUtils.getAppString(R.string.confirm),
                        ResUtils.getAppColor(R.color.white),
                        16f
                    ).setSecondaryBackground(
                        ResUtils.getAppDrawable(R.drawable.shape_bg_order_confirm)
                    ).bindType(
                        R.layout.header_order_filter,
                        AllOrderActivity.AccountOption::class.java
                    ) { data, injector ->
                        injector.text(R.id.title_tv, data.text)
                    }.bindType(
                        R.layout.item_order_filter,
                        AllOrderActivity.KeyPathOption::class.java
                    ) { data, injector ->
                        injector.text(R.id.text_tv, data.text)
                        injector.selected(R.id.text_tv, data.selected)
                    }.setCallback { data ->
                        if (data.isEmpty()) {
                            return@setCallback
                        }
                        // The first selected item's tag is used as the order type code, and a null
                        // tag is treated as "all".
                        val type = data[0] as AllOrderActivity.KeyPathOption
                        val type1 = if (type.tag != null) type.tag as String else ""
                        // Picking the type that is already active does not reload.
                        if (orderType == type1) return@setCallback
                        orderType = type1
                        with(TextAutoSizer) { mViewBinding.tvStatus.setAutoSizeText(type.text) }
                        // The list is emptied and load-more is blocked until handleOrderResponse
                        // sets the no-more-data flag from the server's page count.
                        orders.clear()
                        mViewBinding.refreshLayout.setNoMoreData(true)
                        loadOrders(1)
                    }.build()
        }

        // The items are rebuilt on every show, so their selected flags follow the current
        // orderType and the current feature switches.
        filterPopup?.setItems(buildOrderTypeItems())
            ?.showAsDropDown(mViewBinding.tvStatus, 0, WindowUtils.dpToPx(1f))
    }

    private fun loadOrders(page: Int) {
        // Only one request is active at a time; a newer call always replaces the older one.
        requestDisposable?.dispose()
        // A first-page load clears the old rows at once, so the previous filter's results do not
        // stay visible while the request runs.
        if (page == 1) {
            orders.clear()
            orderAdapter.notifyDataSetChanged()
        }
        // Page size is fixed at 30; stockCode is empty when no stock filter is set.
        val request = ConditionTradeOrderRequest(
            page, 30,
            ConditionTradeOrderRequest.Query(
                orderType,
                dateRangeType.toString(),
                startDate,
                endDate,
                market,
                stockCode = stock?.code ?: ""
            )
        )
        // bindToLifecycle ties the request to the fragment's lifecycle, so results are not
        // delivered to a destroyed view.
        requestDisposable = tradeLoader.queryAllConditionOrderRecord(request)
            .compose(bindToLifecycle())
            .subscribe({ this.handleOrderResponse(it) }, {
                this.handleLoadError(it)
            })
    }

    private fun handleOrderResponse(response: BaseResponse<ConditionOrderResponse>) {
        // A success response with a null list is handled as a failure by the else branch.
        if (response.isSuccess && response.data.list != null) {
            pageNum = response.data.pageNum
            mViewBinding.stateLayout.showContent()
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
            mViewBinding.refreshLayout.setEnableRefresh(true)
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            // Example: pageNum 3 of pages 3 blocks load-more; pageNum 1 of pages 3 keeps it
            // enabled.
            mViewBinding.refreshLayout.setNoMoreData(response.data.pageNum >= response.data.pages)
            // When the server reports a single page, orders is emptied before the new rows are
            // added, so that page replaces the list instead of being appended.
            if (response.data.pages == 1) {
                orders.clear()
            }
            // Each row gets a cancel action built with the whole page's list, and its callback
            // reloads from page 1.
            response.data.list?.forEach {
                it.cancelMarketAction = it.buildCancelMarketAction(
                    requireActivity(),
                    response.data.list!!
                ) { loadOrders(1) }
            }
            orders.addAll(response.data.list!!)
            // The empty view is shown only when the combined list has no rows after this page is
            // added.
            if (orders.isEmpty()) {
                mViewBinding.stateLayout.showEmpty()
            } else {
                mViewBinding.stateLayout.showContent()
            }
        } else {
            // A failure with nothing on screen shows the error view and turns off pull gestures;
            // the state layout's reload listener (onReload) is then the way to retry. With rows
            // already shown, they stay and only the message is toasted.
            if (orders.isEmpty()) {
                mViewBinding.stateLayout.showError()
                mViewBinding.refreshLayout.setEnableRefresh(false)
                mViewBinding.refreshLayout.setEnableLoadMore(false)
            } else {
                mViewBinding.stateLayout.showContent()
            }
            ToastUtils.showMessage(response.msg)
        }
        orderAdapter.notifyDataSetChanged()
    }

    /**
     * The refresh and load-more animations are always stopped; the timeout or error view replaces
     * the list only when no rows are loaded.
     */
    private fun handleLoadError(e: Throwable) {
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
        if (orders.isEmpty()) {
            if (e is java.net.SocketTimeoutException) {
                mViewBinding.stateLayout.showTimeout()
            } else {
                mViewBinding.stateLayout.showError()
            }
        } else {
            mViewBinding.stateLayout.showContent()
        }
    }

    /**
     * Called from the state layout's reload listener set in initBaseView.
     */
    private fun onReload() {
        mViewBinding.stateLayout.showLoading()
        loadOrders(1)
    }

    private fun showDateFilterPopup() {
        if (dateFilterPopup == null) {
            dateFilterPopup = DateFilterPopup.DateFilterBuilder(mActivity)
                .setBackgroundColor(R.color.colorForeground)
                .setTitle(
                    ResUtils.getAppString(R.string.trade_time),
                    16f,
                    R.color.dark_default_text_color,
                    true
                )
                .setQuickItems(3, listOf(*resources.getStringArray(R.array.order_date_filter)))
                .setQuickStyle(R.color.selector_color_text_focus_state, 14f, R.drawable.selector_order_select_tv)
                .setDiyText(
                    "${getString(R.string.diy)}",
                    16f,
                    R.color.dark_default_text_color,
                    true
                )
                .setTips(
                    getString(R.string.order_date_filter_tips),
                    12f,
                    R.color.textColorSecond
                )
                .setDateStyle(14f,R.color.selector_color_text_focus_state,R.drawable.selector_order_select_tv)
                .setDateUnit(ResUtils.getAppString(R.string.date))
                .setMaxRange(365, TimeUnit.DAYS)
                .setAutoPickOnEmpty(true)
                .setReverseTipEnabled(true)
                .setPickerStyle(14f, R.color.selector_textcolor_date_dark, 3, ResUtils.getColor(mActivity, R.color.dividerColor))
                .setCancelButton(getString(R.string.cancel), 16f, R.color.textColorSecond, R.drawable.shape_btn_negative)
                .setConfirmButton(getString(R.string.confirm), 16f, R.color.white, R.drawable.shape_btn_positive) { quickDate, specification, startDate, endDate ->
                    applyDateFilter(quickDate, specification, startDate, endDate)
                }
                .build()
            dateFilterPopup?.setOnDismissListener { schedulePopupReset() }
        }

        // Each time it is shown, the popup is reset and then preselects the current quick range or
        // the stored custom dates.
        dateFilterPopup?.setDateRangeStrings(
            null,
            defaultDate,
            false
        )
        dateFilterPopup?.selectQuickOrDates(
            dateRangeType,
            DateUtil.parseLocalizedDate(startDate,"yyyy-MM-dd"),
            DateUtil.parseLocalizedDate(endDate,"yyyy-MM-dd")
        )
            ?.showAsDropDown(mViewBinding.tvDate, 0, WindowUtils.dpToPx(1f))
    }

    /**
     * A null s means custom dates were confirmed: rangeType is then ignored and dateRangeType
     * becomes 6. Otherwise it is a quick range.
     */
    private fun applyDateFilter(rangeType: Int, s: String?, rangeFrom: Date, rangeTo: Date) {
        if (s == null) {
            dateRangeType = 6
            startDate = DateUtil.formatDate(rangeFrom, "yyyy-MM-dd")
            endDate = DateUtil.formatDate(rangeTo, "yyyy-MM-dd")

            // The label shows the two dates on two lines, with a dash ending the first line.
            mViewBinding.tvDate.text =
                "%s-\n%s".format(startDate, endDate)
            // Custom dates always reload, even when they match the dates already applied.
            loadOrders(1)
        } else {
            // A quick range reloads only when it differs from the current one.
            if (dateRangeType != rangeType) {
                dateRangeType = rangeType
                mViewBinding.tvDate.text =
                    AccountUtils.getTimeRangeName(rangeType)
                loadOrders(1)
            }
        }
    }

    /**
     * Clears tvDate's selected state 100 ms after the date popup is dismissed, so the next tap on
     * tvDate selects it again and opens the popup.
     */
    private fun schedulePopupReset() {
        mViewBinding.tvDate.postDelayed({ resetDateArrow() }, 100)
    }

    private fun resetDateArrow() {
        mViewBinding.tvDate.isSelected = false
    }

    /**
     * Produces a header item, an "all" item selected when orderType is empty, and one item per
     * enabled feature switch with codes 30 to 33 and 40 to 43; an item is selected when its code
     * equals orderType.
     */
    private fun buildOrderTypeItems(): List<OrderFilterPop.FilterItem> {
        val strategy = SingleManager.getFeatureStrategy()

        val group = ArrayList<OrderFilterPop.FilterItem>()

        group.add(
            AllOrderActivity.AccountOption(
                ResUtils.getAppString(R.string.order_status),
                false,
                true
            )
        )
        group.add(
            AllOrderActivity.KeyPathOption(
                ResUtils.getAppString(R.string.all),
                "orderType",
                "", TextUtils.isEmpty(orderType)
            )
        )

        // 按功能开关添加条件单类型
        if (strategy.hasFeature(Feature.AYERS_CONDITION_RISES_TO_TRIGGER_PRICE)) {
            val item = AllOrderActivity.KeyPathOption(
                ResUtils.getAppString(R.string.condition_rises_to_trigger_price_ayers),
                "orderType",
                "30",
                "30" == orderType
            )
            group.add(item)
        }

        if (strategy.hasFeature(Feature.AYERS_CONDITION_FALLS_TO_TRIGGER_PRICE)) {
            val item = AllOrderActivity.KeyPathOption(
                ResUtils.getAppString(R.string.condition_falls_to_trigger_price_ayers),
                "orderType",
                "31",
                "31" == orderType
            )
            group.add(item)
        }

        if (strategy.hasFeature(Feature.AYERS_CONDITION_STOP_LOSS_CALL)) {
            val item = AllOrderActivity.KeyPathOption(
                ResUtils.getAppString(R.string.condition_stop_loss_call_ayers),
                "orderType",
                "32",
                "32" == orderType
            )
            group.add(item)
        }

        if (strategy.hasFeature(Feature.AYERS_CONDITION_TWOWAY_LIMIT_ORDER)) {
            val item = AllOrderActivity.KeyPathOption(
                ResUtils.getAppString(R.string.condition_twoway_limit_order_ayers),
                "orderType",
                "33",
                "33" == orderType
            )
            group.add(item)
        }

        if (strategy.hasFeature(Feature.HS_CONDITION_RISES_TO_TRIGGER_PRICE)) {
            val item = AllOrderActivity.KeyPathOption(
                ResUtils.getAppString(R.string.condition_rises_to_trigger_price_hs),
                "orderType",
                "40",
                "40" == orderType
            )
            group.add(item)
        }
        if (strategy.hasFeature(Feature.HS_CONDITION_FALLS_TO_TRIGGER_PRICE)) {
            val item = AllOrderActivity.KeyPathOption(
                ResUtils.getAppString(R.string.condition_falls_to_trigger_price_hs),
                "orderType",
                "41",
                "41" == orderType
            )
            group.add(item)
        }

        if (strategy.hasFeature(Feature.HS_CONDITION_STOP_LOSS_CALL)) {
            val item = AllOrderActivity.KeyPathOption(
                ResUtils.getAppString(R.string.condition_stop_loss_call_hs),
                "orderType",
                "42",
                "42" == orderType
            )
            group.add(item)
        }

        if (strategy.hasFeature(Feature.HS_CONDITION_TWOWAY_LIMIT_ORDER)) {
            val item = AllOrderActivity.KeyPathOption(
                ResUtils.getAppString(R.string.condition_twoway_limit_order_hs),
                "orderType",
                "43",
                "43" == orderType
            )
            group.add(item)
        }

        return group
    }

    @SuppressLint("CheckResult")
    override fun initBaseView(root: View) {
        super.initBaseView(root)
        val args = arguments
        // A missing argument falls back to "hk".
        market = args?.getString("key_market") ?: "hk"

        mViewBinding.stateLayout.showLoading()
        mViewBinding.stateLayout.run {
            emptyView.findViewById<TextView>(R.id.tv_empty).setText(R.string.not_order)
            setOnReloadListener {
                onReload()
            }
        }

        mViewBinding.refreshLayout.apply {
            setOnRefreshListener(this@ConditionStockOrderRecordFrag)
            setOnLoadMoreListener(this@ConditionStockOrderRecordFrag)
            // Loading the next page then depends on the user's load-more gesture rather than on
            // reaching the bottom automatically.
            setEnableAutoLoadMore(false)
        }

        // 订单状态筛选
        mViewBinding.tvStatus.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                showOrderFilterPopup()
            }

        // 搜索股票
        mViewBinding.tvStock.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The search popup only offers markets whose feature switch is on; the CN switch
                // adds both "sh" and "sz".
                val strategy = SingleManager.getFeatureStrategy()
                val selectedMarkets = ArrayList<String>()
                if (strategy.hasFeature(Feature.CONDITION_HKMKT)) {
                    selectedMarkets.add("hk")
                }
                if (strategy.hasFeature(Feature.CONDITION_USMKT)) {
                    selectedMarkets.add("us")
                }
                if (strategy.hasFeature(Feature.CONDITION_CNMKT)) {
                    selectedMarkets.add("sh")
                    selectedMarkets.add("sz")
                }
                val pop = StockSearchPopup(
                    stock, mActivity, false, selectedMarkets.toTypedArray(), null
                )
                pop.adjustContentHeight(mActivity, mViewBinding.tvStock)
                pop.showAsDropDown(mViewBinding.tvStock, 0, WindowUtils.dpToPx(1f))
                // The search input gets focus 180 ms after the popup is shown.
                pop.popupView.postDelayed({ pop.focusSearchInput() }, 180)
            }

        // 选择日期
        mViewBinding.tvDate.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Each tap flips the selected state, and the popup opens only when the state
                // becomes selected; schedulePopupReset clears it again after dismissal.
                mViewBinding.tvDate.isSelected = !mViewBinding.tvDate.isSelected
                if (mViewBinding.tvDate.isSelected) {
                    showDateFilterPopup()
                }
            }

        // Reading orderAdapter here triggers its lazy setup, which also attaches it to the
        // RecyclerView.
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = orderAdapter
        }
        // The first page loads while the state layout shows the loading view set above.
        loadOrders(1) // 初始加载数据
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page after the last one the server reported, for example page 4 after pageNum 3.
        loadOrders(pageNum + 1)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders(1)
    }

    override fun onResume() {
        super.onResume()
        // The subscription ends at PAUSE and is made again on every onResume, so stock selections
        // are only received while the fragment is resumed.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, StockSelection::class.java, com.trello.rxlifecycle4.android.FragmentEvent.PAUSE)
            .subscribe(object : NextObserver<StockSelection>() {
                override fun onNext(t: StockSelection) {
                    super.onNext(t)
                    // Events that arrive while the fragment is not showing are ignored, so they do
                    // not change its filter.
                    if (!isShowing) return

                    val newStock = t.stock

                    // The fragment reloads when either stock is null or when the market or code
                    // differs; two nulls in a row also reload, showing the "all stocks" label.
                    if (newStock == null || stock == null || !TextUtils.equals(
                            stock?.market,
                            newStock.market
                        ) || !TextUtils.equals(stock?.code, newStock.code)
                    ) {
                        val text = if (newStock == null) ResUtils.getAppString(R.string.all_stock)
                        else {
                            "%s %s".format(newStock.code, newStock.name)
                        }

                        with(TextAutoSizer) { mViewBinding.tvStock.setAutoSizeText(text) }
                        stock = newStock
                        orders.clear()
                        // Load-more is re-enabled here, and handleOrderResponse then sets the flag
                        // from the new result's page count.
                        mViewBinding.refreshLayout.setNoMoreData(false)
                        loadOrders(1)
                    }
                }
            })
    }
}
