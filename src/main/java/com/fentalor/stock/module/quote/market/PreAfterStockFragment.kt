/*
 * Shows a paged, sortable list of US pre-market or after-hours stock quotes in a RecyclerView. The
 * arguments pick the market and the tab. onViewCreated sets the header labels, wires the clickable
 * column headers and the scroll listener, and starts a load at once only for the after-hours tab.
 * Every load goes through loadData, which disposes any earlier stream subscription and subscribes
 * to a rank stream built from the shared sortField, sortAscending, startIndex and pageSize, then
 * pushes results into the adapter. Scrolling slides startIndex by five rows, header clicks change
 * the sort through onStateChanged, and visibility changes start or stop the stream.
 */
package com.fentalor.stock.module.quote.market

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.databinding.FragmentPreAfterStockBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.market.adapter.PreAfterStockAdapter
import com.fentalor.stock.module.quote.market.util.MarketCodeMapper
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer.LandTitleListener
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.en.ToastUtils
import com.fentalor.stock.views.hvscroll.ItemActionListener
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.stream.MultipleRankStream
import app.skin.core.loader.res.SkinResources
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PreAfterStockFragment : BaseBindFragment<FragmentPreAfterStockBinding>(), LandTitleListener {

    companion object {

        /**
         * Stores the market and tab name under the keys that marketName and typeName read back
         * lazily; a typeName of "USPRE_ALL" gets pre-market labels and any other value gets
         * after-hours labels.
         */
        fun newInstance(market: String, typeName: String): Fragment {
            val args = Bundle()
            args.putString("key_market", market)
            args.putString("KEY_US_PRE_AFTER", typeName)
            val fragment = PreAfterStockFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 市场名
     */
    private val marketName: String by lazy { arguments?.getString("key_market") ?: "hk" }

    /**
     * Tab
     */
    private val typeName: String by lazy { arguments?.getString("KEY_US_PRE_AFTER") ?: "USPRE_ALL" }

    /**
     * 列排列的字段
     */
    private var sortField = 1

    /**
     * 列排列方式
     */
    private var sortAscending = false

    /**
     * 每页数据条数
     */
    val pageSize = 30

    /**
     * 滚动后请求的起始索引
     */
    @Volatile
    private var startIndex = 0

    /**
     * 总数据条数
     */
    private var totalCount = 0

    private lateinit var adapter: PreAfterStockAdapter
    private var rankDisposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_pre_after_stock

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pre-market tab gets pre-close labels; every other typeName, "USAFT_ALL" included,
        // gets the after-hours labels.
        if (typeName == "USPRE_ALL") {
            mViewBinding.titleBinding.closeTv.setText(R.string.pre_close_price)
            mViewBinding.titleBinding.closeRocTv.setText(R.string.pre_roc)
        } else {
            mViewBinding.titleBinding.closeTv.setText(R.string.after_close_price)
            mViewBinding.titleBinding.closeRocTv.setText(R.string.after_roc)
        }
        mViewBinding.stateLayout.setOnReloadListener { reloadData() }
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        //表头点击
        for (i in 1 until mViewBinding.titleBinding.titleContainer.childCount) {
            val child = mViewBinding.titleBinding.titleContainer.getChildAt(i)
            child.tag = 0
            child.setOnClickListener { v -> onSortClick(i, v) }
        }
        // Column 1 starts marked so that it matches the initial sortAscending value: false gives
        // tag 1 and the descending arrow.
        if (!sortAscending) {
            (mViewBinding.titleBinding.titleContainer.getChildAt(1) as TextView).tag = 1
        } else {
            (mViewBinding.titleBinding.titleContainer.getChildAt(1) as TextView).tag = 2
        }
        val view1 = mViewBinding.titleBinding.titleContainer.getChildAt(1) as TextView
        view1.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(view1.tag as Int), null)
        adapter = PreAfterStockAdapter(mActivity, typeName)
        adapter.setItemActionListener(AdapterClickListener(adapter))
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(SimpleListDividerDecorator(SkinResources.getDrawable(mActivity, R.drawable.line_divider), true))
            adapter = this@PreAfterStockFragment.adapter
            addOnScrollListener(scrollListener)
        }
        // Only the after-hours tab fetches right away; otherwise the first load comes from a
        // refresh, a reload, a header click or onVisibleChange(true).
        if ("USAFT_ALL" == typeName) {
            loadData(false)
        }
    }
    /**
     * Slides the fetched window of pageSize rows. Scrolling up with the first visible row within 5
     * of startIndex moves it back 5, so startIndex 30 and first visible 33 gives 25. Scrolling
     * down with the last visible row within 5 of startIndex + pageSize moves it forward 5, so
     * startIndex 0 and last visible 26 gives 30 - 26 = 4, which moves it to 5.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With 30 rows or fewer everything fits in one page, so no windowing is done;
            // totalCount stays 0 until the first accepted response.
            if (totalCount <= pageSize) {
                return
            }
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val prevPageStart = startIndex
            var loadIndex = prevPageStart
            val prevCurrentPageEnd = startIndex + pageSize
            val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePos = layoutManager.findLastVisibleItemPosition()

            //向上滚动
            if (loadIndex > 0 && (firstVisiblePos - loadIndex) <= 5 && dy < 0) { //判断已经滚到第一页的5条数据以内
                loadIndex -= 5
                //向下滚动
            } else if ((prevCurrentPageEnd - lastVisiblePos) <= 5 && dy > 0) { //判断已经滚到倒数5条数据内
                loadIndex += 5
            }
            // A new request is made only when the window actually moved, and loadData disposes the
            // previous stream before subscribing.
            if (startIndex != loadIndex) {
                startIndex = loadIndex
                loadData(true)
            }
        }
    }

    /**
     * Called from the state layout's reload action; it shows the loading state before fetching.
     */
    private fun reloadData() {
        mViewBinding.stateLayout.showLoading()
        loadData(true)
    }

    // 0: unsorted, 1: descending, 2: ascending
    private fun getSortDrawable(openClose: Int): Drawable {
        val drawable: Drawable = when (openClose) {
            0 -> ResUtils.getDrawable(mActivity, R.drawable.ic_sort_none)
            1 -> ResUtils.getDrawable(mActivity, R.drawable.ic_sort_desc)
            2 -> ResUtils.getDrawable(mActivity, R.drawable.ic_sort_asc)
            else -> ResUtils.getDrawable(context!!, R.drawable.ic_sort_none)
        }
        drawable.setBounds(0, 0, WindowUtils.dp2px(6.0f), WindowUtils.dp2px(9.0f))
        return drawable
    }

    private fun onSortClick(index: Int, v: View) {
        // (tag % 2) + 1 maps 0 to 1 and 1 to 2 and 2 to 1, so the first click on an unsorted
        // column sorts descending and later clicks toggle.
        val openClose = (v.tag as Int) % 2 + 1
        val count = mViewBinding.titleBinding.titleContainer.childCount
        for (i in 1 until count) {
            val view = mViewBinding.titleBinding.titleContainer.getChildAt(i)
            // Only the clicked column keeps a sort state; every other column is reset to 0 and its
            // arrow redrawn.
            view.tag = if (i == index) openClose else 0
            if (view is TextView) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(view.tag as Int), null)
            }
        }
        onStateChanged(index, openClose)
    }

    private fun loadData(isRefresh: Boolean) {
        rankDisposable?.dispose()
        // A permission of 1 or less is sent as 0, both in the stream request and to the adapter.
        var permission = SingleManager.getUserInfo().getQuotePermission(marketName)
        if (permission <= 1) {
            permission = 0
        }
        val multipleRankStream = QuoteManager.buildMultipleRankStream(
            marketName, typeName, sortField, if (sortAscending) 0 else 1,
            startIndex, pageSize, 0, permission
        )
        adapter.setQuotePermission(permission)
        // The stream is started with the settings' rankFreq on refresh and 0 otherwise. The 200 ms
        // delayed subscription means that a call disposed within that delay, for example by rapid
        // scroll-triggered loads, never subscribes. The binding ends the stream when the fragment
        // is destroyed, and doFinally stops the pull-to-refresh indicator.
        rankDisposable = StreamManager.getQuoteManager()
            .beginWatchStream(multipleRankStream, if (isRefresh) GlobalSettingManager.getInstance().rankFreq else 0)
            .delaySubscription(200L, TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { finishRefreshing() }
            .subscribe({ multipleRankStream: MultipleRankStream ->
                if (multipleRankStream.isSuccessed) {
                    // A response is applied only when its from matches the current startIndex, so
                    // a late response for an earlier window does not overwrite the adapter; the
                    // state layout is still updated afterwards.
                    if (multipleRankStream.singleRankInfo != null && multipleRankStream.singleRank.from == startIndex) {
                        totalCount = multipleRankStream.singleRank.total
                        val quoteInfos = multipleRankStream.singleRank.datas
                        val quoteDetailItemList: MutableList<QuoteDetailItem> = ArrayList(quoteInfos.size + 5)
                        for (quoteInfo in quoteInfos) {
                            // Each quote is wrapped as a QuoteDetailItem with the "MARGIN_ALL"
                            // type string.
                            quoteDetailItemList.add(QuoteDetailItem("MARGIN_ALL", quoteInfo))
                        }
                        adapter.updateData(startIndex, totalCount, quoteDetailItemList)
                    }
                    if (adapter.getItemCount() > 0) {
                        mViewBinding.stateLayout.showContent()
                        val activity = mActivity
                        if (activity is PreAfterStockActivity) {
                            // The host activity's quote time comes from the first row of this
                            // response; the flag is 0 for the pre-market tab and 1 otherwise.
                            val moreRankDetailBranch = QuoteFormatter.getQuoteTime(multipleRankStream.singleRank.datas[0])
                            activity.updateQuoteTime(moreRankDetailBranch, (if (typeName != "USPRE_ALL") 1 else 0))
                        }
                    } else {
                        mViewBinding.stateLayout.showEmpty()
                    }
                } else {
                    // On an unsuccessful response, rows already shown stay visible; only an empty
                    // list switches to the error or no-network state, depending on connectivity.
                    if (adapter.getItemCount() > 0) {
                        mViewBinding.stateLayout.showContent()
                    } else if (NetworkUtils.isNetworkAvailable(mActivity)) {
                        mViewBinding.stateLayout.showError()
                    } else {
                        mViewBinding.stateLayout.showNoNetwork()
                    }
                }
            }) { throwable: Throwable ->
                if (adapter.getItemCount() > 0) {
                    mViewBinding.stateLayout.showContent()
                } else if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    mViewBinding.stateLayout.showError()
                } else {
                    mViewBinding.stateLayout.showNoNetwork()
                }
                // Unlike an unsuccessful response, a thrown error also shows a toast and logs the
                // message.
                ToastUtils.showToast(R.string.network_error)
                AppLog.logError(TAG, throwable.localizedMessage)
            }
    }

    private fun finishRefreshing() {
        mViewBinding.refreshLayout.finishRefresh()
    }

    /**
     * Index 0 is ignored. Other column indexes are mapped to the server's sort code, and openClose
     * 2 means ascending while any other value means descending. The reload keeps the current
     * startIndex.
     */
    override fun onStateChanged(index: Int, openClose: Int) {
        if (index == 0) {
            return
        }
        sortField = MarketCodeMapper.indexToCode(index)
        sortAscending = openClose == 2
        loadData(true)
    }



    /**
     * Becoming visible starts a fresh refreshing load, and becoming hidden disposes the stream so
     * that updates stop.
     */
    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        if (visible) {
            loadData(true)
        } else {
            rankDisposable?.dispose()
        }
    }

    private inner class AdapterClickListener(private val adapter: PreAfterStockAdapter) : ItemActionListener {
        /**
         * Collects the stockId of every row the adapter holds and opens the detail screen at the
         * clicked item's index in that list; it returns true for every position, even when no item
         * is found.
         */
        override fun onItemClick(position: Int): Boolean {
            val item = adapter.getItem(position)
            if (item != null) {
                val activity = mActivity
                val stockIds = ArrayList<String>()
                for (data in adapter.getDatas()) {
                    stockIds.add(data.quoteInfo.stockId)
                }
                StockDetailActivity.startActivityWithList(activity, stockIds, adapter.getDatas().indexOf(item))
            }
            return true
        }
    }
}
