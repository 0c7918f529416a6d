/*
 * Draws a one-day intraday price chart with several layers: a bordered frame with four grid lines,
 * a dashed divider at the end of the first trading section, and the price series drawn by a
 * BaseTimeSharingChart. On top come a time axis labelled with the section boundaries, badges for
 * the highest and lowest price, and a dashed previous-close line. setStock supplies the stock that
 * createChart needs, and setQuoteInfo feeds in pclose, high and low. bindStream sets the price
 * precision, builds the chart if none exists, pushes stream data into it and schedules a redraw
 * when each load succeeds. The plot Rect is recomputed on every size change and is the same
 * instance the chart was built with.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.view.chart.ChartUtils
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingConfig
import com.fentalor.stock.module.quote.view.ts_chart.timesharing.BaseTimeSharingChart
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.stream.TimeSharingStream

class TraditionalTimeShareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Day range and previous close from the latest quote, where 0.0 means unknown; reset and
     * missing quote data leave them at 0.0. A chart receives them only when createChart builds
     * one, or through updateRange for high and low.
     */
    private var low = 0.0
    private var high = 0.0
    private var preClose = 0.0

    private var chart: BaseTimeSharingChart? = null
    private var stock: Stock? = null
    /**
     * Decimal precision passed to ChartUtils.reBuildNum when formatting the max, min and
     * previous-close labels; each stream in bindStream replaces it.
     */
    private var priceBase = 2
    /**
     * Both paints are shared by every drawing step in onDraw, which reassigns color, width, style,
     * alignment and path effect as each step needs them.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Plot area for the chart; this same instance is passed at construction and later mutated by
     * updateChartRect.
     */
    private val chartRec = Rect()
    private val maxMinRect = Rect()
    /**
     * Trading sections as pairs of HHmm times; onDraw reads the start and end of section 0 and the
     * end of section 1. The node count is the divisor that maps a section's minute span onto the
     * view width.
     */
    private val tradeTimeNodes = TimeSharingConfig.hkTradeSections
    private val tradeTimeNodeCount = TimeSharingConfig.getTradeTimeNodeCount(tradeTimeNodes)
    private val dashEffect = DashPathEffect(floatArrayOf(8f, 8f, 8f, 8f), 0f)
    private val mediumTf: Typeface = ResUtils.getFont(R.font.dinpro_medium)
    private val regTf: Typeface = ResUtils.getFont(R.font.dinpro_regular)

    init {
        TimeSharingConfig.init(context)
        // Renders this view in a software layer, so every canvas call here, including the dashed
        // path effects, goes through the software pipeline.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Reserves 5dp at the top and 25dp at the bottom for the time axis and spans the full width,
     * so a 200dp-tall view plots from y = 5dp to 175dp. Runs from onSizeChanged, because width and
     * height are 0 before layout.
     */
    private fun updateChartRect() {
        chartRec.top = DensityUtils.dp2px(5f)
        chartRec.bottom = height - DensityUtils.dp2px(25f)
        chartRec.left = 0
        chartRec.right = width
        chart?.setChartRect(chartRec)
        AppLog.logDebug(
            TraditionalTimeShareView::class.java.simpleName,
            chartRec.toShortString()
        )
    }

    /**
     * Builds the chart from the current stock, the price fields and the shared chartRec. With no
     * stock, the elvis return leaves chart unchanged, so it may stay null and onDraw then draws
     * only the frame and axis.
     */
    private fun createChart() {
        chart = BaseTimeSharingChart(
            this,
            stock ?: return,
            0,
            chartRec,
            preClose,
            high,
            low,
            false
        )
    }

    /**
     * Drops the chart and clears the quote range so a new stock starts empty; setStock calls this
     * right before createChart.
     */
    fun reset() {
        chart = null
        postInvalidate()
        high = 0.0
        low = 0.0
        preClose = 0.0
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Restores the stroke state every frame, because the previous pass may have ended with a
        // fill style, a 1dp width or the dash effect still set on linePaint.
        linePaint.strokeWidth = DensityUtils.dp2px(.5f).toFloat()
        linePaint.color = ResUtils.getAppColor(R.color.color_stroke_traditional)
        linePaint.style = Paint.Style.STROKE
        linePaint.pathEffect = null
        // The outline is inset 1dp from the top, right and bottom edges, while its left edge sits
        // at x = 0.
        val top = DensityUtils.dp2px(1f)
        val right = width - DensityUtils.dp2px(1f)
        val bottom = height - DensityUtils.dp2px(1f)
        canvas?.drawRect(
            0f,
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
            linePaint
        )

        // four horizontal grid lines
        val stepY = (height - DensityUtils.dp2px(30f)) / 5f
        // stepY splits the plot height (height minus the 5dp top and 25dp bottom margins) into
        // five bands. Starting from the 5dp plot top, the loop draws the four inner boundaries,
        // e.g. at 25, 45, 65 and 85dp when the view is 130dp tall.
        val startX = DensityUtils.dp2px(2f).toFloat()
        var startY = DensityUtils.dp2px(5f).toFloat()
        val endX = width - DensityUtils.dp2px(2f).toFloat()
        linePaint.color = ResUtils.getAppColor(R.color.color_stroke_traditional)
        for (i in 1..4) {
            startY += stepY
            canvas?.drawLine(startX, startY, endX, startY, linePaint)
        }

        // minutes of the first trading section, converted from HHmm
        val dayOpenTimeHHMM =
            tradeTimeNodes[0][0] / 100 * 60 + tradeTimeNodes[0][0] % 100
        // Each HHmm value becomes minutes since midnight, e.g. 930 gives 9*60+30 = 570 and 1200
        // gives 720. The +1 below counts both endpoints, so that section spans 151.
        val dayCloseTimeHHMM =
            tradeTimeNodes[0][1] / 100 * 60 + tradeTimeNodes[0][1] % 100
        val dayOpenCloseDeltaTimeHHMM =
            (dayCloseTimeHHMM - dayOpenTimeHHMM + 1).toFloat()

        // dashed separator at the end of the first trading section
        val x = width * dayOpenCloseDeltaTimeHHMM / tradeTimeNodeCount
        // x places the divider at the first section's share of all nodes: with width 600, 151
        // minutes and 302 nodes it lands at 300. The divider runs from 3dp down to the plot
        // bottom, and the dash effect is cleared right after so later lines stay solid.
        val topY = DensityUtils.dp2px(3f).toFloat()
        val bottomY = (height - DensityUtils.dp2px(25f)).toFloat()
        linePaint.pathEffect = dashEffect
        canvas?.drawLine(x, topY, x, bottomY, linePaint)
        linePaint.pathEffect = null

        // The price series is drawn after the grid and divider but before the axis and badges, so
        // it covers the grid while the labels stay on top.
        chart?.drawChart(canvas, 0, -1, -1f)

        // time axis with its tick marks and labels
        val xStart = DensityUtils.dp2px(2f).toFloat()
        // xStop holds the y of the axis line, 20dp above the bottom; each tick runs from the plot
        // bottom, 25dp up, down to this line.
        val xStop = (height - DensityUtils.dp2px(20f)).toFloat()
        val xEnd = (width - DensityUtils.dp2px(2f)).toFloat()
        linePaint.color = ResUtils.getAppColor(R.color.dark_second_text_color)
        canvas?.drawLine(xStart, xStop, xEnd, xStop, linePaint)
        // After the axis line, ticks use a 1dp fill-and-stroke style, which is still active when
        // the max and min badges fill their rectangles.
        linePaint.strokeWidth = DensityUtils.dp2px(1f).toFloat()
        linePaint.style = Paint.Style.FILL_AND_STROKE
        val hFirst = DensityUtils.dp2px(5f).toFloat()
        val hFirstStart = (height - DensityUtils.dp2px(25f)).toFloat()
        val hFirstEnd = (height - DensityUtils.dp2px(20f)).toFloat()
        canvas?.drawLine(hFirst, hFirstStart, hFirst, hFirstEnd, linePaint)

        textPaint.typeface = regTf
        textPaint.color = ResUtils.getAppColor(R.color.dark_second_text_color)
        textPaint.textSize = DensityUtils.sp2px(6f).toFloat()
        val hStart = DensityUtils.dp2px(4f).toFloat()
        // All three time labels share a baseline 10dp above the bottom. The alignment changes per
        // label: the first starts at 4dp, the middle centres on the divider tick and the last ends
        // at the right tick, inset 5dp.
        val hY = (height - DensityUtils.dp2px(10f)).toFloat()
        textPaint.textAlign = Paint.Align.LEFT
        canvas?.drawText(TimeSharingConfig.getTimeHHmmStr(tradeTimeNodes[0][0].toLong()), hStart, hY, textPaint)

        // Same x as the dashed divider, so the middle tick and its label mark the end of section
        // 0.
        val hEndStart = dayOpenCloseDeltaTimeHHMM * width / tradeTimeNodeCount
        val hEndTop = (height - DensityUtils.dp2px(25f)).toFloat()
        val hEndBottom = (height - DensityUtils.dp2px(20f)).toFloat()
        canvas?.drawLine(
            hEndStart.toFloat(),
            hEndTop,
            hEndStart.toFloat(),
            hEndBottom,
            linePaint
        )
        textPaint.textAlign = Paint.Align.CENTER
        val hEndTextY = (height - DensityUtils.dp2px(10f)).toFloat()
        val xyz = TimeSharingConfig.getTimeHHmmStr(tradeTimeNodes[0][1].toLong())
        canvas?.drawText(xyz, hEndStart.toFloat(), hEndTextY, textPaint)

        // The final label shows the end of section 1, the second pair in tradeTimeNodes.
        val hLastStart = (width - DensityUtils.dp2px(5f)).toFloat()
        val hLastTop = (height - DensityUtils.dp2px(25f)).toFloat()
        canvas?.drawLine(hLastStart, hLastTop, hLastStart, hEndBottom, linePaint)
        textPaint.textAlign = Paint.Align.RIGHT
        val hLastTextY = (height - DensityUtils.dp2px(10f)).toFloat()
        canvas?.drawText(
            TimeSharingConfig.getTimeHHmmStr(tradeTimeNodes[1][1].toLong()),
            hLastStart,
            hLastTextY,
            textPaint
        )

        // max / min price labels and the previous close line
        chart?.let {
            // Badges and the close line are drawn only once a chart exists, since their prices
            // come from it.
            textPaint.color = Color.WHITE
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.textSize = DensityUtils.sp2px(10f).toFloat()
            textPaint.typeface = mediumTf
            // The max badge is a primary-coloured box 15dp tall at the plot top and 10dp wider
            // than the text. Its left edge then moves to 5dp, so the text gets 5dp of padding and
            // is centred vertically.
            val max = ChartUtils.reBuildNum(priceBase, it.getMaxPrice())
            val txtLen = ChartUtils.getTextWidth(max, textPaint)
            maxMinRect.left = 0
            maxMinRect.top = DensityUtils.dp2px(5f)
            maxMinRect.bottom = maxMinRect.top + DensityUtils.dp2px(15f)
            maxMinRect.right = maxMinRect.left + txtLen + DensityUtils.dp2px(10f)
            linePaint.color = ResUtils.getAppColor(R.color.colorPrimary)
            canvas?.drawRect(maxMinRect, linePaint)
            maxMinRect.left = DensityUtils.dp2px(5f)
            ChartUtils.drawText(
                canvas,
                textPaint,
                max,
                maxMinRect,
                ChartUtils.CENTER_V
            )

            // The min badge mirrors the max badge but ends at the plot bottom, height minus 25dp.
            val min = ChartUtils.reBuildNum(priceBase, it.getMinPrice())
            val minTxtLen = ChartUtils.getTextWidth(min, textPaint)
            maxMinRect.left = 0
            maxMinRect.bottom = height - DensityUtils.dp2px(25f)
            maxMinRect.top = maxMinRect.bottom - DensityUtils.dp2px(15f)
            maxMinRect.right = maxMinRect.left + minTxtLen + DensityUtils.dp2px(10f)
            linePaint.color = ResUtils.getAppColor(R.color.colorPrimary)
            canvas?.drawRect(maxMinRect, linePaint)
            maxMinRect.left = DensityUtils.dp2px(5f)
            ChartUtils.drawText(
                canvas,
                textPaint,
                min,
                maxMinRect,
                ChartUtils.CENTER_V
            )

            // The previous-close line appears only when its y lies strictly inside the plot, so a
            // close outside the shown range draws neither line nor label.
            val baseY = it.getBaseY()
            if (baseY > DensityUtils.dp2px(5f) && baseY < height - DensityUtils.dp2px(25f)) {
                linePaint.color =
                    ResUtils.getAppColor(R.color.color_dashline_traditional)
                linePaint.style = Paint.Style.STROKE
                linePaint.pathEffect = dashEffect
                val preCloseStr = ChartUtils.reBuildNum(priceBase, it.getPrevClose())
                textPaint.textSize = DensityUtils.sp2px(8f).toFloat()
                textPaint.typeface = regTf
                textPaint.textAlign = Paint.Align.RIGHT
                // The dashed line stops 10dp plus the label width before the right edge, e.g. at
                // 540 for width 600, 10dp = 30 and a 30px label. The label then centres in a
                // 10dp-tall box that runs from there to the right edge and is centred on baseY.
                val l = ChartUtils.getTextWidth(preCloseStr, textPaint)
                val nn = (width - DensityUtils.dp2px(10f) - l).toFloat()
                canvas?.drawLine(0f, baseY, nn, baseY, linePaint)
                textPaint.textAlign = Paint.Align.LEFT
                maxMinRect.left = nn.toInt()
                maxMinRect.right = width
                maxMinRect.top = baseY.toInt() - DensityUtils.dp2px(5f)
                maxMinRect.bottom = maxMinRect.top + DensityUtils.dp2px(10f)
                textPaint.color =
                    ResUtils.getAppColor(R.color.color_dashline_traditional)
                ChartUtils.drawText(
                    canvas,
                    textPaint,
                    preCloseStr,
                    maxMinRect,
                    ChartUtils.CENTER_H or ChartUtils.CENTER_V
                )
            }
        }
    }

    /**
     * Recomputes the plot rectangle for the new size and hands it to any existing chart.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        updateChartRect()
    }

    /**
     * The same instance is ignored. Only a switch between two non-null stocks with different ids
     * resets and rebuilds the chart. A first stock, a null, or another instance with the same id
     * is just stored, and a first stock gets its chart later from bindStream.
     */
    fun setStock(stock: Stock?) {
        if (this.stock === stock) return
        if (this.stock != null && stock != null
            && !this.stock!!.equalsId(stock)
        ) {
            this.stock = stock
            reset()
            createChart()
            return
        }
        this.stock = stock
    }

    /**
     * pclose is always stored. high and low update only when nonzero, keeping earlier values
     * otherwise, and are zeroed when pclose is 0 or the quote data is missing. Only high and low
     * reach an existing chart.
     */
    fun setQuoteInfo(quoteInfo: QuoteInfo?) {
        if (quoteInfo != null && quoteInfo.quote_data != null) {
            preClose = quoteInfo.quote_data!!.pclose
            if (!ChartUtils.doubleEqualsZero(preClose)) {
                if (!ChartUtils.doubleEqualsZero(quoteInfo.quote_data!!.high)) {
                    high = quoteInfo.quote_data!!.high
                }
                if (!ChartUtils.doubleEqualsZero(quoteInfo.quote_data!!.low)) {
                    low = quoteInfo.quote_data!!.low
                }
            } else {
                high = 0.0
                low = 0.0
            }
        } else {
            high = 0.0
            low = 0.0
            preClose = 0.0
        }
        chart?.updateRange(high, low)
    }

    /**
     * A chart is created here only if none exists, which still needs a stock. The success callback
     * ignores the loaded boolean (a null is mapped to false) and just schedules a redraw with
     * postInvalidate, which can be called from any thread. Errors go to ErrorLogger.
     */
    fun bindStream(tsStream: TimeSharingStream) {
        priceBase = tsStream.price_base
        if (chart == null) {
            createChart()
        }
        chart?.addDataAsync(tsStream)?.map { it ?: false }?.subscribe(
            { postInvalidate() },
            ErrorLogger()
        )
    }

    /**
     * Error callback for the stream subscription; it logs the throwable under TAG.
     */
    private class ErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            AppLog.logException(TAG, e)
        }
    }

    companion object {
        private const val TAG = "TraditionalTimeShareView"
    }
}
