/*
 * Draws its own labelText in place of the spanned characters, on a rounded box filled with
 * backgroundColor and padded 4dp on each side. getSize reports the measured label width plus both
 * paddings, which is the width draw fills. draw paints the box, then the text, then restores the
 * shared paint's color.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.yx.basic.util.WindowUtils

class RoundLabelSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private var labelText: String
) : ReplacementSpan() {
    private val horizontalPadding = WindowUtils.dpToPx(4F)
    private val cornerRadius = WindowUtils.dpToPx(2F)
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The paint is shared with the surrounding text, so its color is saved here and put back
        // at the end.
        val color = paint.color
        paint.color = backgroundColor
        // The box spans the full line from top to bottom, and its width truncates the text width
        // to Int the same way getSize does.
        val rectF = RectF(
            x,
            top.toFloat(),
            x + paint.measureText(labelText).toInt() + horizontalPadding * 2,
            bottom.toFloat()
        )
        canvas.drawRoundRect(
            rectF, cornerRadius.toFloat(), cornerRadius.toFloat(),
            paint
        )
        paint.color = textColor
        // The text sits on the line baseline y, shifted right by the left padding.
        canvas.drawText(
            labelText,
            0,
            labelText.length,
            x + horizontalPadding,
            y.toFloat(),
            paint
        )
        paint.color = color
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Only labelText is measured, so the spanned characters and fm do not affect the width.
        val textSize = paint.measureText(labelText).toInt()
        return textSize + horizontalPadding * 2
    }

    fun setLabelText(labelText: String) {
        this.labelText = labelText
    }

}
