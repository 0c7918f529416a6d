/*
 * Shows a paged, sortable market ranking list and opens stock detail when a row is tapped. The
 * sort column and direction come from the arguments or from the title header's callback, and
 * scrolling moves a 30-row offset. Each of these ends in loadRankData, which disposes the previous
 * watch and subscribes to a new rank stream. Responses fill the adapter at the current offset and
 * switch the state layout between content, empty and error views. The watch runs only while the
 * fragment is visible and is bound to its destroy event, and loadRankData needs mViewBinding,
 * which onViewCreated sets.
 */
package com.fentalor.stock.module.quote.market

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentStockRankListBinding
import com.fentalor.stock.module.quote.market.adapter.StockRankAdapter
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.hvscroll.ItemActionListener
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.stream.MultipleRankStream
import com.fentalor.stock.bean.market.QuoteDetailItem
import app.skin.loader.core.manager.AccountManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

open class StockRankListFragment : BaseBindFragment<FragmentStockRankListBinding>(), LandTitleContainer.LandTitleListener {
    protected var landscapeMode = false
    /**
     * Falls back to "hk" when the argument is absent, which also turns on the hk-only frequency
     * and access-report paths in loadRankData.
     */
    private val market: String by lazy {
        arguments?.getString("key_market") ?: "hk"
    }
    private val plateCode: String by lazy {
        arguments?.getString("platecode") ?: ""
    }
    private val stockId: String? by lazy {
        arguments?.getString("stockid")
    }
    /**
     * Built on first access, so landscapeMode is read only once, at that moment. The click
     * listener receives this same instance, so its adapter and fragment.adapter are one object.
     */
    val adapter: StockRankAdapter by lazy {
        StockRankAdapter(mActivity, market).apply {
            setFixedHeader(true)
            setLandscapeMode(landscapeMode)
            setItemClickListener(RankItemClickListener(this, this@StockRankListFragment))
        }
    }
    private var rankDisposable: Disposable? = null

