/*
 * Shows a landscape, sortable MARGIN_ALL rank list for one market, taken from the key_market extra
 * with hk as the default. The list is fed by a live quote stream that covers only a sliding window
 * of rows. loadRankData disposes any running stream and opens a new one for the current sort code,
 * order and offset. Each accepted response goes into MarginStockAdapter at its offset. Scrolling,
 * title changes, pull-to-refresh, reload and onResume all lead to loadRankData, and onStop cancels
 * the stream.
 */
package com.fentalor.stock.module.quote.market.margin

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.databinding.FragmentMarginStockBinding
import com.fentalor.stock.module.quote.market.margin.adapter.MarginStockAdapter
import com.fentalor.stock.module.quote.market.util.MarketCodeMapper
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.stockquote.land.StockQuoteLandActivity
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.views.hvscroll.ItemActionListener
import com.fentalor.stock.views.hvscroll.ItemInterceptHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.trello.rxlifecycle4.android.ActivityEvent
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.utils.log.AppLog
import com.yx.basic.util.NetworkUtils
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import app.skin.core.loader.res.SkinResources
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.min
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager

class LandMarginStockActivity : BaseBindActivity<FragmentMarginStockBinding>(), LandTitleContainer.LandTitleListener {

    /**
     * Row count from the last accepted response; it stays 0 until then, so the scroll listener
     * does no windowing before data arrives.
     */
    private var total: Int = 0
    /**
     * Start row of the requested window, moved by the scroll listener and compared with each
     * response's from value.
     */
    @Volatile
    private var offset: Int = 0
    private lateinit var mAdapter: MarginStockAdapter
    private var descending: Boolean = false
    private var disposable: Disposable? = null
    val pageSize: Int = 30
    /**
     * Sort code sent to the rank stream; MarketCodeMapper converts it to and from the title column
     * index.
     */
    private var displayCount: Int = 65
    private val market by lazy {
        intent.getStringExtra("key_market") ?: "hk"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.stateView.setOnReloadListener {
            onReload()
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        mViewBinding.recyclerViewTitle.titleContainer.let {
            it.setDoubleStatus(true)
            it.initTitles()
            // State 2 marks descending and 1 ascending, the same encoding onStateChanged reads
            // back.
            it.setState(MarketCodeMapper.codeToIndex(displayCount), if (descending) 2 else 1)
            it.setChangeListener(this)
        }
        mAdapter = MarginStockAdapter(this, null)
        mAdapter.setItemListener(object : ItemActionListener {
            override fun onItemLongClick(position: Int): Boolean {
                return ItemInterceptHelper.shouldIntercept(this, position)
            }

            override fun onItemClick(position: Int): Boolean {
                // Passes the ids of all rows the adapter currently holds, plus the clicked row's
                // index in that list.
                mAdapter.getItem(position)?.run {
                    StockQuoteLandActivity.startActivity(this@LandMarginStockActivity,
                        ArrayList<String>().apply {
                            mAdapter.dataList.forEach { quoteDetailItem: QuoteDetailItem ->
                                add(Stock.newStock(quoteDetailItem.industryName, quoteDetailItem.stockFullName, quoteDetailItem.stockName).id)
                            }
                        }, mAdapter.dataList.indexOf(this), true)
                }
                // Returns true for every click, even when getItem yields null and nothing opens.
                return true
            }

        })
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LandMarginStockActivity)
            addItemDecoration(SimpleListDividerDecorator(SkinResources.getDrawable(this@LandMarginStockActivity, R.drawable.line_divider), true))
            adapter = mAdapter
            addOnScrollListener(scrollListener)
        }
        mViewBinding.ivSwitch.apply {
            visibility = View.GONE
        }
        mViewBinding.ivBack.apply {
            this.visibility = View.VISIBLE
            setOnSafeClick {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here restarts the stream that onStop cancelled.
        loadRankData()
    }

    override fun isImmersiveStatusBar(): Boolean = false

    // Shifts the requested window by 5 rows when scrolling close to either edge of the loaded range
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // When the whole list fits in one page there is no window to move.
            if (total <= pageSize) return
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val originOffset = offset
            val originLimit = offset + pageSize
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Example with pageSize 30 and offset 30: scrolling down with the last visible row at
            // 56 gives 60 - 56 = 4, so the offset becomes 35. Scrolling up with the first visible
            // row at 33 gives 3, so it becomes 25. The originOffset > 0 check and the steps of 5
            // from 0 keep the offset from going negative.
            val toLoadOffset = if (originOffset > 0 && firstVisibleItem - originOffset <= 5 && dy < 0) {
                originOffset - 5
            } else if ((originLimit - lastVisibleItem) <= 5 && dy > 0) {
                originOffset + 5
            } else {
                originOffset
            }
            // Only a changed offset triggers a reload, so scrolling inside the window sends no
            // request.
            if (offset != toLoadOffset) {
                offset = toLoadOffset
                loadRankData()
            }
        }
    }

    private fun onReload() {
        mViewBinding.stateView.showLoading()
        loadRankData()
    }

    private fun onRefresh(it: RefreshLayout) {
        loadRankData()
    }

    private fun onStreamTerminate() {
        mViewBinding.refreshLayout.finishRefresh()
    }

    private fun loadRankData() {
        // Only one stream is alive at a time; each call replaces the previous request.
        disposable?.dispose()
        var period = SingleManager.getUserInfo().getQuotePermission(market)
        // Permission values of 1 or less are sent as period 0: permission 1 gives 0, while 3 stays
        // 3. The same value sets the adapter's mode.
        if (period <= 1) {
            period = 0
        }
        val stream = QuoteManager.buildMultipleRankStream(market, "MARGIN_ALL", displayCount, if (descending) 0 else 1, offset, pageSize, 0, period)
        // With permission exactly 1, the stream uses frequency 0 instead of the global rank
        // frequency, and the total is capped at 20 rows.
        val isDelayPlaneAll = SingleManager.getUserInfo().getQuotePermission(market) == 1
        mAdapter.setMode(period)
        // Because subscription is delayed by 200 ms, a stream disposed within that time, as
        // happens when scroll events come quickly, never subscribes. doFinally ends the refresh
        // animation however the stream stops, including on dispose.
        disposable = StreamManager.getQuoteManager().beginWatchStream(stream, if (isDelayPlaneAll) 0 else GlobalSettingManager.getInstance().rankFreq)
            .delaySubscription(200, TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onStreamTerminate() }
            .subscribe({
                if (it.isSuccessed) {
                    if (it.singleRankInfo != null) {
                        val rank = it.singleRank
                        // A response whose from differs from the current offset belongs to an
                        // earlier window and is not written. The content or empty state below is
                        // still updated.
                        if (rank.from == offset) {
                            total = if (isDelayPlaneAll) min(rank.total, 20) else rank.total
                            val datas = rank.datas.map { QuoteDetailItem("MARGIN_ALL", it) }
                            mAdapter.updateData(offset, total, datas)
                        }
                    }
                    // Without rank info the adapter keeps its earlier rows, so the state depends
                    // only on what it already holds.
                    if (mAdapter.itemCount > 0) {
                        mViewBinding.stateView.showContent()
                    } else {
                        mViewBinding.stateView.showEmpty()
                    }
                } else {
                    // A failed response leaves existing rows on screen. Only an empty list shows
                    // the error or no-network view, chosen by current connectivity.
                    if (mAdapter.itemCount > 0) {
                        mViewBinding.stateView.showContent()
                    } else {
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            mViewBinding.stateView.showError()
                        } else {
                            mViewBinding.stateView.showNoNetwork()
                        }
                    }
                }
            }, {
                // Stream errors follow the same state rules as a failed response, and also show a
                // toast and log the message.
                if (mAdapter.itemCount > 0) {
                    mViewBinding.stateView.showContent()
                } else {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        mViewBinding.stateView.showError()
                    } else {
                        mViewBinding.stateView.showNoNetwork()
                    }
                }
                DialogHelper.showToastRes(R.string.network_error)
                AppLog.logError(TAG, it.localizedMessage)
            })
    }

    /**
     * On a title state change, the column index is mapped back to a sort code and order 2 means
     * descending. The offset is kept as it is.
     */
    override fun onStateChanged(type: Int, order: Int) {
        displayCount = MarketCodeMapper.indexToCode(type)
        descending = order == 2
        loadRankData()
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
    }
}
