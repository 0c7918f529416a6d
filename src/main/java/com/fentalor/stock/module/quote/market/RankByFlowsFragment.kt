/*
 * Shows a paged ranking of stocks by capital flow for one market and direction, plus a trading-day
 * picker that changes which day is queried. The factory arguments fix the market and the
 * northbound flag. initBaseView wires the sort header, scroll-to-bottom paging and the adapter,
 * then fetches the trading days. Every rank request goes through loadRank, which cancels any
 * earlier request and sends the shared sortField, sortOrder and tradeDate, so those must be set
 * before it is called. acceptRankResponse replaces the list when the offset is 0 and appends to it
 * otherwise, while the loadingMore and tradeDayLoading flags block duplicate requests until
 * doFinally clears them.
 */
package com.fentalor.stock.module.quote.market

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentRankFlowsBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.api.MarketLoader
import com.fentalor.stock.module.quote.api.request.RankByCapitolFlowsRequest
import com.fentalor.stock.module.quote.api.request.TradeDayRequest
import com.fentalor.stock.module.quote.api.response.RankByCapitolFlowsResponse
import com.fentalor.stock.module.quote.api.response.TradeDayResponse
import com.fentalor.stock.module.quote.market.util.ScrollToBottomOrTopListener
import com.fentalor.stock.module.quote.market.view.DateSelectorPopup
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.toLongOrZero
import com.jakewharton.rxbinding4.view.clicks
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.CheckUtils
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.utils.log.AppLog
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable

class RankByFlowsFragment : RankFragment<FragmentRankFlowsBinding>() {