    /**
     * Position of the first row in the current 30-row window. Scroll callbacks write it, and the
     * subscriber compares each response against it.
     */
    @Volatile
    private var offset = 0
    /**
     * Row count from the latest accepted response, capped at 20 when quote permission is exactly
     * 1. Scroll paging stays off while it is 30 or less.
     */
    private var total = 0
    private var sortType = 1
    private var sortAsc = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_stock_rank_list
    }

    override fun getBundleData() {
        super.getBundleData()
        // With no arguments this gives sort type 1, descending. sortTypeToIndex maps that to
        // header column 1, and onStateChanged maps state 1 back to it.
        sortType = arguments?.getInt("sort_type", 1) ?: 1
        sortAsc = arguments?.getBoolean("sort_asc", false) ?: false
    }

    protected fun loadRankData() {
        // Disposing first keeps a single live watch, so a change of sort or offset replaces the
        // stream instead of adding another.
        rankDisposable?.dispose()
        var quoteperm = SingleManager.getUserInfo().getQuotePermission(market)
        // A permission of 1 or less is sent to the stream builder as 0 and puts the adapter in its
        // loading state.
        if (quoteperm <= 1) {
            adapter.setLoading(true)
            quoteperm = 0
        }
        val stream = QuoteManager.buildMultipleRankStream(
            market,
            plateCode,
            sortType,
            if (sortAsc) 0 else 1,
            offset,
            30,
            0,
            quoteperm
        )
        val isSnalMode = SingleManager.getUserInfo().getQuotePermission(market) == 1
        // The hk market with a ready feature strategy watches at frequency 0. Every other case
        // uses the global rank frequency setting.
        val freq = when {
            "hk" == market && SingleManager.getFeatureStrategy().isReady() -> 0
            else -> GlobalSettingManager.getInstance().rankFreq
        }
        rankDisposable = StreamManager.getInstance().beginWatchStream(
            stream,
            freq
        )
            .delaySubscription(200, TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { finishRefresh() }
            .subscribe({ evt ->
                val rankStream = evt as MultipleRankStream
                if (rankStream.isSuccessed) {
                    // Drops replies for an old window. For example, after scrolling from offset 30
                    // to 35, a late reply with from = 30 is ignored, so its rows never land in the
                    // wrong place.
                    if (rankStream.singleRankInfo != null && rankStream.singleRank.getFrom() == offset) {
                        total = if (isSnalMode) {
                            Math.min(rankStream.singleRank.total, 20)
                        } else {
                            rankStream.singleRank.total
                        }
                        adapter.updateItems(
                            offset,
                            total,
                            rankStream.singleRank.getDatas().map {
                                QuoteDetailItem(
                                    rankStream.singleRank.getCode(),
                                    it
                                )
                            })
                    }
                    // Runs even when the response was dropped above, so the state view always
                    // reflects whatever rows the adapter already holds.
                    if (adapter.itemCount > 0) {
                        mViewBinding.stateLayout.showContent()
                    } else {
                        mViewBinding.stateLayout.showEmpty()
                    }
                    if ("hk" == market) {
                        if (this@StockRankListFragment.isShowing) {
                            QuoteAccessLogger.reportAccess(
                                "HKindex-detailpage-ETFfund",
                                stockId = stockId
                            )
                        }
                    }

                } else {
                    // A failed update keeps existing rows on screen. Only an empty list shows an
                    // error, and current connectivity picks between the general error and the
                    // network error.
                    if (adapter.itemCount > 0) {
                        mViewBinding.stateLayout.showContent()
                    } else {
                        if (NetworkUtils.isConnected(mActivity)) {
                            mViewBinding.stateLayout.showError()
                        } else {
                            mViewBinding.stateLayout.showNetworkError()
                        }
                    }
                }

            }, { e ->
                if (adapter.itemCount > 0) {
                    mViewBinding.stateLayout.showContent()
                } else {
                    if (NetworkUtils.isConnected(mActivity)) {
                        mViewBinding.stateLayout.showError()
                    } else {
                        mViewBinding.stateLayout.showNetworkError()
                    }
                }
                // Unlike the unsuccessful-result branch, a stream error also shows a toast and
                // logs the message.
                DialogHelper.showToastRes(R.string.network_error)
                AppLog.logError(TAG, e.localizedMessage)
            })
    }

    private fun finishRefresh() {
        mViewBinding.refreshLayout.finishRefresh()
    }

    // Maps the tapped title column to its rank sort type.
    override fun onStateChanged(state: Int, index: Int) {
        // An unlisted state keeps the current sortType. This table must stay the inverse of
        // sortTypeToIndex, or the header and the request will disagree.
        sortType = when (state) {
            0 -> 2
            1 -> 1
            2 -> 4
            3 -> 12
            4 -> 15
            5 -> 5
            6 -> 62
            7 -> 16
            8 -> 10
            9 -> 20
            10 -> 14
            11 -> 11
            12 -> 21
            13 -> 61
            14 -> 40
            else -> sortType
        }
        // Only index 2 means ascending, matching the 2-or-1 value passed to setSortState in
        // onViewCreated. The offset is kept, so the new sort loads at the same window.
        sortAsc = index == 2
        loadRankData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding = FragmentStockRankListBinding.bind(view)
        // A reload shows the loading view first, while pull-to-refresh reloads with the current
        // list still visible.
        mViewBinding.stateLayout?.setOnReloadListener {
            mViewBinding.stateLayout.showLoading()
            loadRankData()
        }
        mViewBinding.refreshLayout?.setOnRefreshListener {
            loadRankData()
        }
        mViewBinding.recyclerViewTitle.landTitleContainer.setDoubleStatus(true)
        mViewBinding.recyclerViewTitle.landTitleContainer.resetState()
        // Sets the header to the sort taken from the arguments, so the highlighted column matches
        // the first request.
        mViewBinding.recyclerViewTitle.landTitleContainer.setSortState(
            sortTypeToIndex(sortType),
            if (sortAsc) 2 else 1
        )
        mViewBinding.recyclerViewTitle.landTitleContainer.setChangeListener(this)
        // Lets the pool keep up to 20 spare views of view type 0.
        mViewBinding.recyclerView.recycledViewPool.setMaxRecycledViews(0, 20)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mViewBinding.recyclerView.addItemDecoration(
            SimpleListDividerDecorator(
                AccountManager.getDrawable(
                    mActivity, R.drawable.line_divider
                ), true
            )
        )
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.recyclerView.addOnScrollListener(scrollListener)
        // The landscape screen receives only the market and plate code, not the current sort or
        // offset.
        mViewBinding.ivSwitch.setOnClickListener {
            val intent = Intent(mActivity, StockRankListLandActivity::class.java)
            intent.putExtra("market", market)
            intent.putExtra("platecode", plateCode)
            startActivity(intent)
        }
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        // The binding check skips visibility events that arrive before onViewCreated. Hiding the
        // fragment disposes the watch, so no updates are applied while it is hidden.
        if (isVisible && mViewBinding != null) {
            loadRankData()
        } else {
            rankDisposable?.dispose()
        }
    }

    // Maps a rank sort type to its title column index.
    private fun sortTypeToIndex(sortType: Int): Int {
        // Any unknown type falls back to column 1, the same column the default sort type 1 maps
        // to.
        return when (sortType) {
            2 -> 0
            40 -> 14
            4 -> 2
            5 -> 5
            20 -> 9
            21 -> 12
            61 -> 13
            62 -> 6
            10 -> 8
            11 -> 11
            12 -> 3
            14 -> 10
            15 -> 4
            16 -> 7
            else -> 1
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // At 30 rows or fewer the whole list fits in one window, so no offset change is
                // needed.
                if (total <= 30) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var currentStart: Int = offset
                val currentEnd: Int = offset + 30
                val visibleStart = layoutManager.findFirstVisibleItemPosition()
                val visibleEnd = layoutManager.findLastVisibleItemPosition()
                // Example with offset 30, so the window is 30..59 and currentEnd is 60. Scrolling
                // down with last visible 56 gives 60 - 56 = 4 ≤ 5, and offset becomes 35.
                // Scrolling up with first visible 33 gives 33 - 30 = 3 ≤ 5, and offset becomes 25.
                // Offsets move in steps of 5 from 0, and the offset > 0 check keeps them from
                // dropping below 0.
                if (currentStart > 0
                    && visibleStart - currentStart <= 5
                    && dy < 0
                ) {
                    currentStart -= 5
                } else if (currentEnd - visibleEnd <= 5 && dy > 0) {
                    currentStart += 5
                }
                // Reloads only when the window actually moved, so scrolling inside the current
                // window does not restart the stream.
                if (offset != currentStart) {
                    offset = currentStart
                    loadRankData()
                }
            }
        }

    internal class RankItemClickListener(
        private val adapter: StockRankAdapter, private val fragment: StockRankListFragment
    ) : ItemActionListener {
        override fun onItemClick(position: Int): Boolean {
            // Each entry joins industryName and stockFullName, the same two values that
            // startActivityByCode receives separately below.
            val list = ArrayList<String>()
            for (item in adapter.getItems()) {
                list.add(item.industryName + item.stockFullName)
            }
            // With no items, detail opens for the single row at this position. Otherwise it opens
            // with the whole list, starting at getFromOf(position).
            if (list.isEmpty()) {
                fragment.adapter.getItem(position)?.let {
                    StockDetailActivity.startActivityByCode(fragment.mActivity, it.industryName, it.stockFullName)
                }
            } else {
                StockDetailActivity.startActivityWithList(
                    fragment.mActivity,
                    list,
                    fragment.adapter.getFromOf(position)
                )
            }
            // Returning true reports the click as handled.
            return true
        }
    }
}
