/*
 * Draws a breadth chart from MarketBreadth.Data. setChartData (or setData) stores the data and
 * requests a redraw. onDraw divides the width into equal slots, one bar per slot, and lays the
 * segment strip along the bottom edge. Each bar and segment is coloured by the sign of its change
 * alone.
 */
package com.fentalor.stock.module.quote.market.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.MarketBreadth
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.WindowUtils

/**
 * A market's breadth: one bar per change range (falls on the left, flat in the middle, rises on
 * the right) with its count above and its range below, and under the bars a strip split into the
 * shares of falling, flat and rising stocks.
 */
class MarketOverviewView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Text size in pixels. It also spaces the labels vertically in onDraw.
     */
    private val textSize = WindowUtils.dpToPx(10f).toFloat()
    private val segmentHeight = WindowUtils.dpToPx(6f).toFloat()
    private var data: MarketBreadth.Data? = null

    fun setChartData(data: MarketBreadth.Data?) {
        this.data = data
        invalidate()
    }

    fun setData(data: MarketBreadth.Data?) {
        setChartData(data)
    }

    /**
     * Only the sign of change matters: positive gives rise, negative gives fall, zero gives flat.
     */
    private fun colorOf(change: Int): Int = when {
        change > 0 -> QuoteFormatter.getChangeColor(1.0)
        change < 0 -> QuoteFormatter.getChangeColor(-1.0)
        else -> ResUtils.getAppColor(R.color.flat)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val chart = data ?: return
        val bars = chart.barChartList
        if (bars.isEmpty()) return
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        val width = width.toFloat()
        // The top 1.5 text heights hold the counts. Below the bars, two text heights hold the
        // range labels, then the strip.
        val barAreaBottom = height - segmentHeight - textSize * 2
        val barAreaTop = textSize * 1.5f
        val slot = width / bars.size
        bars.forEachIndexed { index, bar ->
            val centerX = slot * index + slot / 2
            // percent is a fraction of the bar area height. 0.5 rises halfway from barAreaBottom
            // to barAreaTop, and 0 draws a flat bar. Each bar spans half its slot.
            val barTop = barAreaBottom - (barAreaBottom - barAreaTop) * bar.percent.toFloat()
            paint.color = colorOf(bar.change)
            canvas.drawRect(centerX - slot / 4, barTop, centerX + slot / 4, barAreaBottom, paint)
            canvas.drawText(bar.topText, centerX, barTop - textSize / 3, paint)
            canvas.drawText(bar.bottomText, centerX, barAreaBottom + textSize * 1.2f, paint)
        }
        var left = 0f
        val segmentTop = height - segmentHeight
        // Segments run left to right, each width * percent wide. If the fractions sum below 1, the
        // right end stays empty.
        chart.segmentChartList.forEach { segment ->
            val right = left + width * segment.percent.toFloat()
            paint.color = colorOf(segment.change)
            canvas.drawRect(left, segmentTop, right, height.toFloat(), paint)
            left = right
        }
    }
}
