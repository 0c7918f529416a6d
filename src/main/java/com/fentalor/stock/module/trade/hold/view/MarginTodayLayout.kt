/*
 * Shows a hold item's orders of the day in a list, with empty, loading and error states around it.
 * bind takes the orders already carried by the HoldItem, while loadTodayOrders fetches them for
 * the current market. Both paths go through updateOrders, which splits rows into active and
 * finished, caps how many are shown, fills the adapter and posts a TodayOrderRecordEvent with the
 * counts. The cancel and modify actions on each row call loadTodayOrders again. A pending fetch is
 * dropped when the host activity pauses or the view leaves the window.
 */
package com.fentalor.stock.module.trade.hold.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.TodayOrderRecordEvent
import com.fentalor.stock.databinding.LayoutMarginTodayBinding
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.response.TodayOrderListBean
import com.fentalor.stock.module.trade.hold.AccountActivity
import com.fentalor.stock.module.trade.hold.HoldItem
import com.fentalor.stock.module.trade.hold.callback.Callback
import com.fentalor.stock.module.trade.order.adapter.MoreOrderItem
import com.fentalor.stock.module.trade.order.adapter.OrderItem
import com.fentalor.stock.module.trade.order.adapter.OrderItemPlaceholder
import com.fentalor.stock.module.trade.order.adapter.OrderItemSpacer
import com.fentalor.stock.module.trade.order.adapter.OrderListAdapter
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseActivity
import com.yx.basic.common.SingleManager
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.Locale
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MarginTodayLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private val binding = LayoutMarginTodayBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The cast throws unless the view is created with a BaseActivity context, which is used to
     * observe pause and to build every order row and action.
     */
    private val activity = context as BaseActivity
    /**
     * Defaults to hk until bind sets it; it is sent uppercased to the order query and carried in
     * each posted event.
     */
    private var market = "hk"
    private var orderDisposable: Disposable? = null
    private var modifyDisposable: Disposable? = null
    private var expanded: Boolean = false
    /**
     * Invoked from the cancel callback given to each row, just before the list reloads.
     */
    var callBack: Callback? = null
    private var holdItem: HoldItem? = null

    private fun postOrderCount(count: Int, ready: Int) {
        SingleManager.getRxBus().post(TodayOrderRecordEvent(count, ready, market))
    }

    /**
     * Tracks the running order query so that onPause and the query's own doFinally can cancel it.
     */
    private val requests = CompositeDisposable()

    private val adapter = OrderListAdapter()

    init {
        activity.lifecycle.addObserver(this)
        orientation = VERTICAL
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The list does not scroll by itself, and with no item animator, full refreshes redraw
        // rows without change animations.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Rebinds every row once scrolling stops.
                    adapter.notifyDataSetChanged()
                }
            }
        })
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_account_empty, null)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = ResUtils.getAppString(R.string.not_order)
        binding.layoutState.setEmptyView(emptyView)
        binding.layoutState.setOnReloadListener {
            // Retrying from the error view shows loading first, then fetches again.
            binding.layoutState.showLoading()
            loadTodayOrders()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Also cancels requests when the view detaches, which can happen while the activity stays
        // resumed.
        onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        orderDisposable?.dispose()
        modifyDisposable?.dispose()
        // clear disposes the pending query but keeps the composite usable for later loads.
        requests.clear()
    }

    fun bind(item: HoldItem?, expanded: Boolean) {
        this.holdItem = item
        this.market = item?.market ?: "hk"
        this.expanded = expanded
        val list: List<TodayOrderListBean>? = item?.assetDetail?.todayOrders
        // A null order list leaves the adapter's previous rows in place, while updateOrders always
        // leaves at least one row: a placeholder if nothing is active.
        list?.let { updateOrders(it) }
        if (adapter.itemCount == 0) {
            binding.llContainer.visibility = View.GONE
            binding.splitLine.visibility = View.GONE
            binding.layoutState.showEmpty()
        } else {
            binding.llContainer.visibility = View.VISIBLE
            binding.splitLine.visibility = View.VISIBLE
            binding.layoutState.showContent()
        }
    }

    private fun updateOrders(list: List<TodayOrderListBean>?) {
        var items: MutableList<Any> = ArrayList()
        if (list == null || list.isEmpty()) {
            items.add(OrderItemPlaceholder())
            adapter.setItems(items)
            postOrderCount(0, 0)
            return
        }
        var noFinishCount = 0
        val noFinishItems = ArrayList<OrderItem>()
        val finishItems = ArrayList<OrderItem>()
        for (todayOrderListBean in list) {
            // One bean can yield several rows; only the first gets the cancel and modify actions
            // and counts toward the active total.
            val orderItems = todayOrderListBean.buildOrderItem(activity)
            val orderItem = orderItems.first()
            if (orderItem.isActive) {
                noFinishCount++
            }
            orderItem.cancelAction =
                todayOrderListBean.buildCancelMarketAction(
                    activity,
                    list,
                    {
                        // After a cancel, clear any selected row, notify the callback and fetch
                        // fresh orders.
                        adapter.clearSelection()
                        callBack?.onAction()
                        loadTodayOrders()
                    },
                    null
                )

            // The bean's isSupportModify flag is passed in; on success the list reloads.
            orderItem.modifyAction =
                todayOrderListBean.buildModifyAction(
                    activity,
                    todayOrderListBean.isSupportModify
                ) { loadTodayOrders() }
            // Rows are grouped by the bean's own isActive, while noFinishCount above uses the
            // first row's isActive.
            if (todayOrderListBean.isActive) {
                noFinishItems.addAll(orderItems)
            } else {
                finishItems.addAll(orderItems)
            }
        }
        // Opens the account screen for the bound item's market, and does nothing if no item is
        // bound.
        val moreItem = MoreOrderItem {
            holdItem?.let { AccountActivity.startWithTab(context, it.market, 1, true) }
        }
        // Both modes build the same order: a placeholder if nothing is active, then active rows, a
        // spacer if any finished rows exist, then finished rows. Example: two active beans of one
        // row each plus one finished gives active, active, spacer, finished, which is 4 rows,
        // under the collapsed cap of 5, so no more row is added.
        if (!expanded) {
            if (noFinishItems.isEmpty()) {
                items.add(OrderItemPlaceholder())
            }
            items.addAll(noFinishItems)
            if (finishItems.isNotEmpty()) {
                items.add(OrderItemSpacer())
            }
            items.addAll(finishItems)
        } else {
            if (noFinishItems.isEmpty()) {
                items.add(OrderItemPlaceholder())
            }
            items.addAll(noFinishItems)
            if (finishItems.isNotEmpty()) {
                items.add(OrderItemSpacer())
            }
            items.addAll(finishItems)
        }
        // The cap is 5 rows collapsed and 10 expanded. The cut point is the first row at or past
        // the cap that is not an OrderItem or is a main order. Example: cap 5, main order first
        // set at index 6, so rows 0–5 are kept. If no such row exists, the last row is dropped.
        // Then a MoreOrderItem is appended.
        val maxItemCount = if (expanded) 10 else 5
        if (items.size > maxItemCount) {
            var headerIndex = maxItemCount

            for (i in items.indices) {
                val item = items[i]
                val isLastItem = item !is OrderItem || item.isMainOrder

                if (i >= maxItemCount && isLastItem) {
                    headerIndex = i
                    break
                }
                headerIndex = i
            }

            // items now refers to a view of the first headerIndex rows, and the add puts moreItem
            // at the end of that view.
            items = items.subList(0, headerIndex)
            items.add(moreItem)
        }
        adapter.setItems(items)
        // The count is rows, not beans. For example, beans giving 2, 1 and 1 rows, with one first
        // row active, post count 4 and ready 1.
        postOrderCount(finishItems.size + noFinishItems.size, noFinishCount)
    }

    //下拉当日委托
    fun loadTodayOrders() {
        // The market code is uppercased for the query, so hk is sent as HK.
        val info = TradeLoader.get().queryTodayOrderRecord(market.uppercase(Locale.getDefault()))
            .doFinally {
                // Runs on success, error or disposal, emptying the composite once the query ends.
                requests.clear()
            }
        requests.add(info.subscribe({
                if (it.isSuccess) {
                    updateOrders(it.data)
                    if (adapter.itemCount == 0) {
                        binding.llContainer.visibility = View.GONE
                        binding.splitLine.visibility = View.GONE
                        binding.layoutState.showEmpty()
                    } else {
                        binding.llContainer.visibility = View.VISIBLE
                        binding.splitLine.visibility = View.VISIBLE
                        binding.layoutState.showContent()
                    }
                } else if (adapter.itemCount == 0) {
                    binding.llContainer.visibility = View.GONE
                    binding.splitLine.visibility = View.GONE
                    binding.layoutState.showError()
                }
            }) {
                // Thrown errors follow the same rule: existing rows stay visible and the state
                // view changes only for an empty list.
                if (adapter.itemCount == 0) {
                    binding.llContainer.visibility = View.GONE
                    binding.splitLine.visibility = View.GONE
                    // Socket timeouts and socket errors get the network error view, and all other
                    // failures get the generic one.
                    if (it is SocketTimeoutException || it is SocketException) {
                        binding.layoutState.showNetworkError()
                    } else {
                        binding.layoutState.showError()
                    }
                }
            })
    }
}
