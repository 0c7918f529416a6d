/*
 * Shows a paged list of stock records for one market and loads each page from MarketLoader when
 * the list is scrolled to its bottom. Loaded rows build up in one shared records list: a request
 * at index 0 replaces it, and later requests append to it. A short page that still has rows adds a
 * footer item. The priceBase from the latest response scales the volume and ratio when rows are
 * bound. Becoming visible loads the first page only if nothing is loaded yet, and hiding the
 * fragment cancels the request in flight.
 */
package com.fentalor.stock.module.quote.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentUpperLimitWarnBinding
import com.fentalor.stock.module.quote.api.MarketLoader
import com.fentalor.stock.module.quote.api.request.UpperLimitWarnRequest
import com.fentalor.stock.module.quote.api.response.UpperLimitWarnResponse
import com.fentalor.stock.module.quote.market.util.ScrollToBottomOrTopListener
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.utils.log.AppLog
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class UpperLimitWarnFragment : RankFragment<FragmentUpperLimitWarnBinding>() {

    private var rootView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_upper_limit_warn
    }

    private var market: String = "hs"

    override fun getBundleData() {
        super.getBundleData()
        // Falls back to "hs" when there are no arguments or no market key.
        market = arguments?.getString("market", "hs") ?: "hs"
    }

    private var recyclerView: RecyclerView? = null

    var mAdapter: SlimAdapter? = null
    var loading = false
    /**
     * Decimal places of the response values, which are divided by 10^priceBase; with priceBase 2,
     * a holdVolume of 12345 shows as 123.45.
     */
    var priceBase = 0
    private var disposable: Disposable? = null
    /**
     * A page with fewer rows than this marks the end of the list.
     */
    private val pageSize = 15
    private val marketLoader = MarketLoader()

    /**
     * Disposes any earlier request so only one is in flight, and doFinally clears the loading flag
     * on both success and error.
     */
    private fun loadRecords(startIndex: Int) {
        disposable?.dispose()
        val request = UpperLimitWarnRequest(market, startIndex.toString(), pageSize)
        disposable = marketLoader.queryRankByUpperLimit(request)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .doFinally { loading = false }
            .subscribe({
                if (it.isSuccess && it.data != null) {
                    priceBase = it.data.priceBase

                    // Index 0 is a refresh, so earlier rows are dropped before the new page is
                    // added.
                    if (startIndex == 0)
                        records.clear()
                    records.addAll(it.data.records)
                    // a short page is the last one, so append the "no more" footer
                    if (pageSize > it.data.records.size && it.data.records.size >= 1) {
                        records.add(footer)
                    }
                    // An empty page adds no footer, so an empty first page leaves the list empty
                    // and shows the empty view.
                    mAdapter?.updateData(records)
                    mViewBinding.emptyView.visibility = if (records.isNotEmpty()) View.GONE else View.VISIBLE
                } else
                    DialogHelper.showMessage(it.msg)
            }, { AppLog.logException(TAG, it) })
    }

    /**
     * One shared footer instance, which the adapter binds to the item_no_more layout by its class.
     */
    private val footer = UpperLimitWarnResponse.UpperLimitRecord()

    private fun bindFooter(footer: UpperLimitWarnResponse.UpperLimitRecord?, holder: SlimViewHolder<*>) {

    }

    private val records = ArrayList<UpperLimitWarnResponse.RecordsBean>()
    private fun bindItem(item: UpperLimitWarnResponse.RecordsBean, holder: SlimViewHolder<*>) {

        // The code is shown as the code, a dot and the upper-cased market.
        holder.text(R.id.tv_name, item.name)
            .text(R.id.tv_code, item.code + "." + item.market.uppercase(Locale.getDefault()))
            .text(R.id.tv_date, DateUtil.reformatDate(item.tradeDay, "yyyy-MM-dd", "yyyy-MM-dd"))
            .text(
                R.id.tv_hold_mount,
                CommonUtils.formatDecimal(priceBase, item.holdVolume / 10.0.pow(priceBase.toDouble()))
            )
            .text(
                R.id.tv_rate,
                CommonUtils.formatDecimal(2, item.ratio / 10.0.pow(priceBase.toDouble())) + "%"
            )

        // throttleFirst ignores further taps within 500 ms of the first one.
        holder.itemView().clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(object : NextObserver<Unit>() {
                override fun onNext(t: Unit) {
                    // Collects the market plus code of every loaded record, so the detail screen
                    // opens on the tapped row's adapter position.
                    val stockIds = arrayListOf<String>()
                    stockIds.addAll(records.mapNotNull {
                        it.market + it.code
                    })
                    if (stockIds.isEmpty()) {
                        StockDetailActivity.startActivityByCode(
                            mActivity,
                            item.market,
                            item.code
                        )
                    } else {
                        StockDetailActivity.startActivityWithList(
                            mActivity,
                            stockIds,
                            holder.position()
                        )
                    }

                }
            })
    }

    override fun initBaseView(view: View) {
        rootView = view
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(mActivity)//控制recyclerview中子项布局,上下左右滚动效果
            it.addOnScrollListener(object : ScrollToBottomOrTopListener() {
                override fun onReachBottom() {
                    // The flag blocks repeated bottom events from starting duplicate requests
                    // until doFinally resets it.
                    if (!loading) {
                        loading = true
                        // The next page starts at the number of rows already loaded.
                        loadRecords(records.size)
                    }
                }
            })
        }
        // The adapter picks a layout by the item's class, so record rows and the footer bind
        // differently.
        mAdapter = SlimAdapter.create()
            .register(R.layout.item_upper_limit_warn, UpperLimitWarnResponse.RecordsBean::class.java) { item, holder -> bindItem(item, holder) }
            .register(R.layout.item_no_more, UpperLimitWarnResponse.UpperLimitRecord::class.java) { item, holder -> bindFooter(item, holder) }
            .attachTo(recyclerView)
    }

    override fun refreshData() {
        loadRecords(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the view kept from initBaseView, so a re-created view keeps its loaded rows.
        return if (rootView != null) rootView else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        if (isVisible) {
            if (records.isEmpty())
                // Rows that are already loaded are rebound without a new request.
                loadRecords(0) else{
                mAdapter?.updateData(records)
            }
        } else {
            disposable?.dispose()
            // Cleared here so that the next bottom scroll after showing again can start a load.
            loading = false
        }
    }

    companion object {
        /**
         * The market is stored in the arguments, which getBundleData reads back.
         */
        fun newInstance(market: String) =
            UpperLimitWarnFragment().apply {
                arguments = Bundle().apply {
                    putString("market", market)
                }
            }
    }
}
