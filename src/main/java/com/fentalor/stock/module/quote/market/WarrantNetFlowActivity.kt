/*
 * Shows a ranked, paged list of warrant net inflow, with a time-line chart above it that refreshes
 * every minute. `refreshData` clears both subscriptions, then starts the chart polling and one
 * rank request. `onResume`, pull-to-refresh and the state layout's reload button all go through
 * it. Scrolling near either end of the window, or changing a title tab, moves `offset` or the sort
 * parameters and requests the rank again. Each new rank request first disposes the previous one
 * through `retryDelay`.
 */
package com.fentalor.stock.module.quote.market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityWarrantNetFlowBinding
import com.fentalor.stock.module.quote.api.MarketLoader
import com.fentalor.stock.module.quote.api.response.WarrantInflowRank
import com.fentalor.stock.module.quote.market.adapter.NetFlowAdapter
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.callback.SingleConsumer
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.utils.log.AppLog
import com.yx.basic.util.NetworkUtils
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
use for rank all warrant stock  net inflow info
 */
class WarrantNetFlowActivity : BaseBindActivity<ActivityWarrantNetFlowBinding>(), OnRefreshListener,
    SingleConsumer<WarrantInflowRank.NetFlowBean>, LandTitleContainer.LandTitleListener {

    /**
     * The loader is created on first use, not when the activity is constructed.
     */
    private val marketLoaderLazy = lazy { MarketLoader() }
    private val marketLoader get() = marketLoaderLazy.value

    private val pageSize = 30
    /**
     * Index of the first row of the window sent to the server. It starts at 0 and only moves in
     * steps of 5, so it stays a multiple of 5 and never goes below 0.
     */
    private var offset = 0
    /**
     * Taken from the last successful response. Scroll paging runs only while this exceeds
     * `pageSize`.
     */
    private var total = 0
    private var netFlowType = 1
    /**
     * One-based sort rule; the title container is given `tabState - 1`.
     */
    private var tabState = 1
    /**
     * The latest rank request. It is never set back to null, so once one request has run, every
     * later request is delayed by 200 ms.
     */
    private var rankDisposable: Disposable? = null
    /**
     * Keeps its previous contents when a response carries null data.
     */
    private var netFlowList: List<WarrantInflowRank.NetFlowBean> = emptyList()

    private val disposables = CompositeDisposable()
    private val adapterLazy = lazy {
        NetFlowAdapter(this, "hk", this).apply { setDataList(netFlowList) }
    }
    private val adapter get() = adapterLazy.value

    // Cancels a running rank request; a replacement request is then delayed briefly.
    private val retryDelay: Long
        get() {
            // Reading this getter has a side effect: it disposes the previous rank request before
            // the new one subscribes.
            return if (rankDisposable != null) {
                rankDisposable!!.dispose()
                200
            } else {
                0
            }
        }

    // Moves the requested window by 5 rows when scrolling near either end of the loaded page.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (total > pageSize) {

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var newOffset = offset
                val end = offset + pageSize
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Example: offset 10 with first visible row 14 while scrolling up (dy < 0); 14 -
                // 10 = 4 ≤ 5, so offset becomes 5. Scrolling down with offset 0 and last visible
                // row 26: end 30 - 26 = 4, so offset becomes 5.
                if (newOffset > 0 && firstVisibleItemPosition - newOffset <= 5 && dy < 0) {
                    newOffset -= 5
                } else if (end - lastVisibleItemPosition <= 5 && dy > 0) {
                    newOffset += 5
                }
                // A request is sent only when the window actually moved, so small scrolls inside
                // the page cost nothing.
                if (offset != newOffset) {
                    offset = newOffset
                    requestNetFlowRank()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.refreshLayout.setOnRefreshListener(this)
        mViewBinding.titleLayout.landTitleContainer.apply {
            setDoubleStatus(true)
            refreshState()
            setState(tabState - 1, netFlowType)
            setChangeListener(this@WarrantNetFlowActivity)
        }
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@WarrantNetFlowActivity)
            addItemDecoration(
                SimpleListDividerDecorator(
                    ResUtils.getDrawable(this@WarrantNetFlowActivity, R.drawable.line_divider),
                    true
                )
            )

            adapter = this@WarrantNetFlowActivity.adapter
            addOnScrollListener(scrollListener)
        }
        // The reload button shows the loading view, then runs the same path as pull-to-refresh.
        mViewBinding.stateLayout.setOnReloadListener {
            mViewBinding.stateLayout.showLoading()
            refreshData()
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        // Posting queues the refresh on the view's message queue, so it runs after `onResume`
        // returns.
        mViewBinding.recyclerView.post {
            refreshData()
        }
    }

    private fun refreshData() {
        // Clearing disposes the previous poller and rank request, so repeated resumes or refreshes
        // don't stack 60-second timers.
        disposables.clear()
        disposables.add(queryTimeLine())
        disposables.add(requestNetFlowRank())
        // These end the refresh and load-more indicators after 1000 ms even if the request is
        // still pending; `doFinally` below also ends the refresh.
        mViewBinding.refreshLayout.finishRefresh(1000)
        mViewBinding.refreshLayout.finishLoadMore(1000)
    }

    private fun queryTimeLine(): Disposable {
        // Emits at 0 s, then every 60 s. Each failed query becomes an empty stream, so one error
        // does not end the polling.
        return Observable.interval(0, 60, TimeUnit.SECONDS)
            .flatMap {
                marketLoader.queryNetInflowLine().onErrorResumeNext { e ->
                    e.printStackTrace()
                    Observable.empty()
                }
            }
            .compose(bindToLifecycle())
            .filter { it.isSuccess }
            .subscribe({
                // Only successful responses reach here, because of the filter above.
                mViewBinding.timeLineView.setData(com.fentalor.stock.views.netflow.NetFlowData(it.data.priceBase, it.data.longData, it.data.shortData))
            }, { it.printStackTrace() })
    }

    /**
     * Used on failure: rows already shown stay visible; otherwise the error or no-network view is
     * chosen by the current connection.
     */
    private fun updateEmptyState() {
        if (netFlowList.isNotEmpty()) {
            mViewBinding.stateLayout.showContent()
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            mViewBinding.stateLayout.showError()
        } else {
            mViewBinding.stateLayout.showNoNetwork()
        }
    }

    private fun requestNetFlowRank(): Disposable {
        // `tabState` and `netFlowType` come from the title container, and `offset` and `pageSize`
        // set the requested window.
        val disposable = marketLoader.queryNetInflowRank(netFlowType, 1, tabState, offset, pageSize)
            .delaySubscription(retryDelay, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
            .doFinally { mViewBinding.refreshLayout.finishRefresh() }
            .subscribe({ response: BaseResponse<WarrantInflowRank?> ->
                if (response.isSuccess) {
                    netFlowList = response.data!!.data ?: netFlowList
                    total = response.data!!.total
                    // The adapter receives the offset and total along with the rows, so it can
                    // place the window within the full ranking.
                    adapter.updateData(offset, total, netFlowList)
                    if (netFlowList.isNotEmpty()) {
                        mViewBinding.stateLayout.showContent()
                    } else {
                        mViewBinding.stateLayout.showEmpty()
                    }
                } else {
                    updateEmptyState()
                }
            }) { throwable: Throwable ->
                updateEmptyState()
                DialogHelper.showToastRes(R.string.network_error)
                AppLog.logError(TAG, throwable.localizedMessage)
            }
        // Stored so the next call's `retryDelay` can cancel it.
        return disposable.also { rankDisposable = it }
    }

    override fun onStateChanged(state: Int, type: Int) {
        tabState = state + 1 // the titles hold the six value columns (sortRule 1-6); the name stands apart
        // Any type other than 1 maps to 0.
        netFlowType = if (type != 1) 0 else 1
        requestNetFlowRank()
    }

    override fun accept(bean: WarrantInflowRank.NetFlowBean?) {
        var index = 0
        bean?.let { bean ->
            val codes = netFlowList.map { netFlowBean ->
                "${netFlowBean.asset.market}${netFlowBean.asset.secuCode}"
            }
            // Both the codes and the index come from the same list, so the index points at the
            // tapped row's code.
            index = netFlowList.indexOf(bean)
            StockDetailActivity.startActivityWithList(this, ArrayList(codes), index)
        }
    }

    companion object {
        /**
         * `JvmStatic` lets Java callers use `WarrantNetFlowActivity.start(context)`.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, WarrantNetFlowActivity::class.java)
            )
        }
    }
}
