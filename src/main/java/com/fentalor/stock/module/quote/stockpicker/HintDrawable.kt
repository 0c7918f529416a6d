package com.fentalor.stock.module.quote.stockpicker

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.fentalor.stock.R
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils

/**
 * Background of a custom range field: a rounded frame with the unit of the value (such as the
 * million or billion prefix) at its right end, so the user types the number without it.
 */
class HintDrawable(private val unit: String) : Drawable() {
    private val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dp(1f).toFloat()
        color = ResUtils.getAppColor(R.color.dark_second_text_color)
    }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DensityUtils.dp(14f).toFloat()
        textAlign = Paint.Align.RIGHT
        color = ResUtils.getAppColor(R.color.dark_second_text_color)
    }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val radius = DensityUtils.dp(4f).toFloat()
        rect.set(bounds)
        rect.inset(frame.strokeWidth / 2, frame.strokeWidth / 2)
        canvas.drawRoundRect(rect, radius, radius, frame)
        val y = bounds.exactCenterY() - (text.descent() + text.ascent()) / 2
        canvas.drawText(unit, bounds.right - DensityUtils.dp(10f).toFloat(), y, text)
    }

    override fun setAlpha(alpha: Int) {
        frame.alpha = alpha
        text.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        frame.colorFilter = colorFilter
        text.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
