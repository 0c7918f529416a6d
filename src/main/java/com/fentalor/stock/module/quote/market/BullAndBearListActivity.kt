/*
 * Shows a cursor-paged list of signals loaded through MarketLoader for one type and stock id, with
 * pull-to-refresh and load-more. The cursor is the pair nextPageSeqNum and nextPageUnixTime.
 * refresh resets both to 0 and clears the no-more flag. Each successful, non-empty page is
 * appended to items and stores the next cursor from the response. The adapter is given this same
 * items list, so each change is followed by notifyDataSetChanged, and the first page is requested
 * when the view is built.
 */
package com.fentalor.stock.module.quote.market

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityBullAndBearListBinding
import com.fentalor.stock.module.quote.api.MarketLoader
import com.fentalor.stock.module.quote.api.response.PbSignalResponse
import com.fentalor.stock.module.quote.market.view.BullAndBearItemView
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.CheckUtils

class BullAndBearListActivity : BaseBindActivity<ActivityBullAndBearListBinding>() {

    /**
     * 0 marks the first page; loading that page replaces items instead of appending to them.
     */
    private var nextPageSeqNum: Long = 0
    private var nextPageUnixTime: Long = 0
    private val pageSize: Int = 30
    private var adapter: SlimAdapter? = null
    private val marketLoader = MarketLoader()
    private val items = ArrayList<PbSignalResponse.ListBean>()
    /**
     * Falls back to "cbbc" when the extra is missing; a null type passed to start also ends up
     * here, because the stored extra reads back as null.
     */
    private val type: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("Type") ?: "cbbc"
    }
    private val stockId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("stockId") ?: "hk00700"
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type : String?, stockId : String?) {
            val intent = Intent(context, BullAndBearListActivity::class.java)
            intent.putExtra("Type", type)
            intent.putExtra("stockId", stockId)
            context.startActivity(intent)
        }
    }

    override fun initBaseData() {
        super.initBaseData()
    }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.titleBar.setTitle(ResUtils.getAppString(R.string.rise_and_fall_signal))
        mViewBinding.stateLayout.setOnReloadListener { refresh() }
        mViewBinding.refreshLayout.setOnRefreshListener(::onRefresh)
        mViewBinding.refreshLayout.setOnLoadMoreListener(::onLoadMore)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SlimAdapter.create().addType(
            R.layout.item_bull_bear_list,PbSignalResponse.ListBean::class.java,::bindItem)
            .attachTo(mViewBinding.recyclerView)
            .setDataList(items)
        loadPbSignals()
    }

    /**
     * Ends both the refresh and load-more animations, because either gesture may have started the
     * request.
     */
    private fun stopRefreshing() {
        mViewBinding.refreshLayout
            .finishRefresh()
            .finishLoadMore()
    }

    /**
     * Clearing the no-more flag before the request lets load-more work again after the list was
     * exhausted.
     */
    private fun refresh() {
        mViewBinding.refreshLayout.setNoMoreData(false)
        nextPageSeqNum = 0
        nextPageUnixTime = 0
        loadPbSignals()
    }

    private fun bindItem(bean: PbSignalResponse.ListBean, holder: SlimViewHolder<*>) {
        val itemView = holder.findViewById<BullAndBearItemView>(R.id.item_layout)
        itemView.setData(bean)
    }

    private fun onRefresh(it: RefreshLayout) {
        refresh()
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadPbSignals()
    }

    private fun loadPbSignals() {
        // Both refresh and load-more come through here, and each sends whatever cursor is
        // currently stored.
        marketLoader.queryPbSignalList(type, nextPageSeqNum, nextPageUnixTime,pageSize, stockId)
            .compose(bindToLifecycle())
            .doFinally(::stopRefreshing)
            .subscribe(object : NetworkErrorHandler<BaseResponse<PbSignalResponse>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Rows already loaded stay visible after a failure; only an empty list shows
                    // the error view.
                    if(items.isNotEmpty())
                        mViewBinding.stateLayout.showContent()
                    else
                        mViewBinding.stateLayout.showError()
                }

                override fun onNext(t: BaseResponse<PbSignalResponse>) {
                    super.onNext(t)
                    // A failed or empty response leaves items, the cursor and the no-more flag
                    // unchanged, so the next load-more repeats the same request.
                    if(t.isSuccess && t.data.list != null && CheckUtils.isCollectionNotEmpty(t.data.list)) {
                        // After refresh the sequence number is 0, so the old rows are cleared
                        // right before the fresh page is added.
                        if(nextPageSeqNum == 0L) {
                            items.clear()
                        }
                        items.addAll(t.data.list)
                        nextPageSeqNum = t.data.nextPageSeqNum
                        nextPageUnixTime = t.data.nextPageUnixTime
                        // When hasMore is false, load-more stays disabled until refresh clears the
                        // flag.
                        mViewBinding.refreshLayout.setNoMoreData(!t.data.hasMore)
                    }
                    adapter?.notifyDataSetChanged()
                    // There is no separate empty state: an empty list is shown as an error.
                    if(items.isNotEmpty())
                        mViewBinding.stateLayout.showContent()
                    else
                        mViewBinding.stateLayout.showError()
                }

            })
    }
}
