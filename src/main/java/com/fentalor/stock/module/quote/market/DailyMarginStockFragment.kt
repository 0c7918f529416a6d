/*
 * Shows a sortable, paged ranking of daily margin stocks for one market, fed by a live quote
 * stream. The market comes from the fragment arguments. Becoming visible, pull-to-refresh, reload,
 * a sort-header click or scrolling near either edge of the loaded window all call requestData,
 * which drops the old stream and watches a new one starting at rankFrom. Replies fill the adapter
 * only when their window start still matches rankFrom, then the state layout switches between
 * content, empty, error and no-network. A tapped row either returns the stock to a search host or
 * opens the detail screen.
 */
package com.fentalor.stock.module.quote.market

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.StockSelection
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.databinding.FragmentDailyMarginStockBinding
import com.fentalor.stock.module.quote.market.adapter.DailyMarginAdapter
import com.fentalor.stock.module.quote.market.util.MarketCodeMapper
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.trade.order.DailyMarginStockSearchActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.hvscroll.ItemActionListener
import com.fentalor.stock.views.hvscroll.ItemInterceptHelper
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.trello.rxlifecycle4.android.FragmentEvent
import app.skin.core.loader.res.SkinResources
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.min

class DailyMarginStockFragment : BaseBindFragment<FragmentDailyMarginStockBinding>() {
    /**
     * False means descending; it is sent to the stream as 1, and ascending as 0.
     */
    private var ascending = false
    private var streamDisposable: Disposable? = null
    /**
     * Start index of the requested window; a reply whose own start differs from it is ignored.
     */
    @Volatile
    private var rankFrom = 0
    /**
     * Total rows from the last accepted reply; while it is 0 the scroll listener does nothing.
     */
    private var rankTotal = 0
    /**
     * Falls back to "hk" when no argument was set; "hk" also picks rankType 74 and the first sort
     * column as defaults.
     */
    private val market by lazy {
        arguments?.getString(KEY_MARKET) ?: "hk"
    }
    private val pageSize = 30
    private var rankType = 1

    private val adapter by lazy {
        DailyMarginAdapter(mActivity).apply {
            setItemListener(DailyMarginItemClickListener(this, this@DailyMarginStockFragment))
        }
    }

