/*
 * Shows a paged signal list with pull-to-refresh, load-more and an empty or content status view.
 * Each response returns a cursor, nextPageSeqNum plus nextPageUnixTime, which the next request
 * sends back. A sequence number of zero marks the first page. refresh resets the cursor to zero
 * and calls loadSignals, while load-more calls loadSignals with the stored cursor. Pages
 * accumulate in items, after which the adapter is told to redraw and the status view is chosen
 * from whether items is empty.
 */
package com.fentalor.stock.module.quote.market

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentTrendSignalListBinding
import com.fentalor.stock.module.quote.api.MarketLoader
import com.fentalor.stock.module.quote.api.response.PbSignalResponse
import com.fentalor.stock.module.quote.market.view.BullAndBearItemView
import com.fentalor.stock.views.recycler.SlimAdapter
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.util.CheckUtils
import io.reactivex.rxjava3.disposables.Disposable

class TrendSignalListFragment : BaseBindFragment<FragmentTrendSignalListBinding>() {
    companion object {
        /**
         * A null type is stored as is and read back as cbbcType.
         */
        fun newInstance(type: String?, stockId: String?): TrendSignalListFragment {
            val fragment = TrendSignalListFragment()
            fragment.arguments = Bundle().apply {
                putString("Type", type)
                putString("stockId", stockId)
            }
            return fragment
        }
    }

    /**
     * Cursor half sent with each request. It is reset to zero by refresh and changed only when a
     * response carries a non-empty list.
     */
    private var nextPageUnixTime = 0L
    private var subscription: Disposable? = null
    private var nextPageSeqNum = 0L
    private val pageSize = 30
    private val marketLoader = MarketLoader()
    private val type by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("Type") ?: cbbcType
    }
    private val stockId by lazy {
        arguments?.getString("stockId")
    }
    /**
     * All loaded pages in order; whether it is empty decides between the content and empty states.
     */
    private val items = ArrayList<PbSignalResponse.ListBean>()
    private val mAdapter by lazy {
        SlimAdapter.create().register(
            R.layout.item_trend_signal_list, PbSignalResponse.ListBean::class.java
        ) { item, injector ->
            (injector.findViewById(R.id.item_layout) as BullAndBearItemView).setData(item)
        }.attachTo(mViewBinding.recyclerView).updateData(items)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_trend_signal_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reload from the status view and pull-to-refresh both restart from the first page, while
        // load-more continues from the stored cursor.
        mViewBinding.statusView.setOnReloadListener { refresh() }
        mViewBinding.refreshLayout.apply {
            this.setOnRefreshListener { refresh() }
            this.setOnLoadMoreListener { loadSignals() }
        }
        mViewBinding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(mActivity);
            adapter =
                mAdapter
        }
    }

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        // Runs on every visibility change, whether shown or hidden, but only while nothing is
        // loaded, so an already filled list is not reloaded.
        if (items.isEmpty()) {
            refresh()
        }
    }

    private fun refresh() {
        // Re-enables load-more, which an earlier last page may have switched off.
        mViewBinding.refreshLayout.setNoMoreData(false)
        nextPageSeqNum = 0L
        nextPageUnixTime = 0L
        loadSignals()
    }

    private fun loadSignals() {
        // Disposing first prevents two overlapping requests from both appending to items.
        subscription?.dispose()
        // doFinally stops both the refresh and load-more indicators however the request ends.
        subscription =
            marketLoader.queryPbSignalList(type, nextPageSeqNum, nextPageUnixTime, pageSize, stockId)
                .compose(bindToLifecycle())
                .doFinally { mViewBinding.refreshLayout.finishRefresh().finishLoadMore() }
                .subscribe({
                    // A response that is not successful changes nothing, not even the status view.
                    if (it.isSuccess) {
                        // Clearing here empties the list even when a first page comes back with no
                        // items, so a refresh with no results ends in the empty state.
                        if (nextPageSeqNum == 0L) {
                            items.clear()
                        }
                        it.data.list?.let { list ->
                            if (CheckUtils.isCollectionNotEmpty(list)) {
                                // the first page replaces what is shown
                                if (nextPageSeqNum == 0L) {
                                    items.clear()
                                }
                                items.addAll(list)
                                // For example, a first page of 30 items with hasMore true moves
                                // the cursor to the returned values and leaves load-more enabled.
                                // With hasMore false, no more data is marked instead. An empty
                                // page leaves the cursor and the flag unchanged.
                                nextPageSeqNum = it.data.nextPageSeqNum
                                nextPageUnixTime = it.data.nextPageUnixTime
                                mViewBinding.refreshLayout.setNoMoreData(!it.data.hasMore)
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                        if (items.isNotEmpty()) {
                            mViewBinding.statusView.showContent()
                        } else {
                            mViewBinding.statusView.showEmpty()
                        }
                    }
                }, {
                    // A failure keeps the loaded items and shows content if there are any, or the
                    // empty view otherwise.
                    it.printStackTrace()
                    if (items.isNotEmpty()) {
                        mViewBinding.statusView.showContent()
                    } else {
                        mViewBinding.statusView.showEmpty()
                    }
                })
    }
}
