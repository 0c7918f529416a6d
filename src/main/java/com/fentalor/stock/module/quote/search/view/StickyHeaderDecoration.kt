/*
 * Draws a pinned section title over the top of a RecyclerView laid out by a LinearLayoutManager.
 * The title comes from the dataList entry for the first visible item, so dataList positions must
 * match the adapter's. Each frame, onDrawOver decides whether to draw the title and where.
 * measureHeader inflates and lays out a single header view once, and that view is reused for every
 * frame with only its text changed. When the next item starts a new section, the header is shifted
 * up so the new section pushes it off.
 */
package com.fentalor.stock.module.quote.search.view

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.search.bean.StickTitle
import com.yx.basic.util.WindowUtils

open class StickyHeaderDecoration(
    private val context: Context,
    private val dataList: List<StickTitle>,
) : RecyclerView.ItemDecoration() {

    /**
     * Created lazily by measureHeader and kept for the decoration's lifetime; titleView is its
     * tv_title child.
     */
    private var headerView: View? = null
    private var titleView: TextView? = null

    private fun isStickyEnabled(): Boolean = true

    private fun getHeaderHeight(): Int {
        return WindowUtils.dpToPx(46f)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        if (parent.layoutManager !is LinearLayoutManager) return

        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // Guards the index because dataList and the adapter can differ in length, and -1 means
        // nothing is visible.
        if (firstVisiblePosition < 0 || firstVisiblePosition >= dataList.size) return
        val stickTitle = dataList[firstVisiblePosition].getStickTitle()
        val firstVisibleItemView = parent.findViewHolderForLayoutPosition(firstVisiblePosition)?.itemView
        if (firstVisibleItemView == null) return
        // Nothing is drawn while the first item still sits below the list's top (y > 0); the
        // header appears once that item reaches or passes the top.
        if (isStickyEnabled() && firstVisibleItemView.y > 0) return
        var needTranslate = false
        if (firstVisiblePosition + 1 < dataList.size) {
            if (stickTitle != dataList[firstVisiblePosition + 1].getStickTitle()) {
                // Handles the push-up. Suppose 46dp comes to 138 px, and an item of height 200
                // sits at top -100, so its bottom is at 100. The canvas then shifts by 100 - 138 =
                // -38, and the header slides up as the next section arrives.
                if (firstVisibleItemView.height + firstVisibleItemView.top < getHeaderHeight()) {
                    canvas.save()
                    needTranslate = true
                    canvas.translate(0f, (firstVisibleItemView.height + firstVisibleItemView.top - getHeaderHeight()).toFloat())
                }
            }
        }
        measureHeader(parent)
        titleView?.text = stickTitle
        headerView?.draw(canvas)
        // Restores only when save ran, so save and restore stay paired.
        if (needTranslate) {
            canvas.restore()
        }
    }

    // The header is inflated, measured and laid out only once.
    fun measureHeader(parent: RecyclerView) {
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.search_item_title, parent, false)
            titleView = headerView?.findViewById<TextView>(R.id.tv_title)
            var layoutParams = headerView?.layoutParams
            if (layoutParams == null) {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                headerView?.layoutParams = layoutParams
            }
            headerView?.layoutParams = layoutParams

            // MATCH_PARENT fills the list width exactly, WRAP_CONTENT may take up to that width,
            // and a fixed width is used as given.
            val widthSpec = when (layoutParams.width) {
                ViewGroup.LayoutParams.MATCH_PARENT ->
                    View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                ViewGroup.LayoutParams.WRAP_CONTENT ->
                    View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.AT_MOST)
                else ->
                    View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY)
            }
            // Unlike width, a fixed height is replaced by the 46dp header height. MATCH_PARENT and
            // WRAP_CONTENT use the list's height inside its padding as the exact or maximum size.
            val heightSpec = when (layoutParams.height) {
                ViewGroup.LayoutParams.MATCH_PARENT ->
                    View.MeasureSpec.makeMeasureSpec(
                        parent.height - parent.paddingTop - parent.paddingBottom,
                        View.MeasureSpec.EXACTLY
                    )
                ViewGroup.LayoutParams.WRAP_CONTENT ->
                    View.MeasureSpec.makeMeasureSpec(
                        parent.height - parent.paddingTop - parent.paddingBottom,
                        View.MeasureSpec.AT_MOST
                    )
                else ->
                    View.MeasureSpec.makeMeasureSpec(getHeaderHeight(), View.MeasureSpec.EXACTLY)
            }
            headerView?.measure(widthSpec, heightSpec)
            // Gives the header its measured width and height, with its bounds starting at the
            // list's padding.
            headerView?.layout(
                parent.paddingLeft,
                parent.paddingTop,
                parent.paddingLeft + (headerView?.measuredWidth ?: 0),
                parent.paddingTop + (headerView?.measuredHeight ?: 0)
            )
        }
    }

}
