/*
 * Shows the condition orders that are still in effect for one market, taken from the fragment
 * arguments (default "hk"), in a list whose rows expand one at a time. loadOrders cancels any
 * request still running, refills the shared orders list and switches the state layout between
 * loading, empty, error, timeout and content. It also posts the order count on the Rx bus. The
 * fragment reloads when it becomes visible and cancels the request when hidden; each order's
 * cancel action reloads the list when it finishes.
 */
package com.fentalor.stock.module.trade.order

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.ConditionOrderRecordEvent
import com.fentalor.stock.databinding.FragmentConditionOrderBinding
import com.fentalor.stock.databinding.ItemConditionOrderBinding
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.response.ConditionOrderResponse.ConditionOrderBean
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import io.reactivex.rxjava3.disposables.Disposable
import java.net.SocketTimeoutException

/**
 * Callers should use create(), which sets the market argument.
 */
class ConditionOrderFragment : BaseBindFragment<FragmentConditionOrderBinding>() {

    companion object {

        private const val KEY_MARKET = "KEY_MARKET"
        fun create(market: String): ConditionOrderFragment {
            return ConditionOrderFragment().apply {
                val bundle = Bundle()
                bundle.putString(KEY_MARKET, market)
                arguments = bundle
            }
        }
    }

    private val tradeLoader: TradeLoader by lazy { TradeLoader.get() }

    private val market: String by lazy {
        arguments?.getString(KEY_MARKET) ?: "hk"
    }

    private val orders: MutableList<ConditionOrderBean> = mutableListOf()
    /**
     * Created lazily, so it first attaches to the RecyclerView when initBaseView assigns it. It
     * holds the same orders list that loadOrders clears and refills in place.
     */
    private val adapter: SlimAdapter by lazy {
        SlimAdapter.create()
            .register(R.layout.item_condition_order, ConditionOrderBean::class.java) { data, injector ->
                bindItem(data, injector)
            }
            .attachTo(mViewBinding.recyclerView)
            .updateData(orders)
    }
    private var disposable: Disposable? = null

    /**
     * Index of the expanded row; -1 means that no row is expanded.
     */
    private var selectedOrderIndex = -1

    private fun bindItem(data: ConditionOrderBean, injector: SlimViewHolder<*>) {
        val binding = ItemConditionOrderBinding.bind(injector.itemView())
        binding.bindItem(data, injector)
        val selected = selectedOrderIndex == injector.position
        injector.setOnClickListener(R.id.layout_item) { view -> onItemClick(injector, view) }
        // The divider and the options panel get opposite visibility, depending on whether this row
        // is the selected one.
        binding.dividerView.setGoneOrVisible(selected)
        binding.optionsLayout.setGoneOrVisible(!selected)
    }

    private fun onItemClick(injector: SlimViewHolder<*>, view: View) {
        // Toggles the selection: tapping row 2 while row 2 is selected gives -1, while tapping row
        // 3 gives 3. Redrawing every row then collapses the row that was expanded before.
        selectedOrderIndex = if (selectedOrderIndex == injector.position) -1 else injector.position
        mViewBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun loadOrders() {
        // Drops any earlier request so that a slower, older response cannot overwrite newer data.
        disposable?.dispose()
        disposable = tradeLoader.requestInEffectConditionOrder(market)
            .compose(bindToLifecycle())
            .subscribe({
                if (it.isSuccess && it.data != null) {
                    it.data.forEach { order ->
                        order.cancelMarketAction = order.buildCancelMarketAction(requireActivity(), it.data) {
                            loadOrders()
                        }
                    }
                    orders.clear()
                    orders.addAll(it.data)
                    if (orders.isEmpty()) mViewBinding.stateLayout.showEmpty()
                    else mViewBinding.stateLayout.showContent()
                } else {
                    // When the call fails but orders are already held, the old list stays visible
                    // and the server message is still shown.
                    if (orders.isEmpty()) mViewBinding.stateLayout.showError()
                    else mViewBinding.stateLayout.showContent()
                    DialogHelper.showMessage(it.msg)
                }
                // Posted after both successful and failed responses, but not when the request
                // throws.
                SingleManager.getRxBus().post(ConditionOrderRecordEvent(orders.size, market))
                adapter.notifyDataSetChanged()
            }, {
                // A thrown error only changes the screen when nothing is shown yet; a socket
                // timeout gets its own timeout state.
                if (orders.isEmpty()) {
                    if (it is SocketTimeoutException) mViewBinding.stateLayout.showTimeout()
                    else mViewBinding.stateLayout.showError()
                } else {
                    mViewBinding.stateLayout.showContent()
                }
            })
    }

    fun refresh() {
        loadOrders()
    }

    override fun initBaseView(view: View) {
        super.initBaseView(view)
        val view = mViewBinding.stateLayout
        // Shows the loading state until the first response arrives.
        view.showLoading()
        view.emptyView.findViewById<TextView>(R.id.tv_empty).setText(R.string.not_order)
        // The reload action shows the loading state again before it requests the orders.
        view.setOnReloadListener { onReload() }
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.recyclerView.adapter = adapter
        loadOrders()
    }

    private fun onReload() {
        mViewBinding.stateLayout.showLoading()
        loadOrders()
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        // Hiding the fragment cancels the request in flight, and showing it loads the orders
        // again.
        if (isVisible) refresh()
        else disposable?.dispose()
    }
}
