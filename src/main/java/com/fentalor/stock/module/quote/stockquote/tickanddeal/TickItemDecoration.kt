/*
 * Draws hairline dividers for the tick list: one across the top of the RecyclerView and one under
 * each attached child, each as wide as the list. The height is 0.5dp converted to pixels, and the
 * paint uses the app divider color.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.WindowUtils

class TickItemDecoration : RecyclerView.ItemDecoration() {
    private val dividerHeight = WindowUtils.dpToPx(0.5F)
    private val dividerColor = ResUtils.getAppColor(R.color.dividerColor)
    private val dividerPaint = Paint().apply { color = dividerColor }
    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        val right = parent.width.toFloat()
        // the first divider
        c.drawRect(
            0F,
            0F,
            right,
            dividerHeight.toFloat(),
            dividerPaint,
        )

        // Only attached children get a divider, and each one sits at that child's bottom edge.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            val bottom = top + dividerHeight
            c.drawRect(0F, top, right, bottom, dividerPaint)
        }
    }
}
