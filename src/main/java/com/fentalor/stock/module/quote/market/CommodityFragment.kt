/*
 * Shows commodity categories and their instruments in a three-column grid, loading the list over
 * HTTP and then keeping prices current through a realtime quote stream. loadCommodities rebuilds
 * the shared items list, notifies the adapter and passes the stocks to subscribeQuotes.
 * subscribeQuotes replaces the single stream subscription, and StreamUpdateHandler writes each
 * quote into the matching stock object in items and refreshes that row. The adapter, the span
 * lookup and the item decoration all read the same items list, so it is changed in place.
 * Visibility changes and pull-to-refresh stop or restart the stream.
 */
package com.fentalor.stock.module.quote.market

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentCommodityBinding
import com.fentalor.stock.databinding.ItemCommodityStockBinding
import com.fentalor.stock.databinding.ItemCommodityTitleBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.market.view.CommodityItemDecoration
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.GlideUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.recycler.SlimAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.base.callback.NetStateListener
import com.yx.basic.common.SingleManager
import com.yx.basic.common.UserManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.model.optstock.api.response.CommodityResponse
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.CommonUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 大宗商品
 *
 */
class CommodityFragment : BaseBindFragment<FragmentCommodityBinding>(), OnRefreshListener,
    NetStateListener {

    /**
     * Built on the first getAdapter() call. Building it attaches it to mViewBinding.recyclerView,
     * so that first call needs the view binding to exist.
     */
    private val adapterLazy = lazy(AdapterFactory())

    /**
     * Flat row model made of CommodityCategory headers, CommodityStock cells, PlaceholderItem
     * padding and one trailing String. An index here is the adapter position.
     */
    val items = mutableListOf<Any>()

    fun getAdapter(): SlimAdapter {
        return adapterLazy.value
    }

    /**
     * Current quote stream. subscribeQuotes disposes it before assigning a new one, so the
     * fragment keeps at most one stream open.
     */
    private var subscription: Disposable? = null

    override fun keepContentView() = true

    override fun initBaseView(view: View) {
        super.initBaseView(view)
        mViewBinding.stateLayout.showLoading()
        // The reload path shows the loading state again before it fetches.
        mViewBinding.stateLayout.setOnReloadListener {
            reloadCommodities()
        }
        // Any UserManager.UserEvent rebinds every row. The subscription ends at the fragment's
        // DESTROY event.
        SingleManager.getRxBus().toAutoLifecycleObservable(
            this,
            UserManager.UserEvent::class.java,
            FragmentEvent
                .DESTROY
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<UserManager.UserEvent>() {
                override fun onNext(event: UserManager.UserEvent) {
                    getAdapter().notifyDataSetChanged()
                }
            })
        mViewBinding.refreshLayout.setOnRefreshListener(this)
        val manager = GridLayoutManager(context, 3)
        // Headers and the trailing String span all 3 columns, while stocks and placeholders take
        // one column each. For example, a category with 4 stocks gives a header row, a row of 3
        // stocks, and a row with 1 stock and 2 placeholders.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                return if (items[i] !is CommodityResponse.CommodityStock && items[i] !is PlaceholderItem) {
                    3
                } else {
                    1
                }
            }
        }
        mViewBinding.recyclerView.setLayoutManager(manager)
        // The decoration gets the same list reference, so it sees every later rebuild.
        mViewBinding.recyclerView.addItemDecoration(CommodityItemDecoration(items))
        // With no animator, the frequent notifyItemChanged calls from quote updates redraw rows
        // without change animations.
        mViewBinding.recyclerView.itemAnimator = null
        loadCommodities()
    }

    /**
     * Empty filler that pads the last grid row of a category. It is bound to the stock layout but
     * made invisible.
     */
    class PlaceholderItem

    private fun reloadCommodities() {
        mViewBinding.stateLayout.showLoading()
        loadCommodities()
    }

    private fun loadCommodities() {
        NewsHttpLoader().commodityList
            .compose(bindToLifecycle())
            .subscribe(object : NetworkErrorHandler<BaseResponse<CommodityResponse>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    // Rows from an earlier load stay on screen after a failed refresh. The error
                    // page appears only when nothing has been loaded.
                    if (items.isEmpty()) {
                        mViewBinding.stateLayout.showError()
                    }
                }

                override fun onNext(response: BaseResponse<CommodityResponse>) {
                    super.onNext(response)
                    if (response.isSuccess && response.data != null && response.data.list != null) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        // The list is rebuilt from scratch on each success, so the old stock
                        // objects and the prices streamed into them are dropped.
                        items.clear()
                        for (commodityCategory in response.data.list) {
                            items.add(commodityCategory)
                            items.addAll(
                                commodityCategory.stocks
                            )
                            // Pads each category to a multiple of 3 cells. With 5 stocks, 5 % 3 =
                            // 2, so one placeholder is added to make 6 cells. With 4 stocks, two
                            // placeholders are added.
                            when (commodityCategory.stocks.size % 3) {
                                1 -> {
                                    items.add(PlaceholderItem())
                                    items.add(PlaceholderItem())
                                }

                                2 -> {
                                    items.add(PlaceholderItem())
                                }

                                0 -> {}
                            }
                        }
                        if (items.isNotEmpty()) {
                            // This trailing String binds to item_place_holder at full width as the
                            // last row.
                            items.add("")
                            getAdapter().notifyDataSetChanged()
                            // Subscribes to every stock in the new list. This disposes any stream
                            // that onRefresh did not already stop.
                            subscribeQuotes(items.filterIsInstance<CommodityResponse.CommodityStock>()
                                .map { stock: CommodityResponse.CommodityStock ->
                                    Stock.newStock(
                                        stock.market, stock.symbol
                                    )
                                })
                            mViewBinding.stateLayout.showContent()
                        } else {
                            mViewBinding.stateLayout.showEmpty()
                        }
                    } else {
                        // A failed response, or one with no data or list, shows the server
                        // message, while earlier rows remain.
                        DialogHelper.showErrorToast(response.msg)
                        mViewBinding.refreshLayout.finishRefresh(false)
                        if (items.isEmpty()) {
                            mViewBinding.stateLayout.showError()
                        }
                    }
                }
            })
    }

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        // Quotes stream only while the fragment is visible. Showing it again resubscribes with the
        // stocks already loaded, and does nothing when there are none, because subscribeQuotes
        // returns early on an empty list.
        if (visible) {
            subscribeQuotes(items.filterIsInstance<CommodityResponse.CommodityStock>()
                .map { stock: CommodityResponse.CommodityStock ->
                    Stock.newStock(
                        stock.market, stock.symbol
                    )
                })
        } else {
            subscription?.dispose()
        }
    }

    override fun onNetStateChanged(connected: Boolean) {
        if (connected) {
            // After a reconnect, a full reload runs only while the fragment is showing. It does
            // not show the loading state.
            if (isShowing) {
                loadCommodities()
            }
        }
    }

    fun subscribeQuotes(data: List<Stock>) {
        // An empty list returns early and leaves any current subscription untouched.
        if (data.isEmpty()) return
        AppLog.logDebug(
            TAG, data.toMutableList().size.toString()
        )
        AppLog.logDebug(TAG, data.size.toString())
        // A permission level of 2 or more passes true to buildRealtimeStream and uses
        // quotesResendFreq. Lower levels use delayQuoteRealtimeFreq.
        val userPermission = SingleManager.getUserInfo().usQuotePermission
        val config = GlobalSettingManager.getInstance()
        val beginWatchStream = StreamManager.getInstance().beginWatchStream(
            QuoteManager.buildRealtimeStream(
                data.toMutableList(),
                1, userPermission >= 2, userPermission
            ), if (userPermission >= 2) config.quotesResendFreq else config.delayQuoteRealtimeFreq
        )
        // The previous stream is disposed only after the new one has been built, just before the
        // new one is stored.
        subscription?.dispose()
        subscription = beginWatchStream
            .filter(DataSourceStreamFilter)
            .filter(SuccessStreamFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StreamUpdateHandler()::updateQuotes, ErrorLogger()::invoke)
    }


    /**
     * Registers four row types, keyed by item class, and hands the adapter the items list itself
     * through updateData.
     */
    private inner class AdapterFactory : () -> SlimAdapter {
        override fun invoke(): SlimAdapter {
            return SlimAdapter.create()
                .register(
                    R.layout.item_commodity_title,
                    CommodityResponse.CommodityCategory::class.java
                ) { item, injector ->
                    val binding = ItemCommodityTitleBinding.bind(injector.itemView())
                    // A null or empty white image falls back to the default icon, and the same
                    // icon is passed to Glide as its fallback.
                    if (item.bgImage.white == null || item.bgImage.white.isEmpty()) {
                        binding.titleIconIv.setImageResource(R.drawable.ic_commodity_default)
                    } else {
                        GlideUtil.loadImageWithFallback(context, item.bgImage.getImageUrl(),
                            R.drawable.ic_commodity_default, binding.titleIconIv)
                    }
                    binding.titleText.text = item.name
                    // Tapping a header opens the rank list for this category, using the plate code
                    // "COMMODITY_" plus the category code, sorted descending.
                    binding.root.setOnClickListener { v: View? ->
                        val intent = Intent(mActivity, StockRankListActivity::class.java)
                        intent.putExtra("market", "us")
                            .putExtra("SORT_TYPE", 1)
                            .putExtra("SORT_ASC", false)
                            .putExtra(
                                "platecode",
                                "COMMODITY_" + item.code
                            )
                            .putExtra("title", item.name)
                        mActivity.startActivity(intent)
                    }
                }
                .register(
                    R.layout.item_commodity_stock,
                    CommodityResponse.CommodityStock::class.java
                ) { stock, injector ->
                    injector.itemView().visibility = View.VISIBLE
                    val binding = ItemCommodityStockBinding.bind(injector.itemView())
                    binding.stockNameText.text = stock.showName
                    // The shared text color comes from roc, and a null roc is treated as 0.0.
                    val color = QuoteFormatter.getQuoteColor(stock.roc ?: 0.0)
                    binding.priceText.setTextColor(color)
                    binding.rocText.setTextColor(color)
                    binding.rocRateText.setTextColor(color)
                    // Each missing value shows "--" instead of a number.
                    binding.priceText.text = if (stock.price == null
                    ) "--" else CommonUtils.formatDouble(
                        stock.priceBase,
                        stock.price
                    )
                    binding.rocText.text = if (stock.roc == null) "--" else CommonUtils.formatWithSign(
                        stock.priceBase, stock.roc!!
                    )
                    var text = "--"
                    if (stock.rorRatio != null) {
                        text = CommonUtils.formatWithSign(2, stock.rorRatio!!) + "%"
                    }
                    binding.rocRateText.text = text
                    // Tapping a stock opens its detail screen, built from the market and symbol of
                    // the row.
                    binding.root.setOnClickListener { v: View? ->
                        StockDetailActivity.startActivityBySecuId(
                            mActivity,
                            Stock.newStock(stock.market, stock.symbol)
                        )
                    }
                }
                .register(
                    R.layout.item_commodity_stock,
                    PlaceholderItem::class.java
                ) { item, injector -> injector.itemView().visibility = View.INVISIBLE }
                .register(R.layout.item_place_holder, String::class.java) { item, injector ->
                    // do nothing
                }
                .attachTo(mViewBinding.recyclerView)
                .updateData(items)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The stream is disposed before the reload. A successful load starts a new one; a failed
        // load leaves quotes stopped until the next success or visibility change.
        subscription?.dispose()
        loadCommodities()
    }

    private inner class StreamUpdateHandler {
        /**
         * Every stream info is checked against every item, matching on market and symbol against
         * info.stock.code. A matching stock object is changed in place, so the next bind shows the
         * new values, and its index is the row position that notifyItemChanged refreshes.
         */
        fun updateQuotes(stream: RealtimeStream) {
            for (info in stream.infos) {
                for ((index, value) in items.withIndex()) {
                    if (value is CommodityResponse.CommodityStock) {
                        val stock: CommodityResponse.CommodityStock = value
                        if (stock.market == info.stock.market && stock.symbol == info.stock.code) {
                            stock.price = info.quote_data.now
                            stock.roc = info.quote_data.change
                            stock.rorRatio = info.quote_data.roc
                            // A negative price_base is clamped to 0 before it is used as the
                            // formatting base.
                            stock.priceBase = maxOf(
                                0, info
                                    .price_base
                            )
                            getAdapter().notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    private inner class ErrorLogger {
        /**
         * Stream errors are only written to the verbose log and are not shown to the user.
         */
        operator fun invoke(throwable: Throwable) {
            AppLog.logVerbose(TAG, throwable.toString())
        }
    }
}
