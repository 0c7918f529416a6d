/*
 * Shows a scrolling list of tick-by-tick trades for one stock, fed by a TickDealViewModel shared
 * with the host activity. onViewCreated builds the list and subscribes to the view model: a true
 * hasQuoteLiveData starts loadTickData, tickLiveData lists go to renderTicks, and
 * tickStateLiveData values go to applyLoadState. renderTicks calls preserveScrollPosition before
 * swapping the adapter's list, shifting the layout manager's saved anchor so the rows on screen
 * stay put as new ticks arrive. Both renderTicks and applyLoadState ignore updates unless the view
 * model's currentPage is 0. A pull-down at the top reloads, and each scroll state change is copied
 * into the view model's loadMode.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentTickDetailBinding
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.quote.data.TickData

class TickDetailFragment : BaseBindFragment<FragmentTickDetailBinding>() {
    private lateinit var viewModel: TickDealViewModel
    /**
     * Null arguments and a missing key both give 0.
     */
    private val marketStatus by lazy { arguments?.getInt("key_market_status") ?: 0 }
    /**
     * Assigned in setupRecyclerView, which must run before any tick list is rendered.
     */
    lateinit var adapter: TickDetailAdapter

    override fun getLayoutId(): Int = R.layout.fragment_tick_detail

    private fun setupRecyclerView() {
        mViewBinding.tickDetailRecyclerview.apply {
            // Keeps up to 30 recycled holders of view type 0, so rows can be rebound quickly when
            // the list is replaced.
            recycledViewPool.setMaxRecycledViews(0, 30)
            // The manager is also kept in linearLayoutManager, because preserveScrollPosition
            // edits its saved state.
            layoutManager = LinearLayoutManager(mActivity).also { linearLayoutManager = it }
            addItemDecoration(TickItemDecoration())
            // Inside apply, a bare adapter means the RecyclerView's adapter, so the fragment field
            // is set through this@TickDetailFragment and the list's adapter through the second
            // also.
            TickDetailAdapter(
                mActivity,
            ).also {
                it.marketStatus = marketStatus
                this@TickDetailFragment.adapter = it
            }.also {
                adapter = it
            }
        }.addOnScrollListener(object : TickViewPullDownListener() {
            /**
             * Reloads the ticks on pull-down unless the load state is 0.
             */
            override fun onPullDown() {
                if (viewModel.tickStateLiveData.value != 0) {
                    viewModel.loadTickData()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Stores the RecyclerView scroll state constant (idle, dragging or settling)
                // unchanged.
                viewModel.loadMode = newState
            }
        })
    }

    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Must be called while adapter.ticks still holds the old list. The offset is the old first
     * tick's index in the new list. Example: three new ticks are prepended, so the old first tick
     * is now at index 3, and an old anchor of 5 becomes 8, which keeps the same rows in view. An
     * empty old list gives offset 0. A tick missing from the new list gives -1, which moves the
     * anchor back by one.
     */
    private fun preserveScrollPosition(list: List<TickData>, stillScrollable: Boolean) {
        try {
            // position of the previous first tick within the new list, -1 if it is not there
            val firstOldTickDataInNewTickList =
                if (adapter.ticks.isNotEmpty()) {
                    val firstOldTickData = adapter.ticks[0]
                    var index = -1
                    for ((position, tick) in list.withIndex()) {
                        if (firstOldTickData.key == tick.key) {
                            index = position
                            break
                        }
                    }
                    index
                } else {
                    0
                }
            val declaredField =
                LinearLayoutManager::class.java.getDeclaredField("mPendingScrollPosition")
            declaredField.isAccessible = true
            // mAnchorPosition is private in SavedState, so it is read and written through
            // reflection on a saved copy of the manager's state.
            val central = linearLayoutManager.onSaveInstanceState() as LinearLayoutManager.SavedState
            val declaredField2 =
                LinearLayoutManager.SavedState::class.java.getDeclaredField("mAnchorPosition")
            declaredField2.isAccessible = true
            val oldCenter = declaredField2.getInt(central)
            AppLog.logDebug("逐笔", "oldPosition=$oldCenter")
            AppLog.logDebug("逐笔", "deltaPosition=$firstOldTickDataInNewTickList")
            // When the list cannot scroll down, the anchor is set to the last index instead of the
            // shifted one.
            if (!stillScrollable) {
                declaredField2[central] = list.size - 1
            } else {
                declaredField2[central] = oldCenter + firstOldTickDataInNewTickList
            }
            // Restoring the edited state makes the manager lay out from the new anchor on its next
            // pass.
            linearLayoutManager.onRestoreInstanceState(central)
        } catch (e: Exception) {
            // Any reflection failure is only logged, and the list keeps its default positioning.
            AppLog.logException(TAG, e)
        }
    }

    private fun renderTicks(list: List<TickData>?) {
        // The animation is reset on every emission, even for a null or empty list.
        mViewBinding.animationLayout.resetAnimation()
        list?.takeIf { it.isNotEmpty() }?.let {
            if (viewModel.currentPage != 0) {
                return
            }
            // Measured before the data swap, so it describes the view the user had.
            val canScrollDown = mViewBinding.tickDetailRecyclerview.canScrollVertically(1)
            preserveScrollPosition(list, canScrollDown)
            adapter.ticks = list
            adapter.notifyDataSetChanged()
            // The direction animation of the newest tick plays only for websocket updates while
            // the list cannot scroll down.
            if (viewModel.isWebSocket && !canScrollDown) {
                mViewBinding.animationLayout.setValue(
                    TickDetailAdapter.directionSign(
                        list.first().direct,
                    ),
                )
            }
        }
    }

    private fun applyLoadState(state: Int?) {
        // Uses the same page gate as renderTicks, so both the list and its state layout ignore
        // other pages.
        if (viewModel.currentPage != 0) {
            return
        }
        // 1 ticks loaded (the view model posts it with the list), 3 error, 2 empty; any other value
        // leaves the state layout as it is.
        when (state) {
            1 -> mViewBinding.layoutState.showContent()
            3 -> mViewBinding.layoutState.showError()
            2 -> mViewBinding.layoutState.showEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLog.logDebug(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so every fragment in that activity that asks for this class gets
        // the same view model.
        viewModel =
            ViewModelProvider(
                mActivity as FragmentActivity,
            ).get(TickDealViewModel::class.java)
        // Null arguments give 1, but a bundle without the key gives 0.
        viewModel.requestMode = arguments?.getInt("key_session_type") ?: 1
        setupRecyclerView()
        mViewBinding.layoutState.setOnReloadListener { reloadTicks() }
        viewModel.tickLiveData.observe(viewLifecycleOwner) { renderTicks(it) }
        // Only a true value starts a load; false or null does nothing.
        viewModel.hasQuoteLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.loadTickData()
            }
        }
        viewModel.tickStateLiveData.observe(viewLifecycleOwner) { applyLoadState(it) }
        mViewBinding.dateLayout.setOnClickListener {
            openTickerTypeWeb()
        }
        mViewBinding.tvDirection.setOnClickListener {
            openItemizedWeb()
        }
        // The exchange column is shown only for US stocks, and only when the user has both US
        // permissions.
        if (viewModel.stock.isUSStock() &&
            SingleManager.getUserInfo().hasUsNationPermission() &&
            SingleManager.getUserInfo().isAllUSQuoteAccess
        ) {
            mViewBinding.tvExchange.visibility = View.VISIBLE
        } else {
            mViewBinding.tvExchange.visibility = View.GONE
        }
    }

    private fun openItemizedWeb() {
        mActivity.let {
            // String.format has no arguments here, so the path passes through unchanged before
            // buildTradeUrl expands it.
            val url =
                String.format(
                    "/webapp/market/generator.html?key=BS-Itemized&intel_source=1",
                )
            CommonWebViewActivity.openTitledUrl(
                it,
                "",
                ServerUrls.buildTradeUrl(
                    url,
                ),
            )
        }
    }

    private fun openTickerTypeWeb() {
        mActivity.let {
            val url =
                String.format(
                    "/webapp/market/generator.html?key=TICKER_TYPE210923&intel_source=1",
                )

            CommonWebViewActivity.openTitledUrl(
                it,
                "",
                ServerUrls.buildTradeUrl(
                    url,
                ),
            )
        }
    }

    private fun reloadTicks() {
        // Unlike the pull-down, the retry from the state layout reloads without checking the load
        // state.
        viewModel.loadTickData()
    }

    companion object {
        /**
         * @param marketStatus market status handed to the adapter
         * @param session session type handed to the view model
         * @return the new TickDetailFragment
         */
        fun newInstance(marketStatus: Int, session: Int): TickDetailFragment {
            // These keys must match the ones read by marketStatus and onViewCreated.
            val bundle = Bundle()
            bundle.putInt("key_market_status", marketStatus)
            bundle.putInt("key_session_type", session)
            return TickDetailFragment().also {
                it.arguments = bundle
            }
        }
    }
}
