/*
 * A RecyclerView that caps its own height at maxH pixels, but only when the parent allows a height
 * up to a limit. It lets the superclass measure first and then overrides the result.
 */
package com.fentalor.stock.module.quote.warrant.view

import android.content.Context
import android.util.AttributeSet
import com.fentalor.stock.views.skin.SkinRecyclerView

class MaxHRecyclerView : SkinRecyclerView {
    /**
     * A value of zero or less turns the cap off.
     */
    var maxH = 0

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context, attributeSet, 0
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // EXACTLY and UNSPECIFIED specs keep the superclass result. Under AT_MOST the width
        // becomes the spec width, and the height becomes the smaller of the spec height and maxH.
        // This ignores the measured content height: with a spec of 1200 and maxH 800 the height is
        // 800, and with maxH 1500 it is 1200.
        if (maxH > 0 && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, heightSize.coerceAtMost(maxH))
        }
    }
}