    /**
     * Slides the window by 5 rows when the user scrolls within 5 rows of its edge. For example,
     * with rankFrom 30 the window ends at 60, so scrolling down with the last visible row at 56
     * (60 - 56 = 4) moves it to 35. Scrolling up with the first visible row at 34 moves it to 25.
     * rankFrom starts at 0 and moves in steps of 5, so the from > 0 check keeps it from going
     * negative.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A total that fits in one page needs no paging.
            if (rankTotal <= pageSize) return
            (recyclerView.layoutManager as LinearLayoutManager).apply {
                var from = rankFrom
                val to = rankFrom + pageSize
                val firstVisiblePosition = findFirstVisibleItemPosition()
                val lastVisiblePosition = findLastVisibleItemPosition()
                val swipeThreshold = 5
                val swipeThrottled = 5
                if (from > 0 && (firstVisiblePosition - from) <= swipeThreshold && dy < 0) {
                    from -= swipeThrottled
                } else if ((to - lastVisiblePosition) <= swipeThreshold && dy > 0) {
                    from += swipeThrottled
                }
                if (rankFrom != from) {
                    rankFrom = from
                    requestData()
                }
            }
        }
    }

    companion object Factory {
        private const val KEY_MARKET = "key_market"

        /**
         * The market is put in the arguments Bundle so the fragment can read it again after
         * Android recreates it.
         */
        fun create(market: String): DailyMarginStockFragment {
            val fragment = DailyMarginStockFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_MARKET, market)
            }
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_daily_margin_stock

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if ("hk" == market) rankType = 74
        mViewBinding.stateLayout.setOnReloadListener { onReloadClick() }
        mViewBinding.refreshLayout.setOnRefreshListener(::onRefresh)
        mViewBinding.titleBinding.lowLimitTips.setOnClickListener(::onLowLimitTipsClick)
        // Only non-image children get tag 0 and a click handler; i is the raw child index, images
        // included, and it is passed on to MarketCodeMapper.
        for (i in 0 until mViewBinding.titleBinding.sortHeaderLayout.childCount) {
            val child = mViewBinding.titleBinding.sortHeaderLayout.getChildAt(i)
            if (child is ImageView) continue
            child.tag = 0
            child.setOnClickListener { v -> onSortHeaderClick(i, v) }
        }

        // default sort column: first for hk market, third for other markets
        val index = if ("hk" == market) 0 else 2
        (mViewBinding.titleBinding.sortHeaderLayout.getChildAt(index) as TextView).apply {
            // Tags mean 0 unsorted, 1 descending and 2 ascending; ascending starts false, so the
            // default column shows descending.
            tag = if (ascending) 2 else 1
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getSortIcon(tag as Int),
                null
            )
        }

        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(
                SimpleListDividerDecorator(
                    SkinResources.getDrawable(mActivity, R.drawable.line_divider),
                    true
                )
            )
            adapter = this@DailyMarginStockFragment.adapter
            addOnScrollListener(scrollListener)
        }
    }

    private fun onReloadClick() {
        mViewBinding.stateLayout.showLoading()
        requestData()
    }

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        // Hiding stops updates by disposing the stream; showing again subscribes afresh.
        if (visible) requestData() else streamDisposable?.dispose()
    }

    private fun onRefresh(it: RefreshLayout) = requestData()

    private fun finishRefreshing() {
        mViewBinding.refreshLayout.finishRefresh()
    }

    private fun requestData() {
        // Disposing first keeps only one stream alive, so old windows or sort orders stop updating
        // the adapter.
        streamDisposable?.dispose()
        val rawPermission = SingleManager.getUserInfo().getQuotePermission(market)
        val quotePermission = rawPermission.run {
            // Permissions of 1 or lower are sent as 0. A raw value of 1 also marks real-time mode,
            // which uses frequency 0 and caps the total at 20. Any other value, such as 3, is sent
            // unchanged and uses the global rank frequency.
            if (this <= 1) 0 else this
        }
        val stream = QuoteManager.buildMultipleRankStream(
            market,
            "DAILYFUNDING_ALL",
            rankType,
            if (ascending) 0 else 1,
            rankFrom,
            pageSize,
            0,
            quotePermission
        )
        val realTime = rawPermission == 1
        adapter.setMode(quotePermission)
        // The 200 ms delay and the DESTROY binding apply before results reach the main thread, and
        // the refresh spinner is stopped however the stream ends.
        streamDisposable = StreamManager.getQuoteManager()
            .beginWatchStream(
                stream,
                if (realTime) 0 else GlobalSettingManager.getInstance().getRankFreq()
            )
            .delaySubscription(200L, TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(::finishRefreshing)
            .subscribe({ stream ->
                if (stream.isSuccessed) {
                    stream.singleRankInfo?.also {
                        // The window may have moved while this request was in flight, so a stale
                        // reply is dropped.
                        if (stream.singleRank.from == rankFrom) {
                            // total is capped at 20 rows for this permission level
                            rankTotal =
                                if (realTime) min(stream.singleRank.total, 20) else stream.singleRank.total
                            // The adapter is given the window start as well as the rows, so each
                            // item keeps its rank position.
                            adapter.setData(rankFrom, rankTotal, stream.singleRank.datas.map {
                                QuoteDetailItem("MARGIN_ALL", it)
                            })
                        }
                    }
                    // The check counts everything in the adapter, so an ignored stale reply still
                    // shows the content already loaded.
                    if (adapter.itemCount > 0) {
                        mViewBinding.stateLayout.showContent()
                    } else {
                        mViewBinding.stateLayout.showEmpty()
                    }
                } else {
                    // On failure the rows already loaded stay visible, and only an empty list
                    // shows the error or no-network state.
                    if (adapter.itemCount > 0) mViewBinding.stateLayout.showContent()
                    else {
                        if (NetworkUtils.isNetworkAvailable(mActivity)) mViewBinding.stateLayout.showError()
                        else mViewBinding.stateLayout.showNoNetwork()
                    }
                }
            }, {
                if (adapter.itemCount > 0) mViewBinding.stateLayout.showContent()
                else {
                    if (NetworkUtils.isNetworkAvailable(mActivity)) mViewBinding.stateLayout.showError()
                    else mViewBinding.stateLayout.showNoNetwork()
                }
                // Thrown errors show a toast and are logged, unlike replies that are simply
                // unsuccessful.
                DialogHelper.showToastRes(R.string.network_error)
                AppLog.e(TAG, it.localizedMessage)
            })
    }

    private fun onSortHeaderClick(i: Int, v: View) {
        // 0 or 2 becomes 1 and 1 becomes 2, so a newly chosen column starts descending and repeat
        // clicks toggle it.
        val nextState = (v.tag as Int) % 2 + 1
        for (j in 0 until mViewBinding.titleBinding.sortHeaderLayout.childCount) {
            val child = mViewBinding.titleBinding.sortHeaderLayout.getChildAt(j)
            // Every other child is reset to 0, including image children, which then get no icon
            // because of the TextView check.
            child.tag =
                if (j == i) nextState else 0
            if (child is TextView) {
                (child).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getSortIcon(child.tag as Int),
                    null
                )
            }
        }
        onStateChanged(i, nextState)
    }

    /**
     * Values other than 0, 1 and 2 fall back to the unsorted icon; each drawable is sized to 6 by
     * 9 dp so it sits beside the header text.
     */
    private fun getSortIcon(sortType: Int): Drawable =
        when (sortType) {
            0 -> ResUtils.getDrawable(mActivity, R.drawable.ic_sort_none)
            1 -> ResUtils.getDrawable(mActivity, R.drawable.ic_sort_desc)
            2 -> ResUtils.getDrawable(mActivity, R.drawable.ic_sort_asc)
            else -> ResUtils.getDrawable(context!!, R.drawable.ic_sort_none)
        }.apply {
            setBounds(0, 0, WindowUtils.dpToPx(6f), WindowUtils.dpToPx(9f))
        }

    private fun onStateChanged(
        index: Int,
        newState: Int
    ) {
        // The header index is mapped to the stream's rank type, and state 2 means ascending; the
        // new request then starts from the current rankFrom.
        rankType = MarketCodeMapper.toBoardType(index)
        ascending = newState == 2
        requestData()
    }

    private fun onLowLimitTipsClick(v: View) {
        // Shows the tips text with an empty title, and the confirm action does nothing.
        DialogHelper.showConfirmWithCancel(
            mActivity,
            "",
            ResUtils.getAppString(R.string.low_limit_balance_tips),
            {
                doNothing()
            },
            ResUtils.getAppString(R.string.i_know)
        )
    }

    private fun doNothing() {}

    /**
     * Holds the adapter so a position can be resolved to a quote item, and holds the fragment so
     * it can reach the host activity.
     */
    class DailyMarginItemClickListener(
        private val adapter: DailyMarginAdapter,
        private val fragment: DailyMarginStockFragment
    ) : ItemActionListener {
        override fun onItemClick(position: Int): Boolean {
            adapter.getItem(position)?.also {
                // Inside the search screen the tap sends the chosen stock over the Rx bus and
                // closes that screen.
                if (fragment.mActivity is DailyMarginStockSearchActivity) {
                    SingleManager.getRxBus().post(
                        StockSelection(it.quoteInfo.stock)
                    )
                    fragment.mActivity.finish()
                } else {
                    // Otherwise the detail screen gets the ids of all loaded rows and the index of
                    // the tapped one.
                    StockDetailActivity.startActivityWithList(
                        fragment.mActivity,
                        ArrayList(adapter.getDataList().map { it.quoteInfo.stockId }),
                        adapter.getDataList().indexOf(it)
                    )
                }
            }
            // A tap is reported as handled even when no item exists at that position.
            return true
        }

        /**
         * The long-press decision is left entirely to ItemInterceptHelper.
         */
        override fun onItemLongClick(position: Int) =
            ItemInterceptHelper.shouldIntercept(this, position)
    }
}
