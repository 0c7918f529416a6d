/*
 * Shows one market's margin-stock ranking, fed by a live rank stream that delivers a 30-row window
 * whose start moves as the user scrolls. Scrolling, a column sort change, pull-to-refresh, reload
 * and the page becoming visible all call loadData. loadData disposes the previous subscription and
 * watches a new stream for the current market, sort field, direction and offset. A reply is
 * applied only when its start matches the current offset. The state view then chooses content,
 * empty, error or no-network from the adapter's item count. Tapping a row opens stock detail with
 * every row in the adapter's data list.
 */
package com.fentalor.stock.module.quote.market.margin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.skin.loader.core.manager.AccountManager
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.databinding.FragmentMarginStockBinding
import com.fentalor.stock.module.quote.market.margin.adapter.MarginStockAdapter
import com.fentalor.stock.module.quote.market.util.MarketCodeMapper
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.views.hvscroll.ItemActionListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 融资股票列表
 * 点击个股进入个股详情
 */
class MarginStockFragment : BaseBindFragment<FragmentMarginStockBinding>(),
    LandTitleContainer.LandTitleListener {

    companion object {
        private const val KEY_MARKET = "key_market"

        /**
         * The market travels in the arguments bundle and is read lazily by market, which falls
         * back to "hk" when it is absent.
         */
        fun newInstance(market: String): Fragment {
            val bundle = Bundle()
            bundle.putString(KEY_MARKET, market)

            val fragment = MarginStockFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    private val adapter by lazy {
        MarginStockAdapter(mActivity, null).apply {
            setItemListener(StockItemClickListener(this, this@MarginStockFragment))
        }
    }

    /**
     * Start index of the requested window. The scroll listener changes it in steps of 5, and each
     * reply is checked against it.
     */
    @Volatile
    private var offset = 0

    private val market by lazy { arguments?.getString(KEY_MARKET) ?: "hk" }


    private var isDescending = false
    private var disposable: Disposable? = null
    /**
     * Taken from the last accepted reply. For visitors it is capped at 20, which also disables
     * window sliding for them once it is at most pageSize.
     */
    private var totalCount = 0
    val pageSize = 30
    /**
     * Sort column code, converted to and from the title container's column index by
     * MarketCodeMapper.
     */
    private var sortField = 65

    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // When all rows fit in one window, the window never slides.
            if (totalCount <= pageSize) {
                //如果Stock 数量小于等于一页 ，不支持滚动
                return
            }
            val layoutManager = recyclerView.layoutManager
            var offset = this@MarginStockFragment.offset
            val pageEnd: Int = offset + pageSize
            val firstVisibleItemPosition =
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val visibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // Worked example: offset 30 gives pageEnd 60. Scrolling up with first visible row 34
            // gives 34-30=4, so offset becomes 25. Scrolling down with last visible row 56 gives
            // 60-56=4, so offset becomes 35. Offset stays a multiple of 5, so the offset > 0 check
            // keeps it from going below 0.
            if (offset > 0 && firstVisibleItemPosition - offset <= 5 && dy < 0) {
                offset -= 5
            } else if (pageEnd - visibleItemPosition <= 5 && dy > 0) {
                offset += 5
            }
            // Resubscribes only when the window actually moved, so repeated scroll events inside
            // the same zone do not restart the stream.
            if (this@MarginStockFragment.offset != offset) {
                this@MarginStockFragment.offset = offset
                loadData()
            }
        }
    }


    /**
     * State 2 means descending and any other state means ascending. The offset is kept, so the new
     * sort loads at the current window start.
     */
    override fun onStateChanged(index: Int, state: Int) {
        sortField = MarketCodeMapper.indexToCode(index)
        isDescending = state == 2
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.stateView.setOnReloadListener { reloadData() }
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        val titleContainer: LandTitleContainer = mViewBinding.recyclerViewTitle.titleContainer
        titleContainer.setDoubleStatus(true)
        titleContainer.initView()
        // Mirrors the current sort into the header: 2 for descending, 1 for ascending.
        titleContainer.setSortIndex(MarketCodeMapper.codeToIndex(sortField), if (isDescending) 2 else 1)
        titleContainer.setChangeListener(this)
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(
                SimpleListDividerDecorator(
                    AccountManager.getDrawable(mActivity, R.drawable.line_divider),
                    true
                )
            )
            adapter = this@MarginStockFragment.adapter
            addOnScrollListener(mScrollListener)
        }

        //切换为横屏显示
        mViewBinding.ivSwitch.setOnSafeClick(callback = {
            mActivity.startActivity(
                Intent(mActivity, LandMarginStockActivity::class.java).apply {
                   // The same key is used, so the landscape screen receives this fragment's
                   // market.
                   putExtra(KEY_MARKET,market)
                }
            )
        })

        if(!SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_LANDSCAPE)){
            mViewBinding.ivSwitch.visibility = View.GONE
        }

    }

    /**
     * While hidden, the stream is disposed so no updates arrive. Becoming visible subscribes again
     * at the current offset.
     */
    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        if (isVisible) {
            loadData()
        } else {
            disposable?.dispose()
        }
    }

    private fun reloadData() {
        mViewBinding.stateView.showLoading()
        loadData()
    }

    private fun onRefresh(it: RefreshLayout) {
        loadData()
    }

    private fun loadData() {
        disposable?.dispose()
        // Permission 1 or below is sent as 0. Only a raw value of exactly 1 counts as visitor.
        // Example: a raw value of 1 sends 0, sets isVisitor, uses refresh frequency 0 and caps the
        // total at 20.
        var permission = SingleManager.getUserInfo().getQuotePermission(market)
        if (permission <= 1) {
            permission = 0
        }
        val multipleRankStream = QuoteManager.buildMultipleRankStream(
            market,
            "MARGIN_ALL",
            sortField,
            if (isDescending) 0 else 1,
            offset,
            pageSize,
            0,
            permission
        )
        val isVisitor = SingleManager.getUserInfo().getQuotePermission(market) == 1
        adapter.setMode(permission)
        // throttleFirst keeps the first update and drops others arriving within the next 200 ms.
        // The stream is disposed on destroy. doFinally stops the refresh indicator however the
        // stream ends.
        disposable = StreamManager.getInstance()
            .beginWatchStream(
                multipleRankStream,
                if (isVisitor) 0 else GlobalSettingManager.getInstance().rankFreq
            )
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mViewBinding.refreshLayout.finishRefresh() }
            .subscribe({ stream ->
                if (stream.isSuccessed) {
                    // Drops replies for an older window. For example, a reply starting at 25 that
                    // arrives after scrolling moved the offset to 30 is ignored.
                    if (stream.singleRankInfo != null && stream.singleRank.from == offset) {
                        totalCount =
                            if (isVisitor) Math.min(stream.singleRank.total, 20) else stream.singleRank.total
                        val datas = stream.singleRank.datas
                        val dataList: MutableList<QuoteDetailItem> = ArrayList(10)
                        for (data in datas) {
                            dataList.add(QuoteDetailItem("MARGIN_ALL", data))
                        }
                        adapter.updateData(offset, totalCount, dataList)
                    }
                    // The state is chosen from the adapter count, so rows already shown stay
                    // visible even when this reply was ignored.
                    if (adapter.itemCount > 0) {
                        mViewBinding.stateView.showContent()
                    } else {
                        mViewBinding.stateView.showEmpty()
                    }
                } else {
                    // An unsuccessful reply keeps the previous rows if there are any. Otherwise it
                    // shows no-network or a generic error, but without the toast and log used for
                    // stream errors.
                    if (adapter.itemCount > 0) {
                        mViewBinding.stateView.showContent()
                    } else {
                        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                            mViewBinding.stateView.showNoNetwork()
                        } else {
                            mViewBinding.stateView.showError()
                        }
                    }
                }
            }, { e ->
                if (adapter.itemCount > 0) {
                    mViewBinding.stateView.showContent()
                } else {
                    if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                        mViewBinding.stateView.showNoNetwork()
                    } else {
                        mViewBinding.stateView.showError()
                    }
                }
                // Shown on every stream error, even when old rows remain on screen.
                DialogHelper.showToastRes(R.string.network_error)
                AppLog.logError(TAG, e.localizedMessage)
            })
    }

    private class StockItemClickListener(
        private val adapter: MarginStockAdapter,
        private val fragment: MarginStockFragment
    ) : ItemActionListener {

        override fun onItemClick(position: Int): Boolean {
            // If no item is found at this position, nothing opens, but the click is still consumed
            // by returning true.
            val item = adapter.getItem(position)
            if (item != null) {
                val datas = adapter.dataList
                val stockIds = java.util.ArrayList<String>(10)
                // Builds one stock id per loaded row, in list order, so the detail screen can page
                // through the same rows.
                for (quoteDetailItem in datas) {
                    stockIds.add(
                        Stock.newStock(
                            quoteDetailItem.industryName,
                            quoteDetailItem.stockFullName,
                            quoteDetailItem.stockName
                        ).id
                    )
                }
                // indexOf finds the first equal item, which becomes the starting position in the
                // id list.
                StockDetailActivity.startActivityWithList(fragment.mActivity,
                    stockIds, adapter.dataList.indexOf(item))
            }
            return true
        }
    }
}
