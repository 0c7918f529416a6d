/*
 * Shows each stock comment group as a row that holds its own horizontal RecyclerView of stocks.
 * The outer adapter relies on items and callback from IPOCenterBaseAdapter. Each holder forwards
 * its group's list and the callback to an inner StockCommentAdapter that it owns.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.market.viewmodel.IPOCenterViewModel
import com.yx.basic.util.WindowUtils

class IPOCenterCommentsAdapter : IPOCenterBaseAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StockCommentListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ipocenter_comments_stocklist, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is a hard cast, so every position must hold a CommentsStockList; any other value or
        // null throws here.
        val stockList = items?.getOrNull(position) as IPOCenterViewModel.CommentsStockList
        (holder as StockCommentListViewHolder).bindData(stockList, callback)
    }

    class StockCommentListViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        private val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        /**
         * Each holder keeps one inner adapter and one layout manager for its lifetime and only
         * swaps their data on rebind.
         */
        private val adapter = StockCommentAdapter()
        private val layoutManager = LinearLayoutManager(itemView.context)

        init {
            layoutManager.apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // Children of the inner list are recycled when it detaches, rather than kept attached
            // to the layout manager.
            layoutManager.recycleChildrenOnDetach = true
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Pads the edges of the strip. With 5 stocks, position 0 gets 14dp on the
                    // left, position 4 gets 14dp on the right, and positions 1 to 3 get none. A
                    // single stock takes the first branch and only gets the left inset.
                    val position = parent.getChildAdapterPosition(view)
                    if (position == 0) {
                        outRect.left = WindowUtils.dpToPx(14f)
                    } else {
                        parent.adapter?.let {
                            if (position + 1 == it.itemCount) {
                                outRect.right = WindowUtils.dpToPx(14f)
                            }
                        }
                    }
                }
            })
            recyclerView.adapter = adapter
        }

        fun bindData(
            stockList: IPOCenterViewModel.CommentsStockList, callback: ((Any?) -> Unit)?
        ) {
            adapter.setCallback(callback)
            adapter.setData(stockList.list)
        }

    }
}
