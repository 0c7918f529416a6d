/*
 * Shows a paged, sortable market ranking for one market, with a row of range tabs and a sortable
 * column header. Tapping a tab calls updateRankType, which turns the tab index into a rank type
 * code and header labels. requestRankList then opens a MultipleRankStream for the current rank
 * type, sort order and row window. Replies go through onRankSuccess into the adapter, and failures
 * go through onRankError. The scroll listener and the sort header change the shared fromIndex,
 * rankType and ascending fields before asking again. Each request first disposes the previous
 * subscription, and every subscription ends at PAUSE, so onResume starts a new one.
 */
package com.fentalor.stock.module.quote.market

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.databinding.FragmentRangeRankBinding
import com.fentalor.stock.module.quote.market.adapter.RangeRankAdapter
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.hvscroll.ItemActionListener
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.stream.MultipleRankStream
import app.skin.core.loader.res.SkinResources
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.min

class RangeRankFragment : BaseBindFragment<FragmentRangeRankBinding>(), LandTitleContainer.LandTitleListener {

    /**
     * First row of the window being requested. The scroll listener moves it, and onRankSuccess
     * compares each reply's from value against it.
     */
    @Volatile
    private var fromIndex: Int = 0
    val pageSize = 30
    /**
     * Rank code sent to the server. The default 15 is the same code updateRankType picks for tab
     * 0.
     */
    private var rankType = 15
    /**
     * Maps a sort-header column index to a rank code. updateRankType overwrites index 0 with the
     * selected range's code, so column 0 always sorts by the chosen range.
     */
    private val rankTypes = intArrayOf(15, 2, 1, 12, 11, 20, 15, 67, 68, 69, 70, 71, 72, 73)
    private var ascending: Boolean = false
    /**
     * Written by newInstance; "hk" is used when no argument was set.
     */
    private val market: String by lazy { arguments?.getString("key_market") ?: "hk" }
    private var streamDisposable: Disposable? = null
    /**
     * Row count reported by the last accepted reply, capped at 20 for level-one users. The scroll
     * listener skips paging while it is at most pageSize.
     */
    private var total = 0

    /**
     * A click collects market plus code for every row, then opens the detail screen at the clicked
     * item's index within dataList, not at the raw adapter position.
     */
    private val rankAdapter: RangeRankAdapter by lazy {
        RangeRankAdapter(mActivity).apply {
            setItemListener(object : ItemActionListener {
                override fun onItemClick(position: Int): Boolean {
                    val allLList = ArrayList<String>()
                    allLList.addAll(dataList.mapNotNull { it.quoteInfo.stock.market + it.quoteInfo.stock.code })
                    val item = getItem(position)
                    if (item != null) {
                        StockDetailActivity.startActivityWithList(
                            this@RangeRankFragment.mActivity,
                            allLList,
                            dataList.indexOf(item)
                        )
                    }
                    return true
                }
            })
        }
    }

