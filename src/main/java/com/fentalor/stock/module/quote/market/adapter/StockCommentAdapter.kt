/*
 * Binds IPO-center cards that show a stock's name, code and intro above a nested comment list that
 * scrolls by itself like a ticker. Each holder owns the inner `LinearLayoutManager` and a
 * `StockCommentItemAdapter`. A `Runnable` posted on the shared handler every 3 s animates the
 * inner list up by 30 dp and reposts itself. It jumps back to the top at the duplicate last row
 * that the item adapter appends. The view's own attach listener and this adapter's attach and
 * detach callbacks both start and stop the task. `startAutoScroll` removes any pending post first,
 * so repeated starts leave one pending run.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemIpocenterCommentsStockBinding
import com.fentalor.stock.module.quote.market.viewmodel.IPOCenterViewModel.CommentsStock
import com.yx.basic.common.SingleManager
import com.yx.basic.util.WindowUtils

class StockCommentAdapter : IPOCenterBaseAdapter() {
    class StockCommentViewHolder(view: View) : IPOCenterBaseViewHolder<ItemIpocenterCommentsStockBinding, CommentsStock>(view) {

        private val layoutManager: LinearLayoutManager
        private val itemAdapter: StockCommentItemAdapter
        /**
         * Pixels each tick moves the first visible comment up, converted from 30 dp.
         */
        private val scrollDistance = WindowUtils.dpToPx(30f)
        private val scrollDelay = 3000L
        private val animDuration = 1000L

        init {
            this.layoutManager = LinearLayoutManager(view.context)
            binding?.commentsRv?.layoutManager = layoutManager
            this.itemAdapter = StockCommentItemAdapter()
            binding?.commentsRv?.adapter = itemAdapter
            // These fire alongside the adapter's
            // `onViewAttachedToWindow`/`onViewDetachedFromWindow`; both paths call the same
            // remove-then-post logic, so no second ticker is queued.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    startAutoScroll()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    stopAutoScroll()
                }
            })
        }

        private val autoScrollTask = object : Runnable {
            override fun run() {
                // Zero or one row means no ticker, and returning here also stops the rescheduling;
                // so does a row off the window, e.g. bound but not attached; attaching restarts it.
                if (layoutManager.itemCount <= 1 || !itemView.isAttachedToWindow) return
                animateScroll()
                // Reposts itself; only `stopAutoScroll`, `bindData` or the early return above end
                // the cycle.
                SingleManager.getHandlerTools().postDelayed(this,scrollDelay)
            }
        }

        /**
         * `first` is read once per tick and the animator sweeps 0 to `scrollDistance` over 1 s,
         * shifting that row up by the current value.
         */
        private fun animateScroll() {
            val first = layoutManager.findFirstVisibleItemPosition()
            // With 3 comments the inner list holds 4 rows, so `first == 2` means the next row
            // shown is the copy of row 0.
            val isLast = first == layoutManager.itemCount - 2
            val animator = ValueAnimator.ofInt(0, scrollDistance)
            animator.addUpdateListener {
                val offset = it.animatedValue as Int
                layoutManager.scrollToPositionWithOffset(first, -offset)
                // Once the repeated first item is fully shown, jump back to the top
                if (offset == scrollDistance && isLast) {
                    layoutManager.scrollToPosition(0)
                }
            }
            animator.duration = animDuration
            animator.start()
        }

        fun stopAutoScroll() {
            SingleManager.getHandlerTools().removeCallbacks(autoScrollTask)
        }

        /**
         * Cancels first so attach callbacks arriving from both paths still leave one task queued 3
         * s ahead.
         */
        fun startAutoScroll() {
            SingleManager.getHandlerTools().removeCallbacks(autoScrollTask)
            SingleManager.getHandlerTools().postDelayed(autoScrollTask,scrollDelay)
        }

        override fun bindData(data: CommentsStock, callback: BlockCallback?) {
            super.bindData(data, callback)
            // Drops a tick pending from a previous bind before the comments change under it.
            SingleManager.getHandlerTools().removeCallbacks(autoScrollTask)
            binding?.run {
                stockNameTv.text = data.name
                stockCodeTv.text = data.code
                stockIntroTv.text = data.intro
                itemAdapter.setData(data.comments)
                itemAdapter.callback = callback

                // Counts the comments before the item adapter appends its duplicate; a single
                // comment gets no ticker.
                if ((data.comments?.size ?: 0) > 1) {
                    SingleManager.getHandlerTools().postDelayed(autoScrollTask,scrollDelay)
                }
            }
        }

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Positions out of range or items of another type skip binding and keep the holder's
        // previous content.
        val data = items?.getOrNull(position) as? CommentsStock
        data ?: return
        (viewHolder as StockCommentViewHolder).bindData(data, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_ipocenter_comments_stock, parent, false)
        return StockCommentViewHolder(itemView)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is StockCommentViewHolder) {
            holder.startAutoScroll()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is StockCommentViewHolder) {
            holder.stopAutoScroll()
        }
    }

}
