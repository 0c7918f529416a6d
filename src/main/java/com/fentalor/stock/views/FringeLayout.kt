/*
 * A RelativeLayout that acts as its own touch listener. The down event stores the starting x and
 * returns false, so the listener doesn't claim the gesture. On up or cancel, the horizontal
 * distance is checked against effectLen, and only a removal returns true.
 */
package com.fentalor.stock.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fentalor.stock.utils.DensityUtils.dpToPx
import kotlin.math.abs

/**
 * 边缘滑动的特殊控件, 如果点击弹起时候, 横向偏移量大于等于 [effectLen],则移除自己
 */
class FringeLayout : RelativeLayout, View.OnTouchListener {

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        setOnTouchListener(this)
    }

    /**
     * 50dp converted to pixels, computed once when the view is built.
     */
    val effectLen: Int = dpToPx(50f)
    var mX = 0f

    /**
     * This must run while the view is attached, because a null parent makes the cast throw.
     */
    private fun removeSelf() {
        (parent as ViewGroup).removeView(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The raw action is compared without masking, so moves and secondary-pointer events fall
        // into the else branch.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                mX = event.x
                return false
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val curX: Float = event.x
                // Direction is ignored, so a 60dp drag either left or right qualifies. A cancel is
                // treated the same as a lift.
                val offsetX: Float = abs(curX - mX)
                if (offsetX >= effectLen) {
                    removeSelf()
                    return true
                }
            }

            else -> {
                return false
            }
        }
        return false
    }

}