    /**
     * Tab order matters: a tab's index is the range type given to updateRankType (0 is 5 minutes,
     * 7 is 52 weeks).
     */
    private val tabs = arrayListOf<RangRank>()
    private lateinit var tabAdapter: SlimAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_range_rank
    }

    /**
     * Rebuilds the tabs from scratch with only the first one checked, so repeated view creation
     * does not duplicate them.
     */
    override fun initBaseView(view: View?) {
        super.initBaseView(view)
        tabs.clear()
        tabs.add(RangRank(ResUtils.getAppString(R.string.min_5), true))
        tabs.add(RangRank(ResUtils.getAppString(R.string.day_5)))
        tabs.add(RangRank(ResUtils.getAppString(R.string.day_10)))
        tabs.add(RangRank(ResUtils.getAppString(R.string.day_30)))
        tabs.add(RangRank(ResUtils.getAppString(R.string.day_60)))
        tabs.add(RangRank(ResUtils.getAppString(R.string.day_120)))
        tabs.add(RangRank(ResUtils.getAppString(R.string.day_250)))
        tabs.add(RangRank(ResUtils.getAppString(R.string.week_52)))
    }

    /**
     * The stream is bound until PAUSE, so this restarts it. The range is unchanged here, so
     * updateRankType skips its code mapping and only redraws the header and requests again.
     */
    override fun onResume() {
        super.onResume()
        updateRankType(rankAdapter.rangeType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reload and pull-to-refresh both request the same window again; doFinally in
        // requestRankList ends the refresh spinner.
        mViewBinding.stateLayout.setOnReloadListener { requestRankList() }
        mViewBinding.refreshLayout.setOnRefreshListener { requestRankList() }
        mViewBinding.ivSwitch.setOnClickListener {
            RangeRankLandActivity.start(mActivity, market, rankAdapter.rangeType)
        }
        // The landscape switch is only offered when this feature is enabled.
        if (!SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_LANDSCAPE)) {
            mViewBinding.ivSwitch.visibility = View.GONE
        }

        // Order 2 means ascending and 1 means descending, the same encoding onStateChanged
        // decodes.
        mViewBinding.titleBinding.sortToggle.setCheckedIndex(0, if (ascending) 2 else 1)
        mViewBinding.titleBinding.sortToggle.setChangeListener(this)
        mViewBinding.titleBinding.sortToggle.setup()
        mViewBinding.titleBinding.sortToggle.setDoubleStatus(true)

        mViewBinding.tabLayout.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground))
        mViewBinding.tabLayout.layoutManager = GridLayoutManager(mActivity, 4)
        // With 4 spans, column 0 gets 12dp on the left, column 3 gets 12dp on the right, and the
        // middle columns get 10dp on each side. The eight tabs fill two rows: the first row gets
        // 14dp top and 12dp bottom, the second only 14dp bottom.
        mViewBinding.tabLayout.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutManager = parent.layoutManager ?: return
                if (layoutManager is GridLayoutManager) {
                    val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                    val spanIndex = layoutParams.spanIndex
                    val span = layoutManager.spanCount
                    val spanPos = spanIndex % span
                    val position = parent.getChildLayoutPosition(view)
                    var left = 0
                    var right = 0
                    var top = 0
                    var bottom = 0
                    when {
                        spanPos == 0 -> left = WindowUtils.dpToPx(12f)
                        spanPos == span - 1 -> right = WindowUtils.dpToPx(12f)
                        else -> {
                            left = WindowUtils.dpToPx(10f)
                            right = WindowUtils.dpToPx(10f)
                        }
                    }
                    when {
                        position / span == 0 -> {
                            top = WindowUtils.dpToPx(14f)
                            bottom = WindowUtils.dpToPx(12f)
                        }
                        else -> {
                            bottom = WindowUtils.dpToPx(14f)
                        }
                    }
                    outRect.set(left, top, right, bottom)
                }
            }
        })
        tabAdapter = SlimAdapter.create().register(R.layout.item_range_rank_tab, RangRank::class.java) { data: RangRank, holder: SlimViewHolder<*> ->
            holder.apply {
                text(R.id.tv_name, data.title)
                textColor(R.id.tv_name, ResUtils.getAppColor(if (data.isChecked) R.color.white else R.color.colorAccent))
                setBackgroundRes(R.id.tv_name, if (data.isChecked) R.drawable.shape_rank_filter_selected else R.drawable.shape_rank_filter_unselected)
                itemView.setOnClickListener {
                    var index = 0
                    // Tabs are matched by title, so titles must be distinct. The matching tab is
                    // not cleared here because it is set checked just below.
                    tabs.forEachIndexed { i: Int, rangeRankTab: RangRank ->
                        if (TextUtils.equals(rangeRankTab.title, data.title)) {
                            index = i
                        } else {
                            rangeRankTab.isChecked = false
                        }
                    }
                    data.isChecked = true
                    // Two tabs change state, so the whole tab list is rebound.
                    tabAdapter.notifyDataSetChanged()
                    updateRankType(index)
                }
            }
        }.attachTo(mViewBinding.tabLayout)
            .updateData(tabs)
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(SimpleListDividerDecorator(SkinResources.getDrawable(mActivity, R.drawable.line_divider), true))
            adapter = rankAdapter
            // scrollListener is declared below this method but is initialised when the fragment is
            // constructed, which is before onViewCreated runs.
            addOnScrollListener(scrollListener)
        }

    }

    // Moves the requested window by 5 rows when the list is scrolled close to either end of it
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Example with pageSize 30 and fromIndex 30, so the window is rows 30 to 60. Scrolling
        // down with row 56 last visible gives 60 − 56 = 4, which is at most 5, so fromIndex
        // becomes 35. Scrolling up with row 34 first visible gives 34 − 30 = 4, so fromIndex
        // becomes 25.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (total <= pageSize) {
                return
            }
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstPos = layoutManager.findFirstVisibleItemPosition()
            val lastPost = layoutManager.findLastVisibleItemPosition()
            var i = fromIndex
            val last = fromIndex + pageSize
            // fromIndex starts at 0 and only moves in steps of 5, so the fromIndex > 0 check keeps
            // it from going below zero.
            if (fromIndex > 0 && firstPos - fromIndex <= 5 && dy < 0) {
                i -= 5
            } else if (last - lastPost <= 5 && dy > 0) {
                i += 5
            }
            if (fromIndex != i) {
                fromIndex = i
                requestRankList()
            }
        }
    }


    /**
     * rangeType is a tab index from 0 to 7. Only a change of range remaps the rank code, for
     * example 2 → 68. The method then writes that code into rankTypes[0] and marks column 0 as the
     * sorted column. The header text and request below run every time.
     */
    private fun updateRankType(rangeType: Int) {
        var type = rangeType
        if (rankAdapter.rangeType != type) {
            val filterType = when (type) {
                1 -> 67
                2 -> 68
                3 -> 69
                4 -> 70
                5 -> 71
                6 -> 72
                7 -> 73
                else -> 15
            }
            rankType = filterType
            rankTypes[0] = filterType
            mViewBinding.recyclerView.titleView?.setScrollXOffset(0)
            // indexOf returns the first match, and index 0 was just set to rankType, so this is
            // always 0.
            val index = rankTypes.indexOf(rankType)
            mViewBinding.titleBinding.sortToggle.setCheckedIndex(index, if (ascending) 2 else 1)
        }
        rankAdapter.rangeType = type

        mViewBinding.titleBinding.rocText?.text = when (type) {
            1 -> ResUtils.getAppString(R.string.roc_five_day)
            2 -> ResUtils.getAppString(R.string.roc_ten_day)
            3 -> ResUtils.getAppString(R.string.roc_thirty_day)
            4 -> ResUtils.getAppString(R.string.roc_sixty_day)
            5 -> ResUtils.getAppString(R.string.roc_120_day)
            6 -> ResUtils.getAppString(R.string.roc_250_day)
            7 -> ResUtils.getAppString(R.string.roc_52_week)
            else -> ResUtils.getAppString(R.string.roc_five_min)
        }
        // hide the column that matches the selected range
        mViewBinding.titleBinding.tabPct1?.visibility = if (type != 0) View.VISIBLE else View.GONE
        // For type 3 (30 days) only tabPct4 is gone, because rocText above already shows that
        // range.
        mViewBinding.titleBinding.tabPct2?.visibility = if (type != 1) View.VISIBLE else View.GONE
        mViewBinding.titleBinding.tabPct3?.visibility = if (type != 2) View.VISIBLE else View.GONE
        mViewBinding.titleBinding.tabPct4?.visibility = if (type != 3) View.VISIBLE else View.GONE
        mViewBinding.titleBinding.tabPct5?.visibility = if (type != 4) View.VISIBLE else View.GONE
        mViewBinding.titleBinding.tabPct6?.visibility = if (type != 5) View.VISIBLE else View.GONE
        mViewBinding.titleBinding.tabPct7?.visibility = if (type != 6) View.VISIBLE else View.GONE
        mViewBinding.titleBinding.tabPct8?.visibility = if (type != 7) View.VISIBLE else View.GONE
        // request data from server
        requestRankList()
    }


    /**
     * Replaces any running stream with one for the current market, rank code, sort order and
     * window. Sort order is sent as 0 for ascending and 1 for descending.
     */
    private fun requestRankList() {
        streamDisposable?.dispose()
        var quotePermission = SingleManager.getUserInfo().getQuotePermission(market)
        // Permission values of 1 or below are sent as 0. For this reason levelOnePermission
        // re-reads the raw value instead of using this variable.
        if (quotePermission <= 1) {
            quotePermission = 0
        }
        // "hk" uses HK_ALL and "us" uses US_ALL; any other market falls back to HS_ALL.
        val stream = QuoteManager.buildMultipleRankStream(
            market,
            if (market == "hk") "HK_ALL" else if (market == "us") "US_ALL" else "HS_ALL",
            rankType,
            if (ascending) 0 else 1,
            fromIndex,
            pageSize,
            0,
            quotePermission
        )
        val levelOnePermission = SingleManager.getUserInfo().getQuotePermission(market) == 1
        rankAdapter.setViewMode(quotePermission)
        // Passes 0 for level-one users or when the feature strategy is ready, otherwise the global
        // delayQuoteRealtimeFreq setting. The 200 ms delay means a request replaced during fast
        // scrolling is disposed before it ever subscribes. doFinally runs on completion, error or
        // dispose.
        streamDisposable = StreamManager.getQuoteManager().beginWatchStream(stream, if (levelOnePermission || SingleManager.getFeatureStrategy().isReady()) 0 else GlobalSettingManager.getInstance().delayQuoteRealtimeFreq)
            .delaySubscription(200, TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(FragmentEvent.PAUSE))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mViewBinding.refreshLayout.finishRefresh() }
            .subscribe(
                { result: MultipleRankStream ->
                    onRankSuccess(result, levelOnePermission)
                },
                { e: Throwable ->
                    onRankError(e)
                }
            )
    }

    /**
     * A reply is applied only when its from equals the current fromIndex, so pages for windows
     * already scrolled past are dropped. For level-one users, a server total of 500 becomes 20;
     * that is below pageSize, so the scroll listener never pages.
     */
    private fun onRankSuccess(result: MultipleRankStream, levelOnePermission: Boolean) {
        if (result.isSuccessed) {
            if (result.getSingleRankInfo() != null && result.getSingleRank().from == fromIndex) {
                total = if (levelOnePermission) min(result.getSingleRank().total, 20) else result.getSingleRank().total
                rankAdapter.setRangeData(
                    fromIndex,
                    total,
                    result.getSingleRank().datas.map { QuoteDetailItem("MARGIN_ALL", it) }
                )
            }
            if (rankAdapter.itemCount > 0) {
                mViewBinding.stateLayout.showContent()
                if ("hk" == market) {
                    QuoteAccessLogger.log("Market-HK-Range Chg List")
                }
            } else {
                mViewBinding.stateLayout.showEmpty()
            }
        } else {
            // A failed reply keeps existing rows on screen. Only an empty list shows the error or
            // no-network state.
            if (rankAdapter.itemCount > 0) {
                mViewBinding.stateLayout.showContent()
            } else if (NetworkUtils.isConnected(mActivity)) {
                mViewBinding.stateLayout.showError()
            } else {
                mViewBinding.stateLayout.showNoNetwork()
            }
        }
    }

    /**
     * Same state handling as a failed reply, plus a toast and a log entry on every error.
     */
    private fun onRankError(e: Throwable) {
        if (rankAdapter.itemCount > 0) {
            mViewBinding.stateLayout.showContent()
        } else {
            if (NetworkUtils.isConnected(mActivity)) {
                mViewBinding.stateLayout.showError()
            } else {
                mViewBinding.stateLayout.showNoNetwork()
            }
        }
        DialogHelper.showToastRes(R.string.network_error)
        AppLog.logError(TAG, e.localizedMessage)
    }


    /**
     * Column 3 selects rankTypes[3], which is 12; a column outside the array falls back to 15.
     * Only order 2 counts as ascending. fromIndex is kept, so the same window is requested with
     * the new sort.
     */
    override fun onStateChanged(column: Int, order: Int) {
        rankType = if (column in 0..rankTypes.lastIndex) rankTypes[column] else 15
        ascending = order == 2
        requestRankList()
    }

    /**
     * title serves as the tab's identity in the click handler; isChecked drives the tab's colours
     * and background.
     */
    data class RangRank(val title: String, var isChecked: Boolean = false)

    companion object RangeRankFactory {

        /**
         * Stores the market under key_market, the key the lazy market property reads.
         */
        fun newInstance(market: String): Fragment {
            val arguments = Bundle()
            arguments.putString("key_market", market)
            val fragment = RangeRankFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
