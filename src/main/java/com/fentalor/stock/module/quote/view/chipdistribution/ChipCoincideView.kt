/*
 * Draws a price-range strip: a full-width background bar stands for the 90% range, with its begin
 * and end prices written below it, and a gradient bar inside it marks where the 70% range falls,
 * with its prices written above. setData stores the record and asks for a redraw, and onDraw reads
 * everything else from that record on each pass. onSizeChanged rebuilds the gradient, which spans
 * the view's whole width. Until the first size change the gradient is null, so the inner bar is
 * painted in the plain foreground colour.
 */
package com.fentalor.stock.module.quote.view.chipdistribution

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.getNinetyBeginText
import com.fentalor.stock.module.quote.stockquote.getNinetyEndText
import com.fentalor.stock.module.quote.stockquote.getSeventyBeginText
import com.fentalor.stock.module.quote.stockquote.getSeventyEndText
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData

class ChipCoincideView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    val tag = "ChipCoincideView"

    private var foregroundColor = ResUtils.getAppColor(R.color.colorForeground)
    private var gradient: LinearGradient? = null
    private var buyStart = ResUtils.getAppColor(R.color.stock_buy_start)
    private var buyEnd = ResUtils.getAppColor(R.color.stock_buy_end)
    private var bgColor: Int = ResUtils.getAppColor(R.color.klineDividerColor)
    private var textColor: Int = ResUtils.getAppColor(R.color.dark_default_text_color)
    private var textSize = WindowUtils.spToPx(12f).toFloat()
    private var fillPaint = Paint()
    private val textPaint = TextPaint()
    private val gap = WindowUtils.spToPx(4f)

    private val barHeight = WindowUtils.spToPx(10f)
    private var chipData: ChipDistributionData.ListData? = null

    init {
        fillPaint.style = Paint.Style.FILL

        textPaint.isAntiAlias = true
        textPaint.textSize = textSize.toFloat()
        textPaint.color = textColor
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.dinpro_regular)
    }

    /**
     * Returns the shared fill paint, but onDraw sets its colour and shader again on every pass, so
     * outside changes to those two do not last.
     */
    fun getPaint(): Paint {
        return fillPaint
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        AppLog.logDebug(tag, "onDraw")
        // Before layout there is nothing to draw into, so the view returns early.
        if (width == 0 || height == 0) {
            return
        }

        val chipData = this.chipData ?: return
        // Returns when the 90% range is missing; past this check ninetyPer is read without null
        // handling.
        chipData.ninetyPer ?: return

        // nothing to draw when the 90% range has no width
        if (chipData.ninetyPer?.endPrice == chipData.ninetyPer?.beginPrice) {
            return
        }
        canvas.drawColor(foregroundColor)
        fillPaint.color = bgColor
        val chipWidth = width - paddingLeft - paddingRight
        // bar plot
        val left1 = paddingLeft.toFloat()

        val top = (height - barHeight) / 2f
        val right = left1 + chipWidth
        val bottom = top + barHeight
        //for bottom text
        val textTop = bottom - textPaint.fontMetrics.top + gap
        canvas.drawRect(left1, top, right, bottom, fillPaint) // bar plot

        //for bottom text
        val minText = chipData.getNinetyBeginText()
        val left2 = left1
        canvas.drawText(minText, left2, textTop, textPaint)


        val maxText = chipData.getNinetyEndText()
        // Subtracting the text width right-aligns the end price with the bar's right edge.
        val right2 = right - textPaint.measureText(maxText)
        canvas.drawText(maxText, right2, textTop, textPaint)// text in bottom

        fillPaint.color = foregroundColor
        fillPaint.shader = gradient
        // 70% bar position inside the 90% range
        val minPriceLeft2 =
            paddingLeft + (chipWidth / (chipData.ninetyPer.endPrice - chipData.ninetyPer.beginPrice) * (chipData.seventyPer.beginPrice - chipData.ninetyPer.beginPrice))
        val left3 = minPriceLeft2.toFloat()
        val maxPriceLeft2 =
            paddingLeft + chipWidth / (chipData.ninetyPer.endPrice - chipData.ninetyPer.beginPrice) * (chipData.seventyPer.endPrice - chipData.ninetyPer.beginPrice)
        val right3 = maxPriceLeft2.toFloat()
        canvas.drawRect(left3, top, right3, bottom, fillPaint) // 70% bar plot
        // The shader must be cleared, because the next pass fills the background bar with this
        // same paint and would otherwise draw the gradient instead of bgColor.
        fillPaint.shader = null

        // The baseline sits far enough above the bar that the text's descent plus the gap clears
        // it.
        val textTop2 = top - textPaint.fontMetrics.bottom - gap
        // 70% texts above the bar
        // 70% min text
        val minText2 = chipData.getSeventyBeginText()
        // Each 70% label is centred on its bar edge, so near the ends of the strip it can run past
        // the bar.
        canvas.drawText(minText2, left3 - textPaint.measureText(minText2) / 2, textTop2, textPaint)
        // 70% max text
        val maxText2 = chipData.getSeventyEndText()
        canvas.drawText(maxText2, right3 - textPaint.measureText(maxText2) / 2, textTop2, textPaint)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w == 0 || h == 0) {
            return
        }
        // The gradient uses view coordinates from x = 0 to the width, so the 70% bar shows only
        // the slice of colours at its own position. CLAMP holds the end colours outside that span.
        gradient = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            0f,
            intArrayOf(
                buyStart,
                buyEnd
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }


    /**
     * postInvalidate may be called from any thread. With null data the next onDraw returns without
     * drawing.
     */
    fun setData(data: ChipDistributionData.ListData?) {
        this.chipData = data
        postInvalidate()
    }

}
