/*
 * Shows a ranked list of ETFs for one first-level category, with a horizontal tab strip of its
 * subcategories above the list. loadRankData fetches the subcategory list once and rebuilds the
 * tabs, then calls requestData. requestData opens a watched rank stream for the selected tab, or
 * for the whole category when the tab has no code. Picking a tab or pulling to refresh restarts
 * that chain. currentStock, selectedIndex and firstIndex are shared by the tab click handler, the
 * tab loader and the list request, and each handler rewrites them before it requests data.
 */
package com.fentalor.stock.module.quote.market

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.module.quote.market.mhk.StockInfo2
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StateController
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.state.StateLayout
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.common.rx.BaseMaybeObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.CheckUtils
import com.yx.basic.util.NetworkUtils
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.constant.ConstCode
import com.yx.quote.domainmodel.stream.MultipleRankStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ETFRankActivity : BaseStockRandListActivity() {

    companion object {
        /**
         * Writes the four extras under the keys that initBaseData reads back; secondCategoryCode
         * becomes the code of currentStock and selects the starting tab.
         */
        @JvmStatic
        fun start(
            context: Context,
            market: String,
            firstCategoryName: String,
            firstCategoryCode: String,
            secondCategoryCode: String,
        ) {
            val intent = Intent(context, ETFRankActivity::class.java).also {
                it.putExtra("key_intent_market", market)
                it.putExtra("key_intent_first_name", firstCategoryName)
                it.putExtra("key_intent_first_code", firstCategoryCode)
                it.putExtra("key_intent_second", secondCategoryCode)
            }
            context.startActivity(intent)
        }
    }

    private val tabLayout: RecyclerView by lazy {
        findViewById(R.id.tab_layout)
    }
    /**
     * Created in initBaseView and bound to rankItems, so every change to rankItems must be
     * followed by updateData or notifyDataSetChanged.
     */
    private var tabAdapter: SlimAdapter? = null
    private var stateController : StateController? = null

    /**
     * Backing list of the tab strip: index 0 is always the "all" tab with an empty code, followed
     * by one entry per subcategory in server order.
     */
    private val rankItems = ArrayList<StockInfo2>()
    /**
     * Market plus subcategory code of the selected tab; an empty code means the whole first
     * category is shown.
     */
    private var currentStock: Stock? = null
    /**
     * Position in rankItems of the selected tab, used only to scroll the strip to it.
     */
    private var selectedIndex = 0
    private var firstCode: String? = null
    private var firstName: String? = null

    override fun getLayoutId(): Int = R.layout.activity_rank_etf

    override fun isImmersiveStatusBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.titleBarLayout.background = null
        // Pushes the title bar content down by the status bar height so it is not drawn under it.
        titleBar.setPadding(
            titleBar.paddingLeft,
            titleBar.paddingTop + WindowUtils.getStatusBarHeight(this),
            titleBar.paddingRight,
            titleBar.paddingBottom
        )
    }

    override fun initBaseData() {
        super.initBaseData()
        // A missing market falls back to "us" and a missing subcategory to an empty code, which
        // opens the "all" tab.
        val market = intent.getStringExtra("key_intent_market") ?: "us"
        val code = intent.getStringExtra("key_intent_second") ?: ""
        currentStock = Stock.newStock(market, code)
        firstCode = intent.getStringExtra("key_intent_first_code")
        // finish() does not return, so firstName below is still read; the request methods guard on
        // firstCode and on the stock id anyway.
        if (firstCode == null || currentStock==null) {
            finish()
        }
        firstName = intent.getStringExtra("key_intent_first_name") ?: ""
    }

    override fun initBaseView() {
        super.initBaseView()
        // US stocks put the list adapter into its US-market mode.
        if (currentStock?.isUSStock == true) {
            adapter.setUsMarket(true)
        }
        titleBar = findViewById(R.id.title_bar)
        titleBar.setTitle(firstName)
        titleBar.leftRightView.setOnClickListener { finish() }
        val stateLayout = findViewById<StateLayout>(R.id.state_layout)
        stateLayout.setOnReloadListener { loadRankData() }
        // The spinner is stopped at once and both the tabs and the list are reloaded, because
        // loadRankData ends by calling requestData.
        refreshLayout.setOnRefreshListener {
            it.finishRefresh()
            loadRankData()
        }
        stateController = StateController.create(stateLayout)
        tabLayout.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        tabLayout.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The first tab gets a 7dp left inset and every tab but the last gets a 10dp
                    // right gap. For three tabs the right offsets are 10, 10 and 7dp. A lone tab
                    // gets only the left inset, because the first branch wins and the last check
                    // excludes it.
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = WindowUtils.dpToPx(7f)
                    } else if (parent.getChildLayoutPosition(view) == rankItems.size - 1) {
                        outRect.right = WindowUtils.dpToPx(7f)
                    }
                    if (parent.getChildLayoutPosition(view) != rankItems.size - 1) {
                        outRect.right = WindowUtils.dpToPx(10f)
                    }
                }
            }
        )
        tabAdapter = SlimAdapter.create().register(R.layout.item_rankt_tab, StockInfo2::class.java) { item, holder ->
            holder.text(R.id.tv_name, item.name2)
            holder.textColor(
                R.id.tv_name,
                ResUtils.getAppColor(if (item.isSelected) R.color.white else R.color.colorAccent)
            )
            holder.setBackgroundRes(
                R.id.tv_name,
                if (item.isSelected) R.drawable.shape_rank_filter_selected else R.drawable.shape_rank_filter_unselected
            )
            // Tabs are matched by code2, so the "all" tab with its empty code matches only itself.
            // The loop clears every other tab's flag and records the clicked index.
            holder.rootView.setOnClickListener {
                for (i in rankItems.indices) {
                    if (TextUtils.equals(rankItems[i].code2, item.code2)) {
                        selectedIndex = i
                    } else {
                        rankItems[i].isSelected = false
                    }
                }
                item.isSelected = true
                tabAdapter?.notifyDataSetChanged()
                // Builds the new stock from the tab's label and code2, then resets firstIndex so
                // the new list starts from its first page.
                currentStock = Stock.newStock(item.label, item.code2)
                firstIndex = 0
                requestData()
                tabLayout.smoothScrollToPosition(selectedIndex)
            }
        }.attachTo(tabLayout)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Opens the landscape list with the same plate code rule as requestData: the subcategory
        // constituent code when a subcategory is chosen, otherwise the first-category one.
        findViewById<View>(R.id.iv_switch).setOnClickListener {
            val intent = Intent(this, StockRankListLandActivity::class.java)
            intent.putExtra("market", currentStock?.market)
            intent.putExtra(
                "platecode",
                if (currentStock != null && !TextUtils.isEmpty(currentStock!!.code)) {
                    ConstCode.getEtfSecondConsCode(currentStock?.code)
                } else {
                    ConstCode.getEtfFirstConsCode(firstCode)
                }
            )
            startActivity(intent)
        }
        // The landscape switch is shown only when the OPTIONAL_LANDSCAPE feature is enabled.
        if (!SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_LANDSCAPE) ){
            findViewById<View>(R.id.iv_switch).visibility = View.GONE;
        }
        loadRankData()
    }

    /**
     * Does nothing without a first-category code. It is a single request, not a watch, so the tabs
     * are not refreshed until the next reload.
     */
    private fun loadRankData() {
        if (CheckUtils.hasText(firstCode)) {
            val marketQuotePermission =
                SingleManager.getUserInfo().getQuotePermission(currentStock?.market)
            // Positionally these arguments match sortType, the direction flag, firstIndex and
            // pageSize in requestData, so all subcategories are requested from index 0 with a
            // count of Int.MAX_VALUE.
            StreamManager.getInstance().requestStream(
                QuoteManager.buildMultipleRankStream(
                    currentStock?.market,
                    ConstCode.getEtfSecondCode(firstCode),
                    1,
                    1,
                    0,
                    Int.MAX_VALUE,
                    0,
                    marketQuotePermission
                )
            ).filter {
                // Failed or null-list responses are logged or dropped. The Maybe then completes
                // without a value, so neither the tabs nor the list are loaded.
                if (!it.isSuccessed) {
                    AppLog.logError(TAG, it.error.toString())
                }
                it.isSuccessed
            }.filter {
                it.rankInfoList != null
            }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Rebuilt from scratch on every load, so selection flags from earlier clicks
                    // are lost. Selection is derived again from currentStock.code.
                    rankItems.clear()
                    val rankAll = StockInfo2(
                        currentStock?.market,
                        ResUtils.getAppString(R.string.all),
                        ""
                    )
                    // "All" is selected when there is no stock or its code is empty. For example,
                    // an empty code leaves selectedIndex at 0 and no subcategory matches it.
                    if (currentStock != null) {
                        if (TextUtils.isEmpty(currentStock!!.code)) {
                            rankAll.isSelected = true
                            selectedIndex = 0
                        }
                    } else {
                        rankAll.isSelected = true
                        selectedIndex = 0
                    }
                    rankItems.add(rankAll)
                    val s = it.singleRankInfo
                    if (s != null) {
                        // Only the subcategory whose code equals currentStock.code is selected. If
                        // none matches and the code is non-empty, no tab is highlighted.
                        s.forEachIndexed { i, info ->
                            val stockInfo = StockInfo2(
                                info.stock.market,
                                info.stock.name,
                                info.stock.code
                            )
                            if (TextUtils.equals(info.stock.code, currentStock?.code)) {
                                stockInfo.isSelected = true
                                // the "all" tab occupies the first position
                                selectedIndex = i + 1
                            }
                            rankItems.add(stockInfo)
                        }
                    }
                }
                .subscribe(object : BaseMaybeObserver<MultipleRankStream>() {
                    override fun onSuccess(t: MultipleRankStream) {
                        super.onSuccess(t)
                        tabAdapter?.updateData(rankItems)
                        tabLayout.scrollToPosition(selectedIndex)
                        // 这里需要先把tab先加载出来，再去请求真正的数据
                        requestData()
                    }
                })
        }
    }

    override fun requestData() {
        currentStock?.let {
            // A stock without an id produces no request, and any earlier watch keeps running.
            if (TextUtils.isEmpty(it.id)) return
            // stateHolder keeps the disposable of the running watch. A new request disposes it
            // first so two pages never update the list at once, and it then starts the new watch
            // 200 ms later.
            val disposable = stateHolder
            var delayTime: Long = 0
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
                delayTime = 200L
            }
            // Both adapter flags are reset here so that a previous request's delayed state does
            // not carry over.
            adapter.setDelayed(false)
            adapter.setExtraState(false)
            val marketQuotePermission = SingleManager.getUserInfo()
                .getQuotePermission(currentStock?.market)
            // HK stocks use a frequency of 0 once the feature strategy is ready. Every other case
            // uses the global rank frequency setting.
            val freq =
                if (SingleManager.getFeatureStrategy().isReady() && currentStock?.isHKStock == true) 0
                else GlobalSettingManager.getInstance().rankFreq
            val multipleRankStream: MultipleRankStream
            // For a quote permission below 2 the stream is built with permission 0 and the adapter
            // is marked delayed, whether or not industry is empty. For example, permission 1 gives
            // 0 and delayed, while permission 3 passes 3 unchanged.
            if (marketQuotePermission < 2 &&
                !TextUtils.isEmpty(industry)
            ) {
                adapter.setDelayed(true)
                multipleRankStream = QuoteManager.buildMultipleRankStream(
                    currentStock?.market,
                    if (currentStock != null && !TextUtils.isEmpty(currentStock!!.code)) {
                        ConstCode.getEtfSecondConsCode(currentStock?.code)
                    } else {
                        ConstCode.getEtfFirstConsCode(firstCode)
                    },
                    sortType,
                    if (!sortAsc) 1 else 0,
                    firstIndex,
                    pageSize,
                    0,
                    0
                )
            } else {
                val qp =
                    if (marketQuotePermission <= 1) {
                        adapter.setDelayed(true)
                        0
                    } else marketQuotePermission
                multipleRankStream = QuoteManager.buildMultipleRankStream(
                    currentStock?.market,
                    if (currentStock != null && !TextUtils.isEmpty(currentStock!!.code)) {
                        ConstCode.getEtfSecondConsCode(currentStock?.code)
                    } else {
                        ConstCode.getEtfFirstConsCode(firstCode)
                    },
                    sortType,
                    if (!sortAsc) 1 else 0,
                    firstIndex,
                    pageSize,
                    0,
                    qp
                )
            }
            // Watches the stream at the chosen frequency and ties it to the activity lifecycle.
            // All handlers below run on the main thread.
            val listener = StreamManager.getInstance()
                .beginWatchStream(multipleRankStream, freq)
                .delay(delayTime, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // On a failed push the full-screen error or no-network state is shown only
                    // while nothing is listed. With rows on screen the user sees at most a toast,
                    // and only when offline.
                    if (!it.isSuccessed) {
                        AppLog.logError(
                            TAG,
                            it.error.toString()
                        )
                        refreshLayout.finishRefresh()
                        if (stockList.isEmpty()) {
                            if (!NetworkUtils.isNetworkAvailable(this)) {
                                stateController?.showNoNetwork()
                            } else {
                                stateController?.showError()
                            }
                        } else {
                            if (!NetworkUtils.isNetworkAvailable(this)) {
                                DialogHelper.showToastRes(R.string.network_error)
                            }
                        }
                        return@filter false
                    }
                    true
                }
                .filter {
                    // Pushes for another page are dropped. For example, after scrolling firstIndex
                    // is 40, so a late push with from 0 is ignored, and the empty state appears
                    // only if nothing is listed.
                    if (it.singleRankInfo != null && it.singleRank.from == firstIndex) true
                    else {
                        if (stockList.isEmpty()) {
                            stateController?.showEmpty()
                        }
                        false
                    }
                }
                .map { rankStream ->
                    stockList = ArrayList()
                    // Each row is tagged with the rank code of the response it came from.
                    rankStream.singleRank.datas.forEach { quoteInfo ->
                        stockList.add(
                            QuoteDetailItem(
                                rankStream.singleRank.code,
                                quoteInfo
                            )
                        )
                    }
                    // Without more pages the total is at least 20. For example, 5 rows give 20 and
                    // 35 rows give 35; with more pages the server total is used.
                    totalCount = if (hasMore) rankStream.singleRank.total
                    else max(20, stockList.size)
                    stockList
                }
                .subscribe(
                    { list ->
                        adapter.setRankData(firstIndex, totalCount, stockList)
                        // Rows are handed to the adapter at firstIndex before the state is chosen,
                        // so an empty page still clears the old rows.
                        if (stockList.isNotEmpty()) {
                            stateController?.showContent()
                            if (currentStock?.isHKStock == true) {
                                QuoteAccessLogger.log("Market-HK-Stock ETF List")
                            }
                        } else {
                            stateController?.showEmpty()
                        }
                        refreshLayout.finishRefresh()
                    },
                    {
                        // A stream error keeps existing rows visible, and the network error toast
                        // is shown in every case.
                        if (stockList.isNotEmpty()) {
                            stateController?.showContent()
                        } else {
                            if (NetworkUtils.isNetworkAvailable(this)) {
                                stateController?.showError()
                            } else {
                                stateController?.showNoNetwork()
                            }
                        }
                        DialogHelper.showToastRes(R.string.network_error)
                        AppLog.logError(TAG, it.localizedMessage)
                        refreshLayout.finishRefresh()
                    }
                )
            // Saved so that the next requestData call can dispose this watch.
            stateHolder = listener
        }
    }

}