    companion object {
        /**
         * Stores both values in the arguments bundle; getBundleData reads them back, falling back
         * to "hs" and true when they are absent.
         */
        fun createFragment(market: String, isNorth: Boolean): RankByFlowsFragment {
            val fragment = RankByFlowsFragment()
            val bundle = Bundle()
            bundle.putString("market", market)
            bundle.putBoolean("isNorth", isNorth)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Besides sizing each request, this decides the end of the list: a page holding fewer records
     * than this gets the footer.
     */
    private val pageSize = 15
    private var sortField = 1
    /**
     * Only the comparison sortOrder == 1 is sent with the request, so any other value is sent as
     * false.
     */
    private var sortOrder = 1
    private val marketLoader = MarketLoader()

    var market = "hs"
        private set
    private var northbound = true

    private var tradeDayPicker: DateSelectorPopup? = null
    var tradeDayView: TextView? = null
        private set
    var updateDateView: TextView? = null
        private set
    private var tradeDayLoading = false
    private val tradeDays = arrayListOf<TradeDayResponse.TradeDayInfo>()
    /**
     * Stays 0 until a day is picked in the popup; each rank request sends the current value.
     */
    var tradeDate: Long = 0

    private var recyclerView: RecyclerView? = null
    private var adapter: SlimAdapter? = null
    private var titleContainer: LandTitleContainer? = null

    private val rankItems = arrayListOf<RankByCapitolFlowsResponse.RecordsBean>()
    /**
     * One shared instance, appended after a short page; it uses the item_no_more layout, and
     * bindFooter sets nothing on it.
     */
    private val footerItem = RankByCapitolFlowsResponse.CapitolFlowsRecord()
    private var requestDisposable: Disposable? = null
    var loadingMore = false
    var priceScale = 0

    val mAdapter: SlimAdapter?
        get() = adapter

    override fun getLayoutId(): Int = R.layout.fragment_rank_flows

    override fun getBundleData() {
        super.getBundleData()
        // The elvis fallback covers a null arguments bundle, so the defaults match those of the
        // bundle getters.
        market = arguments?.getString("market", "hs") ?: "hs"
        northbound = arguments?.getBoolean("isNorth", true) ?: true
    }

    override fun initBaseView(rootView: View) {
        updateDateView = mViewBinding!!.tvUpgdateTime
        tradeDayView = mViewBinding!!.tvDateFilter
        tradeDayView?.setOnClickListener { onTradeDayClick(it) }

        titleContainer = rootView.findViewById(R.id.container)
        titleContainer?.let {
            it.initSortTitles()
            it.setDoubleStatus(true)
            it.setSortStatus(sortField, sortOrder)
            it.setChangeListener { position, sequence ->
                applySort(position, sequence)
            }
        }

        recyclerView = rootView.findViewById(R.id.recycler_view)
        recyclerView?.let {
            val layoutManager = LinearLayoutManager(mActivity)
            it.layoutManager = layoutManager
            it.addOnScrollListener(object : ScrollToBottomOrTopListener() {
                override fun onReachBottom() {
                    // The current list size is the next offset; loadingMore stops repeated bottom
                    // events from firing overlapping page requests.
                    if (!loadingMore) {
                        loadingMore = true
                        loadRank(rankItems.size)
                    }
                }
            })
        }

        adapter = SlimAdapter.create()
            .register(R.layout.item_rank_by_flows, RankByCapitolFlowsResponse.RecordsBean::class.java) { item, holder ->
                bindRecordItem(item, holder)
            }
            .register(R.layout.item_no_more, RankByCapitolFlowsResponse.CapitolFlowsRecord::class.java) { item, holder ->
                bindFooter(item, holder)
            }
            .attachTo(recyclerView)
        // Trading days are requested once at setup; a click on the date label retries if that load
        // left the list empty.
        loadTradeDays()
    }

    private fun bindFooter(item: RankByCapitolFlowsResponse.CapitolFlowsRecord, holder: SlimViewHolder<*>) {}

    override fun refreshData() {
        loadRank(0)
    }

    override fun onResume() {
        super.onResume()
        // When isShowing is false, an empty list triggers a first-page fetch, while cached rows
        // are pushed back to the adapter without a network call.
        if (!isShowing) {
            if (rankItems.isEmpty()) {
                loadRank(0)
            } else {
                adapter?.updateData(rankItems)
            }
        }
    }

    override fun onSkinChanged(skin: Boolean) {
        super.onSkinChanged(skin)
        // The sort state is pushed to the header again after a skin change.
        titleContainer?.setSortStatus(sortField, sortOrder)
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        if (isVisible) {
            if (rankItems.isEmpty()) {
                loadRank(0)
            } else {
                adapter?.updateData(rankItems)
            }
        } else {
            // Hiding the page cancels the request in flight, and clearing loadingMore lets the
            // next bottom scroll start a new page.
            requestDisposable?.dispose()
            loadingMore = false
        }
    }

    private fun loadRank(offset: Int) {
        // Disposing first keeps a stale page, for example one for an old sort, from arriving after
        // a newer request.
        requestDisposable?.dispose()
        val request = RankByCapitolFlowsRequest(
            northbound,
            market,
            tradeDate,
            offset,
            pageSize,
            sortField,
            sortOrder == 1
        )
        // The subscription ends when the fragment reaches DESTROY; doFinally clears loadingMore
        // whether the request succeeds or fails.
        requestDisposable = marketLoader.queryRankByFlows(request)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .doFinally {
                resetLoadingMore()
            }
            .subscribe({
                acceptRankResponse(offset, it)
            }, {
                acceptRankError(it)
            })
    }

    private fun resetLoadingMore() {
        loadingMore = false
    }

    private fun resetTradeDayLoading() {
        tradeDayLoading = false
    }

    private fun acceptRankResponse(offset: Int, any: Any) {
        // The cast to BaseResponse<RankByCapitolFlowsResponse> is unchecked, so it is not verified
        // at runtime.
        val response = any as BaseResponse<RankByCapitolFlowsResponse>
        val data = response.data
        if (response.isSuccess && data != null) {
            priceScale = data.priceBase
            // Offset 0 marks a refresh, a sort change or a date change, so the old rows are
            // dropped before the new ones are added.
            if (offset == 0) {
                rankItems.clear()
            }
            rankItems.addAll(data.records)
            // A short page is the last one: append the "no more" footer
            if (data.records.size in 1 until pageSize) {
                rankItems.add(footerItem)
            }
            adapter?.updateData(rankItems)
            // The empty-state view appears only when no rows, footer included, are left.
            mViewBinding!!.tvEmpty.visibility =
                if (rankItems.isNotEmpty()) View.GONE else View.VISIBLE
        } else {
            // On failure the server message is shown and the current rows stay as they were.
            DialogHelper.showMessage(response.msg)
        }
    }

    private fun acceptRankError(any: Any) {
        AppLog.logException(TAG, any as Throwable)
    }

    private fun applySort(position: Int, sort: Int) {
        this.sortField = position
        this.sortOrder = sort
        // A new sort restarts from the first page, because appended pages from the old order would
        // not line up.
        loadRank(0)
    }

    private fun bindRecordItem(item: RankByCapitolFlowsResponse.RecordsBean, holder: SlimViewHolder<*>) {
        holder.text(R.id.tv_name, item.name)
            .text(R.id.tv_code, "${item.code}.${item.market.uppercase(Locale.getDefault())}")
            .text(R.id.tv_stock_vol, CommonUtils.formatSigned(0, (item.volume / Math.pow(10.0, priceScale.toDouble())).toString(), true))
            .textColor(R.id.tv_stock_vol, QuoteFormatter.getRiseFallColor(item.volume))
            .text(R.id.tv_amount, QuoteFormatter.formatAmount(item.amount / Math.pow(10.0, priceScale.toDouble()), priceScale, true))
            .textColor(R.id.tv_amount, QuoteFormatter.getRiseFallColor(item.amount))
            .text(R.id.tv_rate, CommonUtils.formatDecimal(priceScale, item.ratio / Math.pow(10.0, priceScale.toDouble())) + "%")
        // A click subscription is made on every bind, and throttleFirst drops any clicks within
        // 500 ms of the last accepted one.
        holder.itemView().clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(object : NextObserver<Unit>() {
                override fun onNext(unit: Unit) {
                    val list: ArrayList<String> = ArrayList()
                    // Each entry is market followed by code, for example "hs" and "600000" give
                    // "hs600000"; the holder position picks the starting stock in that list.
                    list.addAll(rankItems.mapNotNull {
                        it.market + it.code
                    })
                    if (list.isEmpty()) {
                        StockDetailActivity.startActivityByCode(mActivity, item.market, item.code)
                    } else {
                        StockDetailActivity.startActivityWithList(mActivity, list, holder.position())
                    }
                }
            })
    }

    private fun onTradeDayClick(it: View) {
        // With no trading days loaded, a click retries the load instead of opening the popup.
        if (tradeDays.isNullOrEmpty()) {
            loadTradeDays()
        } else {
            if (tradeDayPicker == null) {
                // The popup is built once, from the tradeDays list and a callback, and reused on
                // later clicks.
                tradeDayPicker = DateSelectorPopup(mActivity, tradeDays) { dayItem ->
                    val tradeDay = DateUtil.reformatDate(dayItem.date, "yyyy-MM-dd", "yyyyMMddHHmmssSSS")
                    tradeDate = tradeDay.toLongOrZero()
                    tradeDayView?.text = "${dayItem.displayDate} ${dayItem.sortKey}"
                    loadRank(0)
                }
            }
            tradeDayPicker?.showDialog()
        }
    }

    private fun loadTradeDays() {
        // Skips the request if trading days are already present or a load is already running.
        if (!tradeDays.isNullOrEmpty() || tradeDayLoading) {
            return
        }
        tradeDayLoading = true
        // The second request value is 2 for the "hk" market and 0 for all others.
        marketLoader.queryTradeDay(TradeDayRequest(market, if ("hk".equals(market)) 2 else 0))
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .doFinally {
                resetTradeDayLoading()
            }
            .subscribe({
                acceptTradeDayResponse(it)
            }, {
                acceptTradeDayError(it)
            })
    }

    private fun acceptTradeDayResponse(any: Any) {
        val response = any as BaseResponse<TradeDayResponse>
        val data = response.data
        if (response.isSuccess && data != null && CheckUtils.isCollectionNotEmpty(data.tradeDataList)) {
            tradeDays.clear()
            tradeDays.addAll(data.dateInfo)
            // A 32-day list is trimmed to its latest 30 days
            if (tradeDays.size == 32) {
                tradeDays.removeAt(0)
                tradeDays.removeAt(0)
            }
            // The first entry left after trimming sets the initial date label.
            tradeDayView?.text = tradeDays[0].displayDate + " " + tradeDays[0].sortKey
            // For "hk" the settlement tip is formatted with "+2"; other markets get an empty
            // argument.
            updateDateView?.text = ResUtils.getFormattedString(mActivity, R.string.update_date, tradeDays[0].displayDate) + "（" + ResUtils.getFormattedString(mActivity, R.string.tips_of_jys_jiesuan, if (TextUtils.equals(market, "hk")) "+2" else "") + "）"
        } else {
            // A failed or empty response leaves "--" as the date label.
            tradeDayView?.text = "--"
        }
    }

    private fun acceptTradeDayError(any: Any) {
        (any as Throwable).printStackTrace()
        // A network error also shows "--", so the label never keeps a stale date.
        tradeDayView?.text = "--"
    }
}
