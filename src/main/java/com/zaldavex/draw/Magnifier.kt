/*
 * Draws a round, two-times zoomed view of the area under a touch. capture() renders the whole view
 * to a bitmap, crops a circleSize square around the touch and scales it up. draw() later paints
 * that bitmap as a bordered circle in the top corner opposite the touch. The state is shared
 * between the two calls, so capture must come first; a null bitmap makes draw do nothing.
 */
package com.zaldavex.draw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import kotlin.math.max
import kotlin.math.min

internal object Magnifier {
    /**
     * Read once, when the object is first used, so later changes to DrawManager.config do not
     * reach it.
     */
    private val config: ConfigProvider = DrawManager.getInstance().config
    private val boxSize = dpToPx(77f)
    private val circleSize = dpToPx(45f).toInt()
    private val leftMargin = dpToPx(7f)
    private val topMargin = dpToPx(7f)

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = config.shadowColor
        style = Paint.Style.STROKE
        strokeWidth = DrawUtils.dpToPx(1f)
    }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var magnifierBitmap: Bitmap? = null
    private var leftSide: Boolean = true

    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    private val rect = RectF()

    fun capture(view: View, x: Float, y: Float) {
        // A touch on the right half places the magnifier on the left, and the other way round.
        leftSide = x > view.width / 2

        magnifierBitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        // The crop is clamped so it stays inside the bitmap. The view must be at least circleSize
        // in each dimension, or the crop rectangle exceeds the bitmap and createBitmap throws.
        val touchX = min(x.toInt(), view.width)
        val touchY = min(y.toInt(), view.height)

        val canvas = Canvas(magnifierBitmap!!)
        canvas.drawColor(config.backgroundColor)
        view.draw(canvas)

        val width = magnifierBitmap!!.width
        // Example: at circleSize 135, a touch at (1070,10) on a 1080x1920 view gives startX
        // min(1003, 945)=945 and startY max(-57, 0)=0.
        val height = magnifierBitmap!!.height - this.circleSize
        var startX = touchX - this.circleSize / 2
        startX = min(startX, width - this.circleSize)
        startX = max(startX, 0)

        var startY = touchY - this.circleSize / 2
        startY = min(startY, height)
        startY = max(startY, 0)

        magnifierBitmap = Bitmap.createBitmap(
            magnifierBitmap!!,
            startX,
            startY,
            this.circleSize,
            this.circleSize
        )

        // The result is 2*circleSize square, which is the exact size of the rect that draw() uses.
        magnifierBitmap = Bitmap.createScaledBitmap(
            magnifierBitmap!!,
            magnifierBitmap!!.width * 2,
            magnifierBitmap!!.height * 2,
            true
        )
    }

    fun setMagnifierBitmap(bitmap: Bitmap?) {
        magnifierBitmap = bitmap
    }

    fun draw(canvas: Canvas, view: View) {
        magnifierBitmap?.let { bitmap ->
            if (leftSide) {
                // RectF's indexed set stores left, top, right and bottom. The box is 2*circleSize
                // wide, with its top left corner at the margins.
                rect[leftMargin, topMargin, leftMargin + 2 * this.circleSize] =
                    topMargin + 2 * this.circleSize
            } else {
                // On the right, the box ends boxSize plus the margin before the view's right edge.
                rect[view.width.toFloat() - leftMargin - boxSize - 2 * this.circleSize, topMargin, view.width - leftMargin - boxSize] =
                    topMargin + 2 * this.circleSize
            }
            // The border circle has a radius one pixel larger than the image circle, so it shows
            // around it.
            canvas.drawCircle(
                rect.left + this.circleSize, rect.top + this.circleSize,
                1 + this.circleSize.toFloat(), borderPaint
            )

            // The layer isolates the circle mask, so SRC_IN keeps only the bitmap pixels that fall
            // inside the circle just drawn.
            val saveCount = canvas.saveLayer(rect, null)

            canvas.drawCircle(
                rect.left + this.circleSize,
                rect.top + this.circleSize, this.circleSize.toFloat(), bitmapPaint
            )
            // The mask circle must be drawn before the xfermode is set; reversing the order would
            // clip the bitmap against nothing.
            bitmapPaint.xfermode = xfermode
            canvas.drawBitmap(bitmap, rect.left, rect.top, bitmapPaint)
            // bitmapPaint is shared, so the mode is cleared here; otherwise the next mask circle
            // would also draw with SRC_IN.
            bitmapPaint.xfermode = null
            canvas.restoreToCount(saveCount)
        }
    }
}
