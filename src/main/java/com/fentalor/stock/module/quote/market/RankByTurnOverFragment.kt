/*
 * Shows a paged ranking of stocks by turnover for one market, with a trade-date filter.
 * `newInstance` stores the market and `isNorth` flag as arguments, and `getBundleData` reads them
 * back. `initBaseView` wires the date label, the list and an adapter that picks a layout by item
 * class. When the page becomes visible, it fetches the first page or re-shows the cached list, and
 * loads the trade days once. `fetchRank` fills `rankRecords`, which the adapter shows and
 * `ItemClickObserver` reads. Scrolling to the bottom, picking a date and the base class's refresh
 * event all call `fetchRank`, each cancelling any request still running.
 */
package com.fentalor.stock.module.quote.market

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentRankTurnoverBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.api.MarketLoader
import com.fentalor.stock.module.quote.api.request.RankByTurnOverRequest
import com.fentalor.stock.module.quote.api.request.TradeDayRequest
import com.fentalor.stock.module.quote.api.response.RankByTurnOverResponse
import com.fentalor.stock.module.quote.api.response.TradeDayResponse
import com.fentalor.stock.module.quote.market.util.ScrollToBottomOrTopListener
import com.fentalor.stock.module.quote.market.view.DateSelectorPopup
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.toLongOrZero
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.util.CheckUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.utils.log.AppLog
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class RankByTurnOverFragment : RankFragment<FragmentRankTurnoverBinding>() {

    // params
    private var market: String = "hs"
    /**
     * Sent in every rank request; defaults to true when no argument is given.
     */
    private var isNorth = true

    // views
    var dateView: TextView? = null
        private set
    private var recyclerView: RecyclerView? = null
    private var datePopup: DateSelectorPopup? = null

    // adapter
    val pageSize = 15
    var mAdapter: SlimAdapter? = null
        private set

    // data
    private val tradeDays = ArrayList<TradeDayResponse.TradeDayInfo>()
    private val rankRecords = ArrayList<RankByTurnOverResponse.RecordsBean>()
    /**
     * One shared instance, drawn with the `item_no_more` layout as the end-of-list row.
     */
    private val footerItem: RankByTurnOverResponse.TurnOverRecord = RankByTurnOverResponse.TurnOverRecord()
    /**
     * Stays 0 until a date is picked from the popup, and is sent as is in every rank request.
     */
    var tradeDate: Long = 0
    /**
     * Taken from `priceBase` of the last successful response; `bindRankItem` divides raw values by
     * 10 to this power.
     */
    var decimalPlaces = 0

    // state
    private var request: Disposable? = null
    /**
     * Keeps `onReachBottom` from starting a second page load while one is running; `doFinally` and
     * hiding the page clear it.
     */
    var loading: Boolean = false
    private val dataLoader = MarketLoader()

    override fun getBundleData() {
        super.getBundleData()
        market = arguments?.getString("market", "hs") ?: "hs"
        isNorth = arguments?.getBoolean("isNorth", true) ?: true
    }

    override fun initBaseView(view: View) {
        dateView = view.findViewById(R.id.tv_date_filter)
        dateView?.setOnClickListener(this::onDateFilterClick)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(mActivity)
        // The next page starts at the current list size, so each bottom scroll asks for the
        // entries after those already held.
        recyclerView?.addOnScrollListener(object : ScrollToBottomOrTopListener() {
            override fun onReachBottom() {
                if (!loading) {
                    loading = true
                    fetchRank(rankRecords.size)
                }
            }

        })
        mAdapter = SlimAdapter.create()
                .register(R.layout.item_rank_by_turnover, RankByTurnOverResponse.RecordsBean::class.java, {data, injector ->
                    bindRankItem(data, injector)
                })
                .register(R.layout.item_no_more, RankByTurnOverResponse.TurnOverRecord::class.java, { data, injector ->
                    bindNoMoreItem(data, injector)
                })
                .attachTo(recyclerView)
    }

    override fun refreshData() {
        fetchRank(0)
    }

    /**
     * On show, a cached list is rebound without a network call. On hide, the pending rank request
     * is cancelled and the paging guard is reset.
     */
    protected override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        if (visible) {
            if (rankRecords.isEmpty()) {
                fetchRank(0)
            } else {
                mAdapter?.setData(rankRecords)
            }
            loadTradeDays()
        } else {
            request?.dispose()
            loading = false
        }
    }

    private fun loadTradeDays() {
        // Trade days load only once per fragment; after a failure the list stays empty, so a tap
        // on the date label tries again.
        if (!tradeDays.isEmpty()) {
            return
        }
        dataLoader.queryTradeDay(TradeDayRequest(market, 0))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({res ->
                    if (res.isSuccess && res.data != null && CheckUtils.isCollectionNotEmpty(res.data.tradeDataList)) {
                        tradeDays.clear()
                        tradeDays.addAll(res.data.dateInfo)
                        // The label shows the first trade day in the response.
                        dateView?.text = buildString { append(tradeDays[0].displayDate).append(" ").append(tradeDays[0].sortKey) }
                    } else {
                        dateView?.text = "--"
                    }
                }, { err -> err.printStackTrace()
                    dateView?.text = "--"
                })
    }

    private fun onDateFilterClick(view: View) {
        if (tradeDays.isEmpty()) {
            loadTradeDays()
        } else {
            // The popup is built once and keeps the `tradeDays` list filled at that time.
            if (datePopup == null) {
                datePopup = DateSelectorPopup(mActivity, tradeDays) {it ->
                    tradeDate = DateUtil.reformatDate(it.date, "yyyy-MM-dd", "yyyyMMddHHmmssSSS").toLongOrZero()
                    dateView?.text = buildString { append(it.displayDate).append(" ").append(it.sortKey) }
                    // A new date restarts the ranking from the first page.
                    fetchRank(0)
                }
            }
            datePopup?.showDialog()
        }
    }

    private fun fetchRank(start: Int) {
        // Cancelling the previous request keeps a slow page response from landing after a reset or
        // a date change.
        request?.dispose()
        request = dataLoader.queryRankByTurnOver(RankByTurnOverRequest(isNorth, market, tradeDate, start, pageSize))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doFinally {
                    loading = false
                }
                .subscribe({res ->
                    if (res.isSuccess && res.data != null) {
                        decimalPlaces = res.data.priceBase
                        // Start 0 replaces the list; any other start appends the new page.
                        if (start == 0) {
                            rankRecords.clear()
                        }
                        rankRecords.addAll(res.data.records)
                        // a short page means the end of the list, so the no-more footer is appended
                        if (res.data.records.size in 1 until pageSize) {
                            // An empty page adds no footer, and a full page of 15 leaves room for
                            // another scroll load.
                            rankRecords.add(footerItem)
                        }
                        mAdapter?.setData(rankRecords)
                        // The empty view shows only when no records and no footer are held.
                        mViewBinding.tvEmpty.visibility = if (rankRecords.isEmpty()) View.VISIBLE else View.GONE
                    } else {
                        // On failure, the message is shown and the current list stays as it was.
                        DialogHelper.showMessage(res.msg)
                    }
                }, { err -> AppLog.logException(TAG, err)
                })
    }

    private fun bindRankItem(data: RankByTurnOverResponse.RecordsBean, injector: SlimViewHolder<*>) {
        // Prices and flow are raw integers scaled by `decimalPlaces`; for example, bid 12345 with
        // `decimalPlaces` 2 shows as 123.45. The flow colour comes from `flowColor` of the same
        // scaled value.
        injector.text(R.id.tv_name, data.name)
                .text(R.id.tv_code, data.code + "." + data.market.uppercase(Locale.getDefault()))
                .text(R.id.tv_buy, QuoteFormatter.formatPrice(data.bid / 10.0.pow(decimalPlaces.toDouble())))
                .text(R.id.tv_sell, QuoteFormatter.formatPrice(data.ask / 10.0.pow(decimalPlaces.toDouble())))
                .text(R.id.tv_total_balance, QuoteFormatter.formatPrice(data.total / 10.0.pow(decimalPlaces.toDouble())))
                .text(R.id.tv_flows, QuoteFormatter.formatFlow(data.netFlow / 10.0.pow(decimalPlaces.toDouble()), decimalPlaces, true))
                .textColor(R.id.tv_flows, QuoteFormatter.flowColor(data.netFlow / 10.0.pow(decimalPlaces.toDouble())))

        // Taps within 500 ms of the first one are dropped, so a double tap opens one detail page.
        injector.itemView().clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(ItemClickObserver(this, data, injector))
    }

    private fun bindNoMoreItem(data: RankByTurnOverResponse.TurnOverRecord, injector: SlimViewHolder<*>) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_turnover
    }

    class ItemClickObserver(private var fragment: RankByTurnOverFragment,
                            private var bean: RankByTurnOverResponse.RecordsBean,
                            private var injector: SlimViewHolder<*>): NextObserver<Unit>() {

        override fun onNext(t: Unit) {
            // Each held entry becomes its market followed by its code, so positions in `ids` match
            // the row positions of the list.
            val ids = ArrayList<String>().apply {
                addAll(fragment.rankRecords
                        .map {bean -> bean.market + bean.code}
                        .filterNotNull()
                        .toList())
            }
            // `ids` is empty only when `rankRecords` is empty; then only the tapped stock is
            // opened.
            if (ids.isEmpty()) {
                StockDetailActivity.startActivityByCode(fragment.mActivity, bean.market, bean.code)
            } else {
                // The tapped row's position tells the detail screen which entry of `ids` to show
                // first.
                StockDetailActivity.startActivityWithList(fragment.mActivity, ids, injector.position)
            }
        }
    }

    companion object {
        /**
         * The bundle keys here must match those read in `getBundleData`.
         */
        fun newInstance(market: String, isNorth: Boolean): RankByTurnOverFragment {
            val fragment = RankByTurnOverFragment()
            val bundle = Bundle()
            bundle.putString("market", market)
            bundle.putBoolean("isNorth", isNorth)
            fragment.arguments = bundle
            return fragment
        }
    }
}
