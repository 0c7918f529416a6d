/*
 * Shows one tab of search results for the keyword held by the hosting search activity's view
 * model, fetching pages through SearchLoader and flattening each response into one list of
 * StickTitle rows for SearchResultAdapter. A load can start from the keyword observer, from
 * becoming visible, from a sub-tab click, from the error view or from paging. loadSearchResults
 * cancels any earlier request and waits 500 ms before sending. On the main thread it then runs
 * markOptStatus, updateHasMore and bindResults in that order. Watchlist toggles go out through the
 * view model's symbolResult and secondaryResult, and come back through observers to
 * updateItemOptStatus, so every fragment on the same activity flips the matching rows.
 */
package com.fentalor.stock.module.quote.search

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.SearchListFragmentBinding
import com.fentalor.stock.module.quote.optional.util.StockAddTipView
import com.fentalor.stock.module.quote.search.adpter.SearchResultAdapter
import com.fentalor.stock.module.quote.search.api.SearchLoader
import com.fentalor.stock.module.quote.search.api.SearchRequest
import com.fentalor.stock.module.quote.search.api.SearchResponse
import com.fentalor.stock.module.quote.search.bean.EmptyStickTitle
import com.fentalor.stock.module.quote.search.bean.SearchItemTitle
import com.fentalor.stock.module.quote.search.bean.SimpleStickTitle
import com.fentalor.stock.module.quote.search.bean.StickTitle
import com.fentalor.stock.module.quote.search.view.SearchTabLayout
import com.fentalor.stock.module.quote.search.view.StickyHeaderDecoration
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.module.web.InfoDetailActivity
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.utils.log.AppLog
import com.yx.basic.value.Pair2
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse
import com.yx.quote.domainmodel.model.Stock
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Must be created through createWithTab so the tab argument is present; without arguments tab
 * stays 0, the combined tab.
 */
class SearchListFragment : BaseBindFragment<SearchListFragmentBinding>() {

    /**
     * Offset of the next page sent in SearchRequest; reset to 0 on every fresh load and raised by
     * pageSize on each load-more, giving offsets 0, 12, 24 with the default size.
     */
    private var pageOffset = 0

    /**
     * Whether the last response filled a whole page in a paged view; set true when a request
     * starts and recomputed in updateHasMore before bindResults reads it through canLoadMore.
     */
    private var hasMore = false

    /**
     * Exists only when the host is an RxAppCompatActivity, so every use goes through a safe call.
     */
    private var optStockNotifier: StockAddTipView? = null

    /**
     * Sub-tab picked in the SearchTabLayout of tabs 2 and 4; bindResults and updateHasMore act on
     * 0, 2 and 3 for tab 2 and on 0, 5 and 6 for tab 4.
     */
    private var subTab = 0

    /**
     * Latest response bound, kept so updateItemOptStatus can patch its beans; during paging it
     * holds only the newest page, while items holds all pages.
     */
    private var searchResponse: SearchResponse? = null

    // 0 all, 1 stocks, 2 products, 3 news, 4 community, 5 users, 6 help
    var tab: Int = 0
        private set

    /**
     * Inflated from the stub only for tabs 2 and 4; null on every other tab.
     */
    private var tabLayout: SearchTabLayout? = null

    /**
     * Subscription of the request in flight, disposed before each new request so only the latest
     * request delivers results.
     */
    private var disposable: Disposable? = null
    /**
     * Keyword of the last response received, successful or not, compared with the view model's
     * keyword to skip reloads; it stays null until a first response arrives, and onError does not
     * set it.
     */
    private var keyword: String? = null
    /**
     * Page length sent with each request and the threshold updateHasMore compares each returned
     * list against.
     */
    private var pageSize = 12

    private val searchLoader = SearchLoader()

    /**
     * Cast to SearchAllActivity on first access, so this fragment must be hosted by that activity
     * or the first use throws ClassCastException; all fragments of that activity read the same
     * view model.
     */
    val viewModel by lazy {
        return@lazy (mActivity as SearchAllActivity).viewModel
    }

    /**
     * Flat rows handed to the adapter: separators, section headers, beans and a trailing
     * EmptyStickTitle marker. It is only cleared and refilled, never reassigned, and the tab-0
     * sticky decoration is built with this same list.
     */
    private var items = ArrayList<StickTitle>()

