/*
 * Draws one horizontal sample line whose width, dash pattern and colours come from XML attributes,
 * and marks itself selected when a DrawConfig matches it. The constructor reads the attributes and
 * sets up the shared paint. onDraw picks the colour from the selected flag. updateStroke and the
 * style getter change that same paint. applyConfig decides the selected flag.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.util.AttributeSet
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.zaldavex.draw.DpUtils
import com.zaldavex.draw.DrawConfig

class LineStyleView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private var selected: Boolean = false
    private val paint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    var color: Int = ResUtils.getAppColor(R.color.line_style_color)
    var selectColor: Int = Color.BLUE
    var lineHeight: Int = DpUtils.dpToPx(1f).toInt()
    private var padding = DpUtils.dpToPx(10f).toInt()
    private var dashLength = DpUtils.dpToPx(2).toInt()
    private var useDashConfig = false
    private var dashed = false
    var dashPathEffectArray: FloatArray? = null

    init {
        val type = context.obtainStyledAttributes(attributeSet, R.styleable.LineStyleView)
        run {
            color = type.getColor(R.styleable.LineStyleView_lsv_color, color)
            lineHeight = type.getDimensionPixelSize(R.styleable.LineStyleView_lsv_lineHeight, lineHeight)
            useDashConfig = type.getBoolean(R.styleable.LineStyleView_lsv_useDashConfig, useDashConfig)
            dashed = type.getBoolean(R.styleable.LineStyleView_lsv_dashed, dashed)
            dashLength = type.getDimensionPixelSize(R.styleable.LineStyleView_lsv_dashLength, dashLength)
            padding =
                type.getDimensionPixelSize(R.styleable.LineStyleView_lsv_padding, padding)
        }
        type.recycle()
        paint.strokeWidth = this.lineHeight.toFloat()
        if (dashed) {
            // The on and off lengths are equal, so a dashLength of 6 px gives 6 px dashes with 6
            // px gaps.
            dashPathEffectArray = floatArrayOf(dashLength.toFloat(), dashLength.toFloat())
            paint.pathEffect = DashPathEffect(dashPathEffectArray, 0f)
        }
    }

    /**
     * Returns the live paint, so any change made through it alters what onDraw draws.
     */
    val style: Paint
        get() = paint

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (selected) selectColor else color
        // The line runs along the vertical centre, inset by padding at both ends: with width 100
        // and padding 20 it goes from x 20 to x 80.
        canvas.drawLine(
            padding.toFloat(),
            height / 2f,
            (width - padding).toFloat(),
            height / 2f,
            paint
        )
    }

    fun updateStroke(strokeWidth: Float, pathEffect: PathEffect?) {
        paint.pathEffect = pathEffect
        paint.strokeWidth = strokeWidth
        invalidate()
    }

    /**
     * Only sets fields and does not invalidate, so the new colour appears on the next draw.
     * Without the dash option, the view is selected on an exact float match between the current
     * stroke width and config.strokeWidth. With it, line type 0 selects views that are not dashed.
     * Any other type selects the view when config.dashPathEffect is non-null and its first
     * interval, truncated to Int, equals dashLength.
     */
    fun applyConfig(config: DrawConfig) {
        selectColor = config.lineColor
        if (!useDashConfig) {
            selected = paint.strokeWidth == config.strokeWidth
        } else {
            selected = if (config.getLineType() == 0) {
                // solid
                !dashed
            } else {
                (config.dashPathEffect != null) && dashLength == (config.dashPathEffect!![0]).toInt()
            }
        }
    }
}
