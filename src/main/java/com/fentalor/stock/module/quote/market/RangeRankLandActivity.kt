/*
 * Shows a landscape, paged ranking of one market's stocks by price change over a chosen period,
 * opened through start with a market and a period type. changeRocType and onStateChanged set
 * periodCode and the sort direction, and each then calls reloadData. reloadData cancels the
 * previous stream, watches a rank stream for the window that begins at firstIndex, and passes
 * matching replies to the adapter. The scroll listener moves firstIndex five rows when the view
 * nears either edge of the loaded window, then reloads, so only pageSize rows are requested at a
 * time. firstIndex is kept across recreation through the saved instance state.
 */
package com.fentalor.stock.module.quote.market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.databinding.ActivityRangeRankLandBinding
import com.fentalor.stock.module.quote.market.adapter.RangeRankAdapter
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.stockquote.land.StockQuoteLandActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.hvscroll.ItemActionListener
import com.trello.rxlifecycle4.android.ActivityEvent
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.quote.http.StreamManager
import com.yx.quote.domainmodel.stream.MultipleRankStream
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.manager.QuoteManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import app.skin.core.loader.res.SkinResources
import io.reactivex.rxjava3.disposables.Disposable

class RangeRankLandActivity : BaseBindActivity<ActivityRangeRankLandBinding>(),
    LandTitleContainer.LandTitleListener {

    companion object {

        /**
         * The extra keys must match the ones read by the market and rocType lazy properties.
         */
        fun start(context: Context, market: String, type: Int) {
            context.startActivity(
                Intent(context, RangeRankLandActivity::class.java).putExtra(
                    "key_market",
                    market
                ).putExtra("key_roc_type", type)
            )
        }
    }

    private var subscription: Disposable? = null
    val market: String by lazy {
        // Defaults to "hk" when the extra is missing; reloadData maps "hk" and "us" to their own
        // all-stock lists and every other value to "HS_ALL".
        intent.getStringExtra("key_market") ?: "hk"
    }
    private val rocType: Int by lazy {
        // Defaults to 0, which changeRocType maps to periodCode 15 and the five-minute label.
        intent.getIntExtra("key_roc_type", 0)
    }
    /**
     * Rows per request, and also the width of the window that the scroll listener measures
     * against.
     */
    val pageSize: Int = 30
    private var sortAscending: Boolean = false
    /**
     * The listener changes this on scroll, and stream replies are checked against it, so a reply
     * is applied only while it still names the current window start.
     */
    @Volatile
    private var firstIndex: Int = 0
    /**
     * Row count reported by the last accepted reply, capped at 20 for permission level 1; scroll
     * paging runs only while this exceeds pageSize.
     */
    private var total = 0
    /**
     * Holds 15 until changeRocType runs in initBaseView.
     */
    private var periodCode = 15


    override fun isImmersiveStatusBar(): Boolean {
        return false
    }

    private val adapter: RangeRankAdapter by lazy {
        RangeRankAdapter(this).apply {
            setItemListener(object : ItemActionListener {
                override fun onItemClick(position: Int): Boolean {
                    val codes = ArrayList<String>().apply {
                        // Builds market plus code strings from the adapter's whole dataList, and
                        // the index passed on is the item's place in that list (via indexOf), not
                        // the raw adapter position.
                        addAll(dataList.map { it.quoteInfo.stock.market + it.quoteInfo.stock.code })
                    }
                    getItem(position)?.let {
                        StockQuoteLandActivity.startActivity(
                            this@RangeRankLandActivity,
                            codes,
                            dataList.indexOf(it)
                        )
                    }
                    return true
                }
            })
        }
    }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.stateView.setOnReloadListener {
            reloadData()
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            reloadData()
        }
        // Column 0 starts in state 1 because sortAscending starts false; state 2 means ascending,
        // matching onStateChanged.
        mViewBinding.titleLayout.titleContainer.setState(0, if (sortAscending) 2 else 1)
        mViewBinding.titleLayout.titleContainer.setChangeListener(this)
        mViewBinding.titleLayout.titleContainer.refreshState()
        mViewBinding.titleLayout.titleContainer.setDoubleStatus(true)
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RangeRankLandActivity)
            addItemDecoration(
                SimpleListDividerDecorator(
                    SkinResources.getDrawable(
                        this@RangeRankLandActivity,
                        R.drawable.line_divider
                    ),
                    true
                )
            )
            adapter = this@RangeRankLandActivity.adapter
            addOnScrollListener(scrollListener)
        }
        // Issues the first load, so it comes after the adapter, the scroll listener and the title
        // listener are set.
        changeRocType(rocType)
        mViewBinding.backButton.setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // firstIndex is restored before super.onCreate runs, so the first request asks for the
        // same window as before recreation.
        if (null != savedInstanceState) {
            firstIndex = savedInstanceState.getInt("firstIndex", firstIndex)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("firstIndex", firstIndex)
    }

    // Shifts the requested window by 5 rows when scrolling close to either edge of the loaded page
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With one page or less there is nothing to shift, so no window moves happen.
            if (total > pageSize) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val offset = 5
                var index = firstIndex
                val lastIndex = firstIndex + pageSize
                val firstVisibleItemIndex = manager.findFirstVisibleItemPosition()
                val lastVisibleItemIndex = manager.findLastVisibleItemPosition()
                // Example with firstIndex 30 and pageSize 30 (lastIndex 60): scrolling up with the
                // first visible row at 34 gives 4 ≤ 5, so index becomes 25; scrolling down with
                // the last visible row at 56 gives 4 ≤ 5, so index becomes 35.
                if (firstIndex > 0 && firstVisibleItemIndex - firstIndex <= offset && dy < 0) {
                    index = firstIndex - offset
                } else if (lastIndex - lastVisibleItemIndex <= offset && dy > 0) {
                    index = firstIndex + offset
                }
                // A reload happens only when the window actually moved; reloadData disposes the
                // stream it replaces.
                if (firstIndex != index) {
                    firstIndex = index
                    reloadData()
                }
            }
        }
    }

    private fun reloadData() {
        // Disposing first keeps only one stream alive, so replies from an old window or sort stop
        // arriving.
        subscription?.dispose()
        var quotePermission = SingleManager.getUserInfo().getQuotePermission(market)
        // Levels 0 and 1 are both sent as 0; level 1 is detected separately through isTen.
        if (quotePermission <= 1) {
            quotePermission = 0
        }
        // Sort flag 1 means descending (sortAscending false) and 0 means ascending; firstIndex and
        // pageSize choose the slice of the ranking.
        val stream = QuoteManager.buildMultipleRankStream(
            market,
            if (market == "hk") "HK_ALL" else if (market == "us") "US_ALL" else "HS_ALL",
            periodCode,
            if (!sortAscending) 1 else 0,
            firstIndex,
            pageSize,
            0,
            quotePermission
        )
        // Reads the raw permission, since quotePermission has already been clamped to 0 for level
        // 1.
        val isTen = SingleManager.getUserInfo().getQuotePermission(market) == 1
        adapter.setViewMode(quotePermission)
        // Level 1 watches with interval 0 instead of the global rank frequency. The stream ends on
        // DESTROY, subscription waits 200 ms, and results are handled on the main thread.
        // doFinally stops the pull-to-refresh spinner on completion, error or dispose.
        subscription = StreamManager.getQuoteManager()
            .beginWatchStream(
                stream,
                if (!isTen) GlobalSettingManager.getInstance().rankFreq else 0
            )
            .compose(bindUntilEvent<MultipleRankStream>(ActivityEvent.DESTROY))
            .delaySubscription(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                mViewBinding.refreshLayout.finishRefresh()
            }
            .subscribe({ ret ->
                if (ret.isSuccessed) {
                    if (ret.singleRankInfo != null) {
                        ret.singleRank.let {
                            // Drops replies for an earlier window. For example, a reply from 25
                            // that arrives after scrolling moved firstIndex to 30 is ignored.
                            if (it.from == firstIndex) {
                                // For example, a reported total of 150 becomes 20 at permission
                                // level 1.
                                total = if (isTen) it.total.coerceAtMost(20) else it.total
                                val details = it.datas.map { data ->
                                    QuoteDetailItem(
                                        "MARGIN_ALL",
                                        data
                                    )
                                }
                                adapter.setRangeData(firstIndex, total, details)
                            }
                        }
                    }
                    // The state view follows what the adapter holds, even when the reply was
                    // dropped above.
                    if (adapter.itemCount > 0) {
                        mViewBinding.stateView.showContent()
                    } else {
                        mViewBinding.stateView.showEmpty()
                    }
                } else {
                    // A failed reply keeps existing rows on screen; error or no-network shows only
                    // when there is nothing to display.
                    if (adapter.itemCount > 0) {
                        mViewBinding.stateView.showContent()
                    } else {
                        if (NetworkUtils.isConnected(this)) {
                            mViewBinding.stateView.showError()
                        } else {
                            mViewBinding.stateView.showNoNetwork()
                        }
                    }
                }
            }, { t ->
                if (adapter.itemCount > 0) {
                    mViewBinding.stateView.showContent()
                } else {
                    if (NetworkUtils.isConnected(this)) {
                        mViewBinding.stateView.showError()
                    } else {
                        mViewBinding.stateView.showNoNetwork()
                    }
                }
                DialogHelper.showToastRes(R.string.network_error)
                AppLog.logError(TAG, t.localizedMessage)
            })
    }

    private fun changeRocType(type: Int) {
        // Types 1–7 map to codes 67–73 and anything else maps to 15. onStateChanged repeats this
        // mapping for column 0.
        periodCode = when (type) {
            1 -> 67
            2 -> 68
            3 -> 69
            4 -> 70
            5 -> 71
            6 -> 72
            7 -> 73
            else -> 15
        }
        // The adapter keeps the type, and onStateChanged reads it back when column 0 is chosen
        // again.
        adapter.rangeType = type
        mViewBinding.titleLayout.currentRocText?.let {
            val text = when (type) {
                1 -> ResUtils.getAppString(R.string.roc_five_day)
                2 -> ResUtils.getAppString(R.string.roc_ten_day)
                3 -> ResUtils.getAppString(R.string.roc_thirty_day)
                4 -> ResUtils.getAppString(R.string.roc_sixty_day)
                5 -> ResUtils.getAppString(R.string.roc_120_day)
                6 -> ResUtils.getAppString(R.string.roc_250_day)
                7 -> ResUtils.getAppString(R.string.roc_52_week)
                else -> ResUtils.getAppString(R.string.roc_five_min)
            }
            it.text = text
        }
        // Hides the option for the current type and shows all the other period options.
        mViewBinding.titleLayout.rocFiveMin.visibility = if (type == 0) View.GONE else View.VISIBLE
        mViewBinding.titleLayout.rocFiveDay.visibility = if (type == 1) View.GONE else View.VISIBLE
        mViewBinding.titleLayout.rocTenDay.visibility = if (type == 2) View.GONE else View.VISIBLE
        mViewBinding.titleLayout.rocThirtyDay.visibility = if (type == 3) View.GONE else View.VISIBLE
        mViewBinding.titleLayout.rocSixtyDay.visibility = if (type == 4) View.GONE else View.VISIBLE
        mViewBinding.titleLayout.roc120Day.visibility = if (type == 5) View.GONE else View.VISIBLE
        mViewBinding.titleLayout.roc250Day.visibility = if (type == 6) View.GONE else View.VISIBLE
        mViewBinding.titleLayout.roc52Week.visibility = if (type == 7) View.GONE else View.VISIBLE
        reloadData()
    }

    /**
     * type is the title column index. Column 0 uses the current range type's period code, columns
     * 1 and 3–13 use fixed codes, and 2 or any unlisted value falls to 1.
     */
    override fun onStateChanged(type: Int, state: Int) {
        periodCode = when (type) {
            0 -> {
                when (adapter.rangeType) {
                    1 -> 67
                    2 -> 68
                    3 -> 69
                    4 -> 70
                    5 -> 71
                    6 -> 72
                    7 -> 73
                    else -> 15
                }
            }
            1 -> 2
            3 -> 12
            4 -> 11
            5 -> 20
            6 -> 15
            7 -> 67
            8 -> 68
            9 -> 69
            10 -> 70
            11 -> 71
            12 -> 72
            13 -> 73
            else -> 1
        }
        // Any state other than 2 sorts descending.
        sortAscending = (state == 2)
        reloadData()
    }
}