    /**
     * True when paging has ended (hasMore false) on a non-empty list in a single-category view,
     * meaning not tab 0 and not sub-tab 0 of tabs 2 or 4; bindResults then appends
     * EmptyStickTitle. Example: tab 3 returns 5 news with pageSize 12, hasMore becomes false and
     * the marker is added.
     */
    private fun canLoadMore(): Boolean {
        return !hasMore && items.size != 0
                && tab != 0
                && !(tab == 2 && subTab == 0)
                && !(tab == 4 && subTab == 0)
    }

    //ETF
    private fun addOtcFundItems(
        result: SearchResponse,
        title: Boolean = true,
        separate: Boolean = false,
    ) {

        // Each add*Items helper follows this pattern: nothing is added for a null or empty list;
        // otherwise an optional SimpleStickTitle separator, then an optional SearchItemTitle
        // header, then the beans, in that order. The header's number is the value posted to
        // viewModel.count when that header row is clicked.
        if (result.otcFund != null
            && result.otcFund?.list?.size ?: 0 > 0
        ) {
            if (separate)
                items.add(SimpleStickTitle())
            if (title)
                items.add(
                    SearchItemTitle(
                        getString(R.string.search_tab_etf),
                        2
                    )
                )
            // ArrayList.addAll adds the same bean objects that searchResponse holds, so a flag set
            // through one is seen through the other.
            items.addAll(result.otcFund?.list!!)
        }
    }

    //news
    private fun addNewsItems(
        result: SearchResponse,
        title: Boolean = true,
        separate: Boolean = false,
    ) {

        if (result.news != null
            && result.news?.list?.size ?: 0 > 0
        ) {
            if (separate)
                items.add(SimpleStickTitle())
            if (title)
                items.add(
                    SearchItemTitle(
                        getString(R.string.search_tab_news),
                        4
                    )
                )
            items.addAll(result.news?.list!!)
        }
    }

    //user
    private fun addUserItems(
        result: SearchResponse,
        title: Boolean = true,
        separate: Boolean = false,
    ) {
        if (result.user != null
            && result.user?.list?.size ?: 0 > 0
        ) {
            if (separate)
                items.add(SimpleStickTitle())
            if (title)
                items.add(
                    SearchItemTitle(
                        getString(R.string.search_tab_user),
                        7
                    )
                )
            items.addAll(result.user?.list!!)
        }
    }

    //help
    private fun addHelpItems(
        result: SearchResponse,
        title: Boolean = true,
        separate: Boolean = false,
    ) {
        if (result.help != null
            && result.help?.list?.size ?: 0 > 0
        ) {
            if (separate)
                items.add(SimpleStickTitle())
            if (title)
                items.add(
                    SearchItemTitle(
                        getString(R.string.search_tab_help),
                        8
                    )
                )
            items.addAll(result.help?.list!!)
        }
    }

    //Symbol
    private fun addSymbolItems(
        result: SearchResponse,
        showItemTitle: Boolean = true,
        addDivide: Boolean = false,
    ) {
        // Same pattern as the other helpers, with showItemTitle and addDivide in place of title
        // and separate; positional calls such as addSymbolItems(response, false) turn off the
        // header.
        if (result.symbol != null
            && result.symbol?.list?.size ?: 0 > 0
        ) {
            if (addDivide) {
                items.add(SimpleStickTitle())
            }
            if (showItemTitle) {
                items.add(
                    SearchItemTitle(
                        getString(R.string.search_tab_symbol),
                        1
                    )
                )
            }
            items.addAll(result.symbol?.list!!)
        }
    }

    //post
    private fun addPostItems(
        result: SearchResponse,
        title: Boolean = true,
        separate: Boolean = false,
    ) {
        if (result.post != null
            && result.post?.list?.size ?: 0 > 0
        ) {
            if (separate)
                items.add(SimpleStickTitle())
            if (title)
                items.add(
                    SearchItemTitle(
                        getString(R.string.search_tab_post),
                        5
                    )
                )
            items.addAll(result.post?.list!!)
        }
    }

    /**
     * Sets each symbol and fund bean's isOpt from the watchlist manager by optId, and each
     * strategy bean's from the view model's indexes by strategyId; a null indexes value leaves
     * strategies unflagged. Runs before bindResults so rows render with the right state.
     */
    private fun markOptStatus(result: SearchResponse?) {
        result?.symbol?.list?.forEach {
            it.isOpt = SingleManager.getOptStockManager().containsStockId(it.optId)
        }
        result?.otcFund?.list?.forEach {
            it.isOpt = SingleManager.getOptStockManager().containsStockId(it.optId)
        }
        result?.strategy?.list?.forEach {
            it.isOpt = viewModel.indexes.value?.contains(it.strategyId) == true
        }
    }

