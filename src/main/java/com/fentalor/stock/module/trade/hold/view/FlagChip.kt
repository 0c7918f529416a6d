/*
 * A Drawable that paints a filled rounded rectangle over its whole bounds and then one line of
 * centred text; alpha and colour filter go to both paints.
 */
package com.fentalor.stock.module.trade.hold.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A small rounded tag with centred text, drawn within its bounds (e.g. the grey-market flag in
 * front of a stock name).
 */
class FlagChip(
    textSize: Int,
    textColor: Int,
    private val backgroundColor: Int,
    private val radius: Int,
    private var text: String,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize.toFloat()
        color = textColor
        textAlign = Paint.Align.CENTER
    }

    /**
     * invalidateSelf asks the host view to redraw, so the new text shows.
     */
    fun setText(text: String) {
        this.text = text
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val rect = RectF(bounds)
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        val metrics = textPaint.fontMetrics
        // Centres the text vertically: ascent is negative, so with ascent -10 and descent 3 the
        // baseline sits at centerY + 3.5, which puts the glyphs' middle on the centre.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    /**
     * Translucent since the rounded corners leave pixels uncovered.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
