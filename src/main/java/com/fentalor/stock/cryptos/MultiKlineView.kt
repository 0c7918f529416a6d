/*
 * Plots each row of bars as a line of percent change from that row's first non-null close, with
 * every row on one vertical scale and one horizontal grid of slots. setKLineNode copies the rows
 * and stocks, counts the slots, finds the percent range, clears the cursor and redraws.
 * onSizeChanged sets plotRect, which slotToX, percentToY and moveCursor map into. Touch events go
 * first to the GestureDetector: a long press places the cursor through moveCursor, later moves
 * drag it, and lifting or cancelling clears it and sends the listener nulls. onDraw paints the
 * frame, the zero line, the lines with their legend, the range and day labels, and the cursor
 * line.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.fentalor.stock.module.quote.view.chart.ChartUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.data.KLineData
import java.util.Locale

/**
 * Landscape K-line compare: the closes of up to three stocks, aligned by time (one slot per time,
 * null where a stock has no bar), as percent change from each stock's first close. A long press
 * shows a cursor and hands the bars under it to the listener; lifting the finger clears it.
 */
open class MultiKlineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface LongPressListener {
        /** data is null when the press ends; leftToRight tells on which side the finger is not. */
        fun onLongPressing(data: List<KlineStockCrossData>?, leftToRight: Boolean?)
    }

    /** One stock's bar at the cursor, or null where it has none. */
    data class KlineStockCrossData(val stockName: String?, val data: CrossPoint?)

    /** A bar's time, close and its change and change rate from the bar before. */
    data class CrossPoint(val time: Long, val price: Double, val change: Double, val roc: Double)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val plotRect = Rect()
    /**
     * Height of the legend band above plotRect and of the date band below it.
     */
    private val rowHeight = ChartUtils.dip2px(18f)
    /**
     * One list per stock, index-aligned with stocks; a null bar leaves a gap at that time slot.
     */
    private val rows = ArrayList<List<KLineData?>>()
    private val stocks = ArrayList<Stock>()
    /**
     * Length of the longest row; the x axis is divided among this many slots.
     */
    private var slots = 0
    /**
     * Both bounds start at 0, so the range always contains 0 and the zero line falls inside the
     * plot.
     */
    private var minPercent = 0.0
    private var maxPercent = 0.0
    /**
     * -1 means no cursor; drag moves are followed only while this is 0 or more.
     */
    private var cursor = -1
    private var listener: LongPressListener? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true claims the gesture, so the detector goes on to report the long press and
        // the tap.
        override fun onDown(e: MotionEvent): Boolean = true

        // This view consumes every touch event, so a tap is routed to performClick for click
        // listeners to fire.
        override fun onSingleTapUp(e: MotionEvent): Boolean = performClick()

        override fun onLongPress(e: MotionEvent) {
            // Keeps the parent from taking over the gesture, so the drags after the long press
            // move the cursor instead of scrolling.
            parent?.requestDisallowInterceptTouchEvent(true)
            moveCursor(e.x)
        }
    })

    init {
        paint.textSize = ChartUtils.sp2px(10f).toFloat()
        paint.typeface = ChartUtils.getTextTypeFace()
    }

    fun setLongPressListener(listener: LongPressListener?) {
        this.listener = listener
    }

    /**
     * rows holds one list per stock, in the order of stocks, all of the same length.
     */
    fun setKLineNode(rows: List<List<KLineData?>?>, stocks: List<Stock>) {
        this.rows.clear()
        // A null row becomes an empty list, so row i still lines up with stock i.
        rows.forEach { this.rows.add(it ?: emptyList()) }
        this.stocks.clear()
        this.stocks.addAll(stocks)
        // With no rows this is 0, and moveCursor then ignores presses.
        slots = this.rows.maxOfOrNull { it.size } ?: 0
        minPercent = 0.0
        maxPercent = 0.0
        // Example: a base close of 100 with closes 100, 95 and 110 gives 0, -5 and 10, so the
        // range becomes -5 to 10. A row with no bars is skipped.
        this.rows.forEach { row ->
            val base = row.firstOrNull { it != null }?.close ?: return@forEach
            row.forEach { bar ->
                bar ?: return@forEach
                val percent = percentOf(base, bar)
                minPercent = minOf(minPercent, percent)
                maxPercent = maxOf(maxPercent, percent)
            }
        }
        // The old slot may not exist in the new data, so the cursor is cleared.
        cursor = -1
        invalidate()
    }

    /**
     * The day number is split as yyyyMMdd: dividing by 10000 gives the year, the next two digits
     * give the month and the last two give the day.
     */
    private fun formatDay(time: Long): String = ChartUtils.toDay(time).let {
        String.format(Locale.US, "%04d-%02d-%02d", it / 10000, it / 100 % 100, it % 100)
    }

    /**
     * A zero base yields 0 instead of dividing by zero. Example: a base of 50 and a close of 55
     * give 10.
     */
    private fun percentOf(base: Double, bar: KLineData): Double =
        if (base == 0.0) 0.0 else (bar.close - base) / base * 100

    /**
     * Slot 0 maps to the left edge and the last slot to the right edge. Example: with 5 slots, a
     * left edge of 0 and a width of 400, slot 2 maps to 200. A single slot is centred.
     */
    private fun slotToX(slot: Int): Float =
        if (slots < 2) plotRect.exactCenterX()
        else plotRect.left + slot.toFloat() / (slots - 1) * plotRect.width()

    /**
     * The maximum maps to the top and the minimum to the bottom. Example: with a range of -5 to
     * 10, a height of 300 and a bottom of 320, 0 maps to 320 - 5/15*300 = 220. An empty range is
     * centred.
     */
    private fun percentToY(percent: Double): Float =
        if (maxPercent <= minPercent) plotRect.exactCenterY()
        else (plotRect.bottom - (percent - minPercent) / (maxPercent - minPercent) * plotRect.height()).toFloat()

    /**
     * This is the inverse of slotToX, rounded to the nearest slot and clamped. Example: with a
     * left edge of 0, a width of 400 and 5 slots, x = 130 gives 1.3 and so slot 1. A press beyond
     * either edge snaps to the end slot.
     */
    private fun moveCursor(x: Float) {
        if (slots == 0) return
        val slot = if (slots < 2) 0
        else Math.round((x - plotRect.left) / plotRect.width() * (slots - 1)).coerceIn(0, slots - 1)
        cursor = slot
        invalidate()
        // Builds one entry per row. A row with no bar at this slot gets a null point, and the
        // stock's name falls back to its code.
        val data = rows.mapIndexed { i, row ->
            val stock = stocks.getOrNull(i)
            val bar = row.getOrNull(slot)
            // Takes the bars strictly before the slot. The minOf guards a row that is shorter than
            // the slot index.
            val previous = row.subList(0, minOf(slot, row.size)).lastOrNull { it != null }
            KlineStockCrossData(stock?.name ?: stock?.code, bar?.let {
                // The change is measured from the row's previous non-null close. Only the first
                // bar of a row uses its own pclose.
                val pclose = previous?.close ?: it.pclose
                // Example: a previous close of 20 and a close of 21 give a change of 1 and a rate
                // of 5. A zero reference close gives a rate of 0.
                CrossPoint(it.time, it.close, it.close - pclose, if (pclose == 0.0) 0.0 else (it.close - pclose) / pclose * 100)
            })
        }
        // The flag is true when the finger is at or to the right of the plot centre.
        listener?.onLongPressing(data, x >= plotRect.exactCenterX())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event before the cursor is followed or cleared below.
        gestures.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (cursor >= 0) moveCursor(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (cursor >= 0) {
                cursor = -1
                invalidate()
                listener?.onLongPressing(null, null)
            }
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rect stays empty until the first layout, so the mappings give nothing useful before
        // then.
        plotRect.set(paddingLeft, paddingTop + rowHeight, w - paddingRight, h - paddingBottom - rowHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1f
        paint.color = ChartUtils.getDividerColor()
        canvas.drawRect(plotRect, paint)
        // Because the range contains 0, this line always lies inside the frame.
        val zeroY = percentToY(0.0)
        canvas.drawLine(plotRect.left.toFloat(), zeroY, plotRect.right.toFloat(), zeroY, paint)
        // Legend names run left to right. Each one advances by its text width plus 10dp.
        var legendX = paddingLeft.toFloat()
        rows.forEachIndexed { i, row ->
            val color = ChartUtils.getLineColor(i)
            // This uses the same base as setKLineNode, so the line fits the computed range.
            val base = row.firstOrNull { it != null }?.close
            if (base != null) {
                val path = Path()
                var started = false
                row.forEachIndexed { slot, bar ->
                    bar ?: return@forEachIndexed
                    val x = slotToX(slot)
                    val y = percentToY(percentOf(base, bar))
                    // The first bar starts the path and null bars are skipped, so the line bridges
                    // a gap to the next bar.
                    if (started) path.lineTo(x, y) else path.moveTo(x, y)
                    started = true
                }
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = ChartUtils.dip2px(1.2f).toFloat()
                paint.color = color
                canvas.drawPath(path, paint)
            }
            // The name is drawn even for a row without bars, so the legend colours stay in order.
            val stock = stocks.getOrNull(i)
            val name = stock?.name ?: stock?.code ?: ""
            paint.style = Paint.Style.FILL
            paint.color = color
            canvas.drawText(name, legendX, paddingTop + rowHeight * 0.7f, paint)
            legendX += paint.measureText(name) + ChartUtils.dip2px(10f)
        }
        paint.style = Paint.Style.FILL
        paint.color = ChartUtils.getTextColorDefault()
        // The range inside the plot; the first and last day below it, the legend row above.
        canvas.drawText(ChartUtils.reBuildNum(2, maxPercent) + "%", plotRect.left.toFloat(), plotRect.top - paint.ascent(), paint)
        canvas.drawText(ChartUtils.reBuildNum(2, minPercent) + "%", plotRect.left.toFloat(), plotRect.bottom - paint.descent(), paint)
        // Each date comes from the first row that has a bar at slot 0 or at the last slot. The
        // labels are skipped when no row has one.
        val first = rows.firstNotNullOfOrNull { it.getOrNull(0) }
        val last = rows.firstNotNullOfOrNull { it.getOrNull(slots - 1) }
        if (first != null && last != null) {
            canvas.drawText(formatDay(first.time), plotRect.left.toFloat(), plotRect.bottom + rowHeight * 0.7f, paint)
            canvas.drawText(formatDay(last.time), plotRect.right - paint.measureText(formatDay(last.time)), plotRect.bottom + rowHeight * 0.7f, paint)
        }
        if (cursor >= 0) {
            paint.color = ChartUtils.getTextColorDefault()
            // The cursor line is drawn at the same x that slotToX gives the cursor's bars.
            val x = slotToX(cursor)
            canvas.drawLine(x, plotRect.top.toFloat(), x, plotRect.bottom.toFloat(), paint)
        }
    }
}