    /**
     * Only the combined tab 0 gets sticky headers; the decoration receives the items list, which
     * this class only mutates in place.
     */
    private fun addStickyTile() {
        if (tab == 0) {
            mViewBinding.recyclerView.addItemDecoration(
                object : StickyHeaderDecoration(mActivity, items) {}
            )
        }
    }

    /**
     * Applies a watchlist change to every bean matching the toggled item, by market and symbol for
     * symbols and funds or by type and strategyId for strategies, in both searchResponse and
     * items, then pushes items to the adapter. The items loop reaches beans from earlier pages
     * that searchResponse no longer holds; other item types change nothing but still redraw.
     */
    private fun updateItemOptStatus(opted: Boolean, item: StickTitle) {

        if (item is SearchResponse.SymbolBean) {
            searchResponse?.symbol?.list?.forEach {
                if (it.market == item.market
                    && it.symbol == item.symbol
                ) {
                    it.isOpt = opted
                }
            }

            items.forEach {
                if (it is SearchResponse.SymbolBean) {
                    if (it.market == item.market
                        && it.symbol == item.symbol
                    ) {
                        it.isOpt = opted
                    }
                }
            }

        }

        if (item is SearchResponse.OtcFundBean) {
            searchResponse?.otcFund?.list?.forEach {
                if (it.market == item.market
                    && it.symbol == item.symbol
                ) {
                    it.isOpt = opted
                }
            }

            items.forEach {
                if (it is SearchResponse.OtcFundBean) {
                    if (it.market == item.market
                        && it.symbol == item.symbol
                    ) {
                        it.isOpt = opted
                    }
                }
            }
        }

        if (item is SearchResponse.StrategyBean) {
            searchResponse?.strategy?.list?.forEach {
                if (it.type == item.type
                    && it.strategyId == item.strategyId
                ) {
                    it.isOpt = opted
                }
            }

            items.forEach {
                if (it is SearchResponse.StrategyBean) {
                    if (it.type == item.type
                        && it.strategyId == item.strategyId
                    ) {
                        it.isOpt = opted
                    }
                }
            }
        }

        adapter.setItems(items)
    }

    //live
    private fun addLiveItems(
        result: SearchResponse,
        title: Boolean = true,
        separate: Boolean = false,
    ) {
        if (result.live != null
            && result.live?.list?.size ?: 0 > 0
        ) {
            if (separate)
                items.add(SimpleStickTitle())
            if (title)
                items.add(
                    SearchItemTitle(
                        getString(R.string.search_tab_live),
                        6
                    )
                )
            items.addAll(result.live?.list!!)
        }
    }

    //strategy
    private fun addStrategyItems(
        result: SearchResponse,
        title: Boolean = true,
        separate: Boolean = false,
    ) {
        if (result.strategy != null
            && result.strategy?.list?.size ?: 0 > 0
        ) {
            if (separate)
                items.add(SimpleStickTitle())
            if (title)
                items.add(
                    SearchItemTitle(
                        getString(R.string.search_tab_strategy),
                        3
                    )
                )
            items.addAll(result.strategy?.list!!)
        }
    }


