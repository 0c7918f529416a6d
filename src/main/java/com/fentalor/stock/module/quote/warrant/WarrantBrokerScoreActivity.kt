/*
 * Shows a sortable list of warrant broker scores for the hk market, with pull-to-refresh and a
 * state view for loading, empty and error. initBaseView connects the title row, so its sort state
 * reaches the adapter through onStateChanged and its horizontal scroll is passed on to the list.
 * Data loads on every onResume, on pull-to-refresh and on reload from the state view. Each load
 * disposes the previous request and is bound to STOP. updateLoadingState picks the state view from
 * the adapter's item count and ends the refresh animation.
 */
package com.fentalor.stock.module.quote.warrant

import androidx.recyclerview.widget.LinearLayoutManager
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityWarrantBrokerScoreBinding
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.warrant.adapter.WarrantBrokerScoreAdapter
import com.fentalor.stock.module.quote.warrant.api.WarrantLoader
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantBrokerScoreResponse
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.views.linkscroll.LinkHorizontalScrollView
import com.fentalor.stock.views.linkscroll.LinkScrollCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle4.android.ActivityEvent
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.ServerUrls
import com.yx.basic.model.http.engine.base.BaseResponse
import io.reactivex.rxjava3.disposables.Disposable

class WarrantBrokerScoreActivity :
    BaseBindActivity<ActivityWarrantBrokerScoreBinding>(),
    LandTitleContainer.LandTitleListener,
    OnRefreshListener {
    private val loader = WarrantLoader()
    /**
     * Holds the request in flight so the next load can dispose it before starting.
     */
    private var requestDisposable: Disposable? = null


    /**
     * Called by the title container; state 2 reaches setSortOptions as true, any other state as
     * false.
     */
    override fun onStateChanged(column: Int, state: Int) {
        val recyclerView = mViewBinding.recyclerView
        (recyclerView.adapter as? WarrantBrokerScoreAdapter)?.setSortOptions(
            column,
            state == 2
        )
    }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.run {
            titleBar.setRightImg(R.drawable.icon_about_warrant_broker_score)
            titleBar.rightView.setOnSafeClick {
                CommonWebViewActivity.openTitledUrl(
                    this@WarrantBrokerScoreActivity, "",
                    ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=Round-merchant&intel_source=1")
                )
            }

            // Unlike onResume and pull-to-refresh, this path shows loading before fetching.
            stateView.setOnReloadListener { onReload(this@WarrantBrokerScoreActivity) }
            refreshLayout.setOnRefreshListener(this@WarrantBrokerScoreActivity)
            recyclerViewTitle.titleContainer.run {
                // The listener is attached last, so the initial setStatus(0, 1) cannot reach
                // onStateChanged through it.
                setDoubleStatus(true)
                resetState()
                setStatus(0, 1)
                setChangeListener(this@WarrantBrokerScoreActivity)
            }
            // Scrolling the title row drives the horizontal scroll of every list row
            recyclerViewTitle.scrollView.setScrollCallBack(object : LinkScrollCallback {
                override fun onTouchDown(v: LinkHorizontalScrollView) {
                    recyclerView.onScrollStart(v)
                }

                override fun onTouchUp() {
                    recyclerView.onScrollEnd()
                }

                override fun onScrolled(v: LinkHorizontalScrollView, deltaX: Int) {
                    recyclerView.syncScroll(v, deltaX)
                }
            })
            recyclerView.run {
                layoutManager = LinearLayoutManager(
                    this@WarrantBrokerScoreActivity,
                    LinearLayoutManager.VERTICAL, false
                )

                addItemDecoration(
                    SimpleListDividerDecorator(
                        ResUtils.getAppDrawable(R.drawable.line_divider), true
                    )
                )

                // Lets up to 20 detached rows of view type 0 wait for reuse, more than the default
                // pool of 5.
                recycledViewPool.setMaxRecycledViews(0, 20)
                setActiveScrollView(recyclerViewTitle.scrollView)
                adapter = WarrantBrokerScoreAdapter(this)
            }

        }
    }

    /**
     * Loads again each time the activity returns to the foreground, since the last request ended
     * at STOP.
     */
    override fun onResume() {
        super.onResume()
        loadScore()
    }

    private fun loadScore() {
        // Disposing first keeps two overlapping requests from both updating the list, for example
        // a pull-to-refresh during the onResume load.
        requestDisposable?.dispose()
        requestDisposable = loader.queryWarrantScore("hk")
            .compose(bindUntilEvent(ActivityEvent.STOP))
            .subscribe({ response: BaseResponse<WarrantBrokerScoreResponse> ->
                if (response.isSuccess) {
                    mViewBinding.run {
                        (recyclerView.adapter as WarrantBrokerScoreAdapter).updateItems(response.data.list)
                    }
                }
                // On failure the adapter keeps its earlier items, so content stays visible if a
                // previous load filled the list.
                updateLoadingState(!response.isSuccess)
            }, {
                // A thrown error is logged and then handled like an unsuccessful response.
                it.printStackTrace()
                updateLoadingState(true)
            })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadScore()
    }

    /**
     * Existing rows take priority, then error, then empty; a failed refresh over 12 loaded rows
     * stays on content.
     */
    private fun updateLoadingState(isError: Boolean) {
        mViewBinding.run {
            if (recyclerView.adapter!!.itemCount > 0) {
                stateView.showContent()
            } else if (isError) {
                stateView.showError()
            } else {
                stateView.showEmpty()
            }
            refreshLayout.finishRefresh()
        }
    }


    /**
     * Shows the loading state first, because loadScore alone leaves the state view unchanged until
     * a result arrives.
     */
    private fun onReload(activity: WarrantBrokerScoreActivity) {
        activity.mViewBinding.stateView.showLoading()
        activity.loadScore()
    }
}
