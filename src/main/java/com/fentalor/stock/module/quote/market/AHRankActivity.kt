/*
 * Shows a paged, live-updating rank list for the hk AH_ALL market in a RecyclerView, sorted on one
 * column whose direction the user can flip. loadData replaces any running quote stream with one
 * for the current window of pageSize rows starting at offset. It passes matching results and the
 * total count to the adapter. The scroll listener slides that window by REQUEST_THRESHOLD rows as
 * the visible rows near either edge of it. Sort toggles, pull-to-refresh, reload and onResume all
 * restart the stream through loadData, so offset, total and ascending are the state these paths
 * share.
 */
package com.fentalor.stock.module.quote.market

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityAhListBinding
import com.fentalor.stock.module.quote.market.adapter.AHRankAdapter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class AHRankActivity : BaseBindActivity<ActivityAhListBinding>() {
    /**
     * Index of the first row of the watched window; it starts at 0 and the scroll listener moves
     * it in steps of REQUEST_THRESHOLD.
     */
    private var offset: Int = 0
    private var ascending: Boolean = false
    /**
     * Row count from the last accepted result, capped at 20 for users whose hk permission is 1;
     * while it is at most pageSize, scrolling does not page.
     */
    private var total: Int = 0
    /**
     * The running quote stream, kept so the next loadData can dispose it before it starts a new
     * one.
     */
    private var disposable: Disposable? = null
    private val marketType: String = "AH_ALL"
    private val pageSize: Int = 30
    private val adapter: AHRankAdapter by lazy { AHRankAdapter(this) }

    private fun loadData() {
        AppLog.logError(TAG, "request: $offset")
        // When an earlier stream was running, items from the new one are delayed by 200 ms; the
        // first call has no delay.
        var delay = 0L
        if (disposable != null) {
            disposable?.dispose()
            delay = 200L
        }
        //市场等级
        var quoteLevel = SingleManager.getUserInfo().getQuotePermission("hk")
        // Permission levels of 1 or below are sent as 0, so 2 stays 2 and 1 becomes 0.
        quoteLevel = if (quoteLevel > 1) quoteLevel else 0

        // A sort flag of 1 means descending and 0 ascending; offset and pageSize then select the
        // window.
        val stream = QuoteManager.buildMultipleRankStream(
            "hk",
            marketType, 1, if (!ascending) 1 else 0, offset, pageSize, 0, quoteLevel
        );
        // Users whose hk permission is exactly 1 get update frequency 0 and a total capped at 20
        // below; everyone else uses the global rank refresh frequency.
        val level = SingleManager.getUserInfo().getQuotePermission("hk") == 1
        var update: Int = 0
        if (!level) {
            update = GlobalSettingManager.getInstance().getRankFreq();
        }
        // bindToLifecycle ties the stream to the screen, and doFinally ends the pull-to-refresh
        // spinner whether the stream fails, completes or is disposed by the next loadData.
        disposable = StreamManager.getQuoteManager().beginWatchStream(stream, update)
            .delay(delay, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(::stopRefreshing)
            .subscribe(
                { rankStream ->
                    if (rankStream.isSuccessed) {
                        // A result whose start index differs from offset belongs to a window the
                        // user has already scrolled away from, so it is dropped and cannot
                        // overwrite the current rows.
                        if (rankStream.singleRankInfo != null && rankStream.singleRank.from == offset) {
                            total = rankStream.singleRank.total;
                            if (level) {
                                // A reported total of 150 becomes 20 for such a user, and since 20
                                // ≤ pageSize the scroll listener stops paging as well.
                                total = Math.min(20, total);
                            }
                            adapter.setData(offset, total, quoteLevel, rankStream.singleRankInfo);
                        }
                        if (adapter.getItemCount() > 0) {
                            mViewBinding.stateView.showContent();
                        } else {
                            mViewBinding.stateView.showEmpty();
                        }
                    } else {
                        // After an unsuccessful result, rows already shown stay visible; only an
                        // empty list switches to the error or no-network state, chosen by current
                        // connectivity.
                        if (adapter.getItemCount() > 0) {
                            mViewBinding.stateView.showContent();
                        } else {
                            if (NetworkUtils.isNetworkConnected(this)) {
                                mViewBinding.stateView.showError();
                            } else {
                                mViewBinding.stateView.showNoNetwork();
                            }
                        }
                    }
                }, { throwable ->
                    if (adapter.getItemCount() > 0) {
                        mViewBinding.stateView.showContent();
                    } else {
                        if (NetworkUtils.isNetworkConnected(this)) {
                            mViewBinding.stateView.showError();
                        } else {
                            mViewBinding.stateView.showNoNetwork();
                        }
                    }
                    // Unlike an unsuccessful result, a stream error also shows a network-error
                    // toast and logs the message.
                    DialogHelper.showToastRes(R.string.network_error)
                    AppLog.logError(TAG, throwable.localizedMessage)
                }
            )
    }

    private fun stopRefreshing() {
        mViewBinding.refreshLayout
            .finishRefresh()
    }

    /**
     * Wired to the state view's reload action; it shows the loading state before requesting again.
     */
    private fun reload() {
        mViewBinding.stateView.showLoading()
        loadData()
    }

    private fun onRefresh(it: RefreshLayout) {
        loadData()
    }

    private fun onSortClicked(it: View) {
        // Flipping the direction keeps offset, so the new stream covers the same window in the new
        // order.
        ascending = !ascending
        updateSortIcon()
        loadData()
    }

    private fun updateSortIcon() {
        mViewBinding.tvPremiumHs
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResUtils.getAppDrawable(if (ascending) R.drawable.ic_sort_asc else R.drawable.ic_sort_desc),
                null
            )
    }

    private fun openStockDetail(it: Stock, position: Int) {
        val list = ArrayList<String>()
        // Collects ids from the adapter's quotes, skipping null entries and null ids; if none
        // remain, only the clicked stock is opened, otherwise the detail screen gets the list and
        // the clicked position.
        list.addAll(adapter.quoteList.mapNotNull { info -> info?.stockId })
        if (list.isEmpty()) {
            StockDetailActivity.startActivityBySecuId(this, it)
        } else {
            StockDetailActivity.startActivityWithList(this, list, position)
        }
    }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.tbTitle.setTitle(ResUtils.getAppString(R.string.stock_ah))
        mViewBinding.stateView.setOnReloadListener { reload() }
        mViewBinding.tvPremiumHs.setOnClickListener(::onSortClicked)
        updateSortIcon()
        mViewBinding.refreshLayout.setOnRefreshListener(::onRefresh)

        val rcvManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mViewBinding.recyclerView.layoutManager = rcvManager
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Paging is needed only when there are more rows than one window holds.
                if (total <= pageSize) {
                    return
                }

                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                var first = offset
                val last = offset + pageSize
                val dispFirst = linearLayoutManager.findFirstVisibleItemPosition()
                val dispLast = linearLayoutManager.findLastVisibleItemPosition()
                // Example: with offset 0 and pageSize 30 the window ends at 30; scrolling down
                // until the last visible row is 26 gives 30 − 26 = 4 ≤ 5, so offset becomes 5.
                // Scrolling up shifts the window only when offset is above 0 and the first visible
                // row is within 5 rows of its start.
                if (first > 0 && dispFirst - first <= REQUEST_THRESHOLD && dy < 0) {
                    first -= REQUEST_THRESHOLD
                } else if (last - dispLast <= REQUEST_THRESHOLD && dy > 0) {
                    first += REQUEST_THRESHOLD
                }
                // A request is made only when the window actually moved, so small scrolls inside
                // it send nothing.
                if (offset != first) {
                    offset = first
                    AppLog.logError(
                        TAG,
                        "first = $offset 、dispFirst = $dispFirst 、dispLast = $dispLast"
                    )
                    loadData()
                }
            }
        })
        adapter.onItemClickListener = com.yx.basic.common.callback.PairConsumer { s: Stock, position: Int -> openStockDetail(s, position) }
    }

    /**
     * The stream starts here rather than in initBaseView, so returning to the screen restarts it
     * for the current offset and sort.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }
}

/**
 * Also the number of rows the watched window slides in either direction.
 */
private const val REQUEST_THRESHOLD = 5 // 请求阈值，剩余5行开始请求