    private val itemClickListener = object : SearchResultAdapter.SearchResultListener {
        override fun onItemClick(
            item: StickTitle?,
            injector: SlimViewHolder<*>?
        ) {
            // Every row click first records the keyword in history, even for headers and for post,
            // live and user rows, which open nothing.
            viewModel.addKeywordToHistory()
            when (item) {
                is SearchItemTitle -> {
                    // A header click posts its section number, for example 2 for the fund header.
                    viewModel.count.postValue(item.type)
                }

                is SearchResponse.SymbolBean -> {
                    StockDetailActivity.startActivityBySecuId(
                        mActivity,
                        item.let { Stock.newStock(it.market, it.symbol) })
                }

                is SearchResponse.PostBean,
                is SearchResponse.LiveBean -> {

                }

                is SearchResponse.NewsBean -> {
                    InfoDetailActivity.startWithSource(
                        mActivity, "", 1, item.newsId.toString(), "info_stock"
                    )
                }

                is SearchResponse.OtcFundBean -> {

                    // The fund symbol is upper-cased with Locale.ROOT so the result does not
                    // depend on the device locale, then sent as the isin parameter.
                    CommonWebViewActivity.openTitledUrl(
                        context,
                        "",
                        ServerUrls.buildTradeUrl(
                            "/wealth/fund/index.html#/fund-details?isin=${item.symbol.uppercase(Locale.ROOT)}",
                        )
                    )
                }

                is SearchResponse.StrategyBean -> {
                    // isEtfStrategy picks the detail route and the strategy id fills %d; for
                    // example id 42 on a non-ETF strategy yields the fund detail route ending in
                    // /42.
                    CommonWebViewActivity.openTitledUrl(
                        mActivity,
                        "",
                        ServerUrls.buildTradeUrl(
                            String.format(
                                if (item.isEtfStrategy) {
                                    "/webapp/stock-king/strategy.html#/manual/detail/%d"
                                } else "/webapp/stock-king/strategy.html#/fund/detail/%d",
                                item.strategyId
                            )
                        )
                    )
                }

                is SearchResponse.UserBean -> {

                }

                is SearchResponse.HelpBean -> {
                    // Help opens with its own title as the page title and its id as the id query
                    // parameter.
                    CommonWebViewActivity.openTitledUrl(
                        mActivity,
                        item.title,
                        ServerUrls.buildTradeUrl("/webapp/market/generator.html", Pair2.of("id", item.id))
                    )
                }
            }
        }

        // favoriteSelected is the row's current state: true removes from the watchlist and shows a
        // removal toast, false adds and shows the tip view. Only symbols and funds touch the
        // watchlist manager, but the result is posted for any item, so a strategy toggle only
        // flips isOpt through the observers.
        override fun onLikeClick(favoriteSelected: Boolean, item: StickTitle?) {
            when (item) {
                is SearchResponse.SymbolBean -> {
                    if (favoriteSelected) {
                        SingleManager.getOptStockManager().removeStock(0, item.stock())
                        DialogHelper.showErrorToast(getString(R.string.stock_remove))
                    } else {
                        SingleManager.getOptStockManager().addStock(0, item.stock())
                        optStockNotifier?.show(ResUtils.getAppString(R.string.all), item.stock())
                    }
                }

                is SearchResponse.OtcFundBean -> {
                    if (favoriteSelected) {
                        SingleManager.getOptStockManager().removeStock(8, item.stock())
                        DialogHelper.showErrorToast(getString(R.string.stock_remove))
                    } else {
                        SingleManager.getOptStockManager().addStock(8, item.stock())
                        optStockNotifier?.show(ResUtils.getAppString(R.string.product_fund), item.stock())
                    }
                }
            }

            // secondaryResult carries removals and symbolResult additions; the observers in
            // initBaseView map them to isOpt false and true.
            if (favoriteSelected) {
                viewModel.secondaryResult.postValue(item)
            } else viewModel.symbolResult.postValue(item)
        }

    }

    /**
     * Declared after itemClickListener because property initializers run in order; placed above
     * it, the adapter would read the listener before it is assigned.
     */
    private var adapter = SearchResultAdapter(itemClickListener)

    override fun getBundleData() {
        super.getBundleData()
        val bundle: Bundle? = arguments
        if (bundle != null) {
            // Reads the tab set by createWithTab, defaulting to 0.
            tab = bundle.getInt("tab", 0)
        }
    }

    override fun initBaseView(v: View?) {
        super.initBaseView(v)
        if (mActivity is RxAppCompatActivity) {
            optStockNotifier = StockAddTipView(mActivity as RxAppCompatActivity, null)

        }

        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mViewBinding.recyclerView.adapter = adapter

        // Only tabs 2 and 4 have sub-tabs; a tab click routes to selectSubTab, which reloads.
        if (tab == 4 || tab == 2) {
            tabLayout =
                mViewBinding.tabStub.inflate().findViewById<SearchTabLayout?>(R.id.search_tab)?.apply {
                    this.setType(tab)
                    setOnTabClickListener(object : SearchTabLayout.TabClickListener{
                        override fun onTabSelected(subTab: Int) {
                            this@SearchListFragment.selectSubTab(subTab)
                        }

                    })
                }
        }

        // These observers run in every fragment of the activity, so a toggle in one tab updates
        // matching rows in the others.
        viewModel.symbolResult.observe(this) {
            updateItemOptStatus(true, it)
        }

        viewModel.secondaryResult.observe(this) {
            updateItemOptStatus(false, it)
        }

        viewModel.keyword.observe(this) {
            // The highlight follows every keyword change; loading happens only while this fragment
            // is showing, and hidden tabs catch up in onVisibleChange.
            adapter.setHighlightKeyword(it)
            if (isShowing()) {
                // A new search runs only if no keyword was answered yet or the keyword last answered
                // does not already contain the new one.
                if (keyword?.contains(it) != true) {
                    // Example: rows were answered for "apple" and the keyword becomes "app";
                    // "apple" contains "app", so no request is sent and the old rows stay,
                    // highlighted with "app".
                    loadSearchResults()
                }
            }
        }

        setupRefreshLayout()

        // Retry from the error view starts a fresh load from offset 0.
        mViewBinding.stateLayout.getErrorRefreshView().setOnClickListener {
            loadSearchResults()
        }

        addStickyTile()
    }

