/*
 * Spaces RecyclerView items and can paint the gaps in a solid color. With a GridLayoutManager,
 * each inner column gap is split in half between its two neighbours and every row after the first
 * gets a top gap. With a LinearLayoutManager, each item after the first gets a leading gap along
 * the scroll direction. onDraw fills the decoration insets around each visible child, but only for
 * grids and only when a non-transparent color was given.
 */
package com.fentalor.stock.views.recycler

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class CommenDecoration2(private val topSpacing: Int, private val sideSpacing: Int,private val dividerColor: Int =0) :RecyclerView.ItemDecoration(){
    private var dividerPaint: Paint? = null

    init {
        //设置分割线
        if (dividerColor != Color.TRANSPARENT) {
            dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = dividerColor
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                style = Paint.Style.FILL
            }
        }
    }

    /**
     * Each side of an inner column gap gets sideSpacing/2, so two neighbours add up to the full
     * gap. Integer division drops a pixel when sideSpacing is odd: 5 gives 2 + 2 = 4. The first
     * column gets no left offset and the last column no right offset.
     */
    private fun computeOffset(spanCount: Int, position: Int, edge: Int): Int {
        var offset = 0
        //每行的第一个,而且不能等于0
        when (edge) {
            Gravity.LEFT -> if (position % spanCount != 0) {
                offset = sideSpacing/2
            }
            Gravity.RIGHT -> if (position % spanCount != spanCount - 1) {
                offset = sideSpacing/2
            }
            Gravity.TOP -> if (position >= spanCount) {
                offset = topSpacing
            }
        }
        return offset
    }
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The grid check must come first. GridLayoutManager extends LinearLayoutManager, so the
        // linear branch would also match grids.
        if (parent.layoutManager is GridLayoutManager) {
            val manager = parent.layoutManager as? GridLayoutManager
            //计算出每一行的个数
            val spanCount = manager?.spanCount ?: 1
            //当前条目的位置
            val position = parent.getChildAdapterPosition(view)
            outRect.set(
                computeOffset(spanCount, position, Gravity.LEFT), computeOffset(spanCount, position, Gravity.TOP),
                computeOffset(spanCount, position, Gravity.RIGHT), 0
            )
        } else if (parent.layoutManager is LinearLayoutManager) {
            val position = parent.getChildAdapterPosition(view)
            if ((parent.layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(
                    if (position > 0) sideSpacing else 0, 0,
                    0, 0
                )
            } else {
                outRect.set(
                    0, if (position > 0) topSpacing else 0,
                    0, 0
                )
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val paint = dividerPaint ?: return
        val lm = parent.layoutManager as? GridLayoutManager ?: return

        // The insets come from the layout manager, so they include offsets from every decoration
        // on this RecyclerView, not only this one. The top and bottom bars reach across the side
        // insets to fill the corners.
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            //获取每一个item的矩形
            val leftInset = lm.getLeftDecorationWidth(view)
            val topInset = lm.getTopDecorationHeight(view)
            val rightInset = lm.getRightDecorationWidth(view)
            val bottomInset = lm.getBottomDecorationHeight(view)
            if (leftInset > 0) {
                c.drawRect(Rect(
                    view.left - leftInset,
                    view.top - topInset,
                    view.left,
                    view.bottom + bottomInset
                ), paint)
            }
            if (rightInset > 0) {
                c.drawRect(Rect(
                    view.right,
                    view.top - topInset,
                    view.right + rightInset,
                    view.bottom + bottomInset
                ), paint)
            }
            if (topInset > 0) {
                c.drawRect(Rect(
                    view.left - leftInset,
                    view.top - topInset,
                    view.right + rightInset,
                    view.top
                ), paint)
            }
            // This decoration never adds a bottom offset, so this bar appears only if another
            // decoration adds one.
            if (bottomInset > 0) {
                c.drawRect(Rect(
                    view.left - leftInset,
                    view.bottom,
                    view.right + rightInset,
                    view.bottom + bottomInset
                ), paint)
            }
        }
    }
}
