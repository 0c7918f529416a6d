/*
 * Sizes and paints the gaps between cells of a commodity grid. getItemOffsets picks each gap from
 * the type of the item at that position in items, and onDraw fills every non-zero top, right and
 * bottom gap with the market background color. items must line up with the adapter positions.
 */
package com.fentalor.stock.module.quote.market.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fentalor.stock.R
import com.fentalor.stock.module.quote.market.CommodityFragment
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.model.optstock.api.response.CommodityResponse
import com.yx.basic.util.WindowUtils

class CommodityItemDecoration(private var items: List<Any>) : RecyclerView.ItemDecoration() {


    //背景画笔
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResUtils.getAppColor(R.color.market_background)
        style = Paint.Style.FILL
    }

    /**
     * Categories get a 10dp top gap except at position 0, plus 1dp below. Stock cells in span 0 or
     * 1 also get a 1dp right divider, so a cell in any later span has none. Placeholders get only
     * 1dp below, and other item types get no gap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildLayoutPosition(view)
        // The cast requires GridLayoutManager.LayoutParams, i.e. the list must use a
        // GridLayoutManager.
        val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

        if (items[itemPosition] is CommodityResponse.CommodityCategory){
            outRect.top = if (itemPosition == 0) 0 else WindowUtils.dpToPx(10f)
            outRect.bottom = WindowUtils.dpToPx(1f)

        }else if (items[itemPosition] is CommodityResponse.CommodityStock){
            if (spanIndex == 0 || spanIndex == 1) {
                outRect.right = WindowUtils.dpToPx(1f)
            }

            outRect.bottom = WindowUtils.dpToPx(1f)
        }else if (items[itemPosition] is CommodityFragment.PlaceholderItem){
            outRect.bottom = WindowUtils.dpToPx(1f)
        }

    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // The color is read again on each draw, so a changed resource value takes effect without
        // rebuilding the decoration.
        backgroundPaint.color = ResUtils.getAppColor(R.color.market_background)
        val layoutManager = parent.layoutManager as GridLayoutManager

        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val paddingTop = layoutManager.getTopDecorationHeight(child)
            val paddingRight = layoutManager.getRightDecorationWidth(child)
            val paddingBottom = layoutManager.getBottomDecorationHeight(child)

            if (paddingRight > 0) {
                val rightRect = Rect(
                    child.right, child.top,
                    child.right + paddingRight, child.bottom
                )
                c.drawRect(rightRect, backgroundPaint)
            }

            if (paddingTop > 0) {
                val topRect = Rect(
                    child.left, child.top - paddingTop,
                    child.right, child.top
                )
                c.drawRect(topRect, backgroundPaint)
            }

            if (paddingBottom > 0) {
                // The bottom strip is widened by the right gap so the corner below the divider is
                // filled too.
                val bottomRect = Rect(
                    child.left, child.bottom,
                    child.right + paddingRight, child.bottom + paddingBottom
                )
                c.drawRect(bottomRect, backgroundPaint)
            }
        }
    }
}