    fun setupRefreshLayout() {
        // Pull-to-refresh is always off; load-more paging exists only on single-category tabs, and
        // updateHasMore later switches it on or off per response.
        mViewBinding.refreshLayout.setEnableRefresh(false)

        if (tab != 0) {
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            mViewBinding.refreshLayout.setOnLoadMoreListener {
                // The offset moves before the request, so each request asks for the next page: 0,
                // then 12, then 24.
                pageOffset += pageSize
                loadSearchResults(true)
            }
        } else {
            mViewBinding.refreshLayout.setEnableLoadMore(false)
        }

    }

    fun loadSearchResults(loadMore: Boolean = false) {

        // A fresh load shows the loading state and restarts at offset 0; a load-more keeps the
        // offset and the current rows.
        if (!loadMore) {
            mViewBinding.stateLayout.showLoading()
            pageOffset = 0
        }
        // Reset before each request; updateHasMore overwrites it only on a successful response.
        hasMore = true

        // Captured now so the response is tagged with the keyword it was asked for, even if the
        // keyword changes while the request is pending.
        val searchKeyword = viewModel.keyword.value

        // Cancels the previous request; with the 500 ms delayed subscription below, keywords typed
        // within that window cancel the earlier request before it is sent.
        disposable?.dispose()

        val searchRequest = SearchRequest.createOnTab(
            searchKeyword, pageOffset,
            pageSize, tab, subTab
        )

        searchLoader.search(searchRequest).compose(bindToLifecycle())
            .delaySubscription(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetworkErrorHandler<QuoteHttpResponse<SearchResponse>>() {

                override fun onSubscribe(d: Disposable) {
                    // onSubscribe arrives before the delay ends, so the next call can dispose a
                    // request that is still waiting.
                    disposable = d
                }

                override fun onNext(responese: QuoteHttpResponse<SearchResponse>) {
                    super.onNext(responese)
                    // Set for both success and failure responses, so the keyword observer and
                    // onVisibleChange will not resend the same keyword after a failed response.
                    keyword = searchKeyword
                    if (responese.isSuccess) {
                        markOptStatus(responese.data)
                        updateHasMore(responese.data)
                        bindResults(responese.data, loadMore)
                    } else {
                        // A failed load-more only stops the footer spinner and keeps earlier
                        // pages; only a fresh load switches to the empty state.
                        mViewBinding.refreshLayout.finishLoadMore()
                        if (!loadMore) mViewBinding.stateLayout.showEmpty()
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors show the error view only on a fresh load; keyword is left unchanged,
                    // so a later visibility change can load again.
                    AppLog.logError(TAG, "search $e")
                    mViewBinding.refreshLayout.finishLoadMore()
                    if (!loadMore) mViewBinding.stateLayout.showError()
                    super.onError(e)
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (optStockNotifier != null)
            optStockNotifier?.dismiss()
    }

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        // When the tab becomes visible with a keyword, it reloads only if this tab answered none yet
        // or the keyword this tab last answered does not contain the current one.
        val current = viewModel.keyword.value
        // Covers tabs that were hidden when the keyword changed, since the keyword observer loads
        // only while showing. Example: this tab last answered "tes" and the keyword is now
        // "tesla"; "tes" does not contain "tesla", so it reloads.
        if (visible && current != null && (keyword == null || !keyword!!.contains(current))) {
            loadSearchResults()
        }
        Log.d(TAG, "onVisibleChange: type = $tab   $visible")
    }

    companion object Factory {
        /**
         * The only place the tab argument is set; pass one of the tab codes listed on tab.
         */
        fun createWithTab(tab: Int): SearchListFragment {
            val fragment = SearchListFragment()
            val b = Bundle()
            b.putInt("tab", tab)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Marks the sub-tab in the tab bar and starts a fresh load, which replaces the rows.
     */
    fun selectSubTab(subTab: Int) {
        this.subTab = subTab
        tabLayout?.setTab(subTab)
        pageOffset = 0
        loadSearchResults()
    }

    /**
     * Builds items from a response: fresh loads start from an empty list, load-more appends after
     * the current rows.
     */
    fun bindResults(response: SearchResponse?, loadMore: Boolean) {
        searchResponse = response
        if (!loadMore) items.clear()

        // 清除尾部标记state
        val itemsSize = items.size
        // Drops the end-of-list marker left by the previous page so new rows follow real rows;
        // canLoadMore decides below whether to add it back.
        if (itemsSize > 0 && items[itemsSize - 1] is EmptyStickTitle) {
            items.removeAt(itemsSize - 1)
        }

        // A null response shows the empty state while still pushing any rows kept from earlier
        // pages.
        if (response == null) {
            mViewBinding.stateLayout.showEmpty()
            adapter.setItems(items)
            return
        }

        // Tab 0 lists every section in a fixed order with headers; each later section adds a
        // separator only when it is non-empty, so if symbols are empty the fund section starts
        // with a separator.
        when (tab) {
            0 -> {
                addSymbolItems(response)
                addOtcFundItems(response, separate = true)
                addStrategyItems(response, separate = true)
                addNewsItems(response, separate = true)
                addLiveItems(response, separate = true)
                addPostItems(response, separate = true)
                addUserItems(response, separate = true)
                addHelpItems(response, separate = true)
            }

            // Sub-tab 0 combines funds and strategies with headers; sub-tabs 2 and 3 show one kind
            // without a header; any other sub-tab adds nothing.
            2 -> when (subTab) {
                0 -> {
                    addOtcFundItems(response)
                    addStrategyItems(response, separate = true)
                }

                2 -> {
                    addOtcFundItems(response, title = false)
                }

                3 -> {
                    addStrategyItems(response, title = false)
                }
            }

            // Single-category tabs show their beans without a header; a tab code not listed here
            // adds nothing and ends in the empty state.
            1 -> addSymbolItems(response, false)
            4 -> when (subTab) {
                0 -> {
                    addPostItems(response)
                    addLiveItems(response, separate = true)
                }

                5 -> {
                    addPostItems(response, title = false)
                }

                6 -> {
                    addLiveItems(response, title = false)
                }
            }

            3 -> addNewsItems(response, false)
            6 -> addHelpItems(response, false)
            5 -> addUserItems(response, false)
        }

        // Uses hasMore as just set by updateHasMore for this same response.
        if (canLoadMore())
            items.add(EmptyStickTitle())

        // The highlight uses the current keyword, which may differ from the one this response
        // answered.
        adapter.setHighlightKeyword(viewModel.keyword.value)
        adapter.setItems(items)

        if (items.size <= 0) {
            mViewBinding.stateLayout.showEmpty()
        } else {
            mViewBinding.stateLayout.showContent()
        }

    }

    fun updateHasMore(response: SearchResponse) {
        // A section counts as having more when its list fills a page: with pageSize 12, 12
        // returned rows keep load-more on and 7 turn it off. Only tabs 1, 3, 5 and 6, sub-tabs 2
        // and 3 of tab 2, and sub-tabs 5 and 6 of tab 4 can page; tab 0 and the combined sub-tabs
        // always get false.
        hasMore = when (tab) {
            1 -> {
                response.symbol?.list?.let {
                    it.size >= pageSize
                } ?: false
            }

            2 -> {
                (subTab == 2 && response.otcFund?.list?.let {
                    it.size >= pageSize
                } ?: false)
                        || (subTab == 3 && response.strategy?.list?.let {
                    it.size >= pageSize
                } ?: false)
            }

            3 -> {
                response.news?.list?.let {
                    it.size >= pageSize
                } ?: false
            }

            4 -> {
                (subTab == 5 && response.post?.list?.let {
                    it.size >= pageSize
                } ?: false)
                        || (subTab == 6 && response.live?.list?.let {
                    it.size >= pageSize
                } ?: false)
            }

            5 -> {
                response.user?.list?.let {
                    it.size >= pageSize
                } ?: false
            }

            6 -> {
                response.help?.list?.let {
                    it.size >= pageSize
                } ?: false
            }

            else -> {
                false
            }
        }
        // Ends the footer spinner and leaves load-more enabled only when another page may exist.
        mViewBinding.refreshLayout.finishLoadMore()
        mViewBinding.refreshLayout.setEnableLoadMore(hasMore)
    }
}
