/*
 * Shows a live, paged ranking of quotes for one market and plate, fed by a watched stream. The
 * sort header, reload button, user-info bus events, visibility changes, scrolling and refreshData
 * all end in refreshRank. refreshRank drops the previous subscription and watches a new rank
 * stream built from market, plate code, sort, order, offset and pageSize. Responses that fail, or
 * whose start row no longer equals offset, are filtered out. Accepted responses rebuild items and
 * total_count, and the adapter receives them together with offset.
 */
package com.fentalor.stock.module.quote.market

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.databinding.FragmentRankRocBinding
import com.fentalor.stock.module.quote.market.adapter.RankByRocAdapter
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.state.StateLayout
import com.yx.basic.common.SingleManager
import com.yx.basic.common.UserInfo
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.stream.MultipleRankStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.min

open class RankByRocFragment : RankFragment<FragmentRankRocBinding>() {

    var mStateView: StateLayout? = null
        private set
    private var mRecyclerView: RecyclerView? = null
    var adapter: RankByRocAdapter? = null
        private set
    /**
     * Either 1 or 2 once onStatusChanged runs; passed as the sort field to
     * buildMultipleRankStream.
     */
    private var sortType = 1
    /**
     * refreshRank turns this into the stream order: false gives 1, true gives 0.
     */
    private var isUp = false
    var market = "hs"
        private set
    private var north = true

    /**
     * Holds only the latest page, replaced in buildItems; whether it is empty decides between
     * full-page error/empty states and keeping the list with a toast.
     */
    private var items = ArrayList<QuoteDetailItem>()
    /**
     * Total rows reported for the ranking; while it is at most pageSize, the scroll listener does
     * no window paging.
     */
    private var total_count = 0
    private val pageSize = 30

    private var container: LandTitleContainer? = null

    private var subscription: Disposable? = null

    /**
     * When false, buildItems caps total_count at 20 instead of using the stream total.
     */
    private var useTotalCount = true

