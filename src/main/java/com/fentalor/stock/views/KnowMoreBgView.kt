/*
 * Fills the view with a translucent colour in a shape whose left edge slants, cut at the top-left
 * corner.
 */
package com.fentalor.stock.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class KnowMoreBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#400091FF")
    }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {

        val height = measuredHeight.toFloat()
        val width = measuredWidth.toFloat()

        path.reset()
        // The top starts at half the height, so a 100×40 view slants from (0, 40) to (20, 0).
        path.moveTo(height / 2, 0F)
        path.lineTo(width, 0F)
        path.lineTo(width, height)
        path.lineTo(0F, height)
        path.lineTo(height / 2, 0F)

        canvas.drawPath(path, paint)
    }
}