    /**
     * First rank row of the requested window; it starts at 0 and moves in steps of 5, so it stays
     * a multiple of 5.
     */
    @Volatile
    private var offset = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_roc
    }

    override fun getBundleData() {
        super.getBundleData()
        // Arguments may be null, in which case market falls back to "hs" and north to true.
        arguments.apply {
            market = this?.getString("market", "hs") ?: "hs"
            north = this?.getBoolean("isNorth", true) ?: true
        }
    }

    override fun initBaseView(rootView: View) {
        container = rootView.findViewById(R.id.container)
        container?.initView()
        container?.setDoubleStatus(true)
        container?.setStatus(1, 1)
        container?.setChangeListener { sortposi, orderposi -> onStatusChanged(sortposi, orderposi) }

        mStateView = rootView.findViewById(R.id.state_view)
        // Reloading keeps the current offset and sort, so it asks again for the same window.
        mStateView?.setOnReloadListener {
            mStateView?.showLoading()
            refreshRank()
        }

        mRecyclerView = rootView.findViewById(R.id.recycler_view)
        adapter = RankByRocAdapter(mActivity)

        mRecyclerView?.layoutManager = LinearLayoutManager(mActivity)
        mRecyclerView?.adapter = adapter

        mRecyclerView?.addOnScrollListener(scrollListener)

        rootView.findViewById<View>(R.id.iv_switch).setOnClickListener { openLandscapeList() }

        // A new UserInfo on the bus triggers a refresh because refreshRank reads the quote
        // permission from the user info.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this@RankByRocFragment, UserInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    super.onNext(t)
                    refreshRank()
                }
            })
    }

    // Moves the requested page window by 5 rows when scrolling close to its edges
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Example with offset 30 and pageSize 30: the window ends at 60; scrolling down with
            // last visible 56 (60-56=4) moves offset to 35, and scrolling up with first visible 33
            // (33-30=3) moves it to 25.
            if (total_count <= pageSize) return
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val currentOffset = offset
            val lastPosition = offset + pageSize
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            var newOffset = currentOffset
            if (currentOffset > 0 && (firstVisibleItemPosition - currentOffset) <= 5 && dy < 0) {
                newOffset = currentOffset - 5
            } else if ((lastPosition - lastVisibleItemPosition) <= 5 && dy > 0) {
                newOffset = currentOffset + 5
            }

            // Only an actual change of window restarts the stream, so ordinary scrolling inside
            // the window sends no request.
            if (offset != newOffset) {
                offset = newOffset
                refreshRank()
            }
        }
    }

    override fun refreshData() {
        // Resets the window to the top both in the list and in the next request.
        offset = 0
        mRecyclerView?.scrollToPosition(0)
        refreshRank()
    }

    override fun onVisibleChange(resume: Boolean) {
        super.onVisibleChange(resume)
        if (resume) {
            refreshRank()

        } else {
            // While hidden no updates arrive; resuming subscribes again with the current state.
            subscription?.dispose()
        }
    }

    /**
     * Maps the market to the plate code used for the stream and for the landscape screen; an
     * unknown market gives an empty code.
     */
    protected open fun getPlateCode(): String {
        return when (market) {
            "sh" -> "SHHK_ALL"
            "sz" -> "SZHK_ALL"
            "hs" -> "CONNECT_ALL"
            "hk" -> "HKCONNECT_ALL"
            else -> ""
        }
    }

    private fun refreshRank() {
        var delay = 0L
        // If a live subscription is cut, the new watch starts 200 ms later through
        // delaySubscription; otherwise it starts at once.
        subscription?.let {
            if (!it.isDisposed) {
                it.dispose()
                delay = 200L
            }
        }
        adapter?.setShowRankIcon(false)
        adapter?.setHighlighted(false)

        var quotePermission = SingleManager.getUserInfo().getQuotePermission(market)
        val freq = GlobalSettingManager.getInstance().rankFreq

        val order = if (!isUp) 1 else 0
        // A permission of 0 or 1 is sent as 0, and the adapter is told to show its rank icon.
        if (quotePermission <= 1) {
            adapter?.setShowRankIcon(true)
            quotePermission = 0
        }
        val mdi = QuoteManager.buildMultipleRankStream(market, getPlateCode(), sortType, order, offset, pageSize, 0, quotePermission)
        subscription = StreamManager.getInstance().beginWatchStream(mdi, freq)
            .delaySubscription(delay, TimeUnit.MILLISECONDS)
            .compose(this.bindToLifecycle<MultipleRankStream>())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // On failure with nothing loaded, a full-page no-network or error state is shown;
                // with rows on screen, the list stays and only an offline toast appears.
                if (!it.isSuccessed) {
                    AppLog.logError(TAG, it.error.toString())
                    if (items.isEmpty()) {
                        if (!NetworkUtils.isNetworkConnected(mActivity)) {
                            mStateView?.showNoNetwork()
                        } else {
                            mStateView?.showError()
                        }
                    } else {
                        if (!NetworkUtils.isNetworkConnected(mActivity)) {
                            DialogHelper.showToastRes(R.string.network_error)
                        }
                    }
                    return@filter false
                }

                return@filter true
            }.filter {

                // Drops responses for an older window, e.g. a reply starting at 30 after scrolling
                // moved offset to 35; it shows the empty state only if nothing has been loaded.
                if (it.singleRankInfo == null || it.singleRank.from != offset) {
                    if (items.size == 0) {
                        mStateView?.showEmpty()
                    }
                    return@filter false
                }

                return@filter true
            }.map { buildItems(it) }
            .subscribe({
                // Passing offset lets the adapter place this page's rows at their absolute
                // positions within total_count.
                adapter?.setData(offset, total_count, items)
                if (items.isNotEmpty()) {
                    mStateView?.showContent()
                } else {
                    mStateView?.showEmpty()
                }
            }, {
                // 如果有缓存, 那切换页面或网络波动不该返回错误页面
                if (items.isNotEmpty()) {
                    mStateView?.showContent()
                } else if (!NetworkUtils.isNetworkConnected(mActivity)) {
                    mStateView?.showNoNetwork()
                } else {
                    mStateView?.showError()
                }
                // The toast and log follow every stream error, even when cached rows keep the
                // content visible.
                DialogHelper.showToastRes(R.string.network_error)
                AppLog.logError(TAG, it.localizedMessage)
            })

    }

    private fun buildItems(multipleRank: MultipleRankStream): ArrayList<QuoteDetailItem> {

        // A fresh list, not a cleared one, so the field holds exactly the rows of this response.
        items = ArrayList()

        val dataList = multipleRank.singleRank.getDatas()
        for (quote in dataList) {
            items.add(QuoteDetailItem(multipleRank.singleRank.getCode(), quote))
        }

        if (useTotalCount) {
            total_count = multipleRank.singleRank.total
        } else {
            // For example, 25 rows give 20 and 12 rows give 12.
            total_count = min(20, items.size)
        }
        return items
    }

    private fun onStatusChanged(sort: Int, order: Int) {
        // Any sort position other than 1 becomes 2; the refresh keeps the current offset.
        sortType = if (sort == 1) 1 else 2
        isUp = order == 1
        refreshRank()
    }

    private fun openLandscapeList() {
        // The landscape screen gets the same market and plate code as this list.
        val intent = Intent(mActivity, StockRankListLandActivity::class.java)
        intent.putExtra("market", market)
        intent.putExtra("platecode", getPlateCode())
        startActivity(intent)
    }

    companion object Factory {
        /**
         * Stores the arguments that getBundleData reads back under the same keys.
         */
        fun newInstance(market: String, showNorth: Boolean): RankByRocFragment {
            val fragment = RankByRocFragment()
            val bundle = Bundle()
            bundle.putString("market", market)
            bundle.putBoolean("isNorth", showNorth)
            fragment.arguments = bundle
            return fragment
        }
    }
}
