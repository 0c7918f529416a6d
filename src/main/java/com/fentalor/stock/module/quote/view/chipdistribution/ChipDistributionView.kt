/*
 * Draws a chip distribution chart, with one horizontal bar per price row whose length follows its
 * volume, plus labelled markers for the top and bottom prices, the pressure level, the support
 * level and the average cost. setData and setPriceRange only store state and post a redraw. onDraw
 * then paints from the size cached in onSizeChanged. Bars are spaced evenly by row index unless a
 * positive fixed price scale is set, in which case they are placed by price. Markers are always
 * placed by price, and resolveMaxPrice/resolveMinPrice let the range overrides replace the data's
 * own bounds.
 */
package com.fentalor.stock.module.quote.view.chipdistribution

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.fentalor.stock.R
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.CommonUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData
import kotlin.math.max
import kotlin.math.min

class ChipDistributionView(context: Context, attribute: AttributeSet) : View(context, attribute) {
    var doubleClickListener: OnClickListener? = null
    /**
     * Cached in onSizeChanged; stays 0 until the first layout, and onDraw draws nothing while
     * either dimension is 0.
     */
    private var width = 0
    private var height = 0
    private var chipData: ChipDistributionData.ListData? = null
    /**
     * Pixels per row in index layout, recomputed on every drawChipBars call.
     */
    private var indexScale = 0f
    /**
     * Pixels per price unit. When it is null or not positive, bars use index spacing and markers
     * derive a scale from height and the price range.
     */
    private var fixedPriceScale: Double? = null
    private var minPriceOverride: Double? = null
    private var maxPriceOverride: Double? = null

    private val tag = "ChipDistributionView"
    private val colorAverageCost = ResUtils.getAppColor(R.color.chip_average)
    private val colorWhite = ResUtils.getAppColor(R.color.white)
    private val colorDivider = ResUtils.getAppColor(R.color.klineDividerColor)
    private val colorText = ResUtils.getAppColor(R.color.klineTextColorDefault)
    private val colorSupport = ResUtils.getAppColor(R.color.chip_support)
    private val colorPressure = ResUtils.getAppColor(R.color.chip_pressure)

    private val markerHeight = DensityUtils.dp2px(13f)
    private val markerPadding = DensityUtils.dp2px(2f)
    private val paint = Paint() // 画线的paint
    private val paintText = TextPaint()
    private val markerRect = RectF()
    private val rectChartPrices = RectF() // 组件矩形
    private var showDividers = true
    private lateinit var gDetector: GestureDetector

    init {
        readStyledAttributes(context, attribute)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.SQUARE
        paintText.style = Paint.Style.FILL
        paintText.strokeWidth = DensityUtils.dp2px(1f).toFloat()
        paintText.textSize = DensityUtils.sp2px(10f).toFloat()
        paintText.typeface = ResourcesCompat.getFont(context, R.font.dinpro_regular)
        gDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Consumes the double tap only when a listener is set; otherwise it falls through
                // to the default result.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    doubleClickListener?.let {
                        it.onClick(this@ChipDistributionView)
                        return true
                    }
                    return super.onDoubleTap(e)
                }
            }
        )
    }

    private fun readStyledAttributes(context: Context, attribute: AttributeSet) {
        context.obtainStyledAttributes(attribute, R.styleable.ChipDistributionView)
            .apply {
                // Attribute index 0 of the styleable array controls whether the top and bottom
                // divider lines are drawn.
                showDividers = getBoolean(0, true)
                recycle()
            }
    }

    private fun drawDividers(canvas: Canvas) {
        if (!showDividers) return
        paint.color = colorDivider
        paint.strokeWidth = 1f
        // The half-pixel offset keeps each 1px line inside the view's first and last pixel rows
        // instead of half outside them.
        canvas.drawLine(0f, 0.5f, width.toFloat(), 0.5f, paint)
        canvas.drawLine(0f, height - 0.5f, width.toFloat(), height - 0.5f, paint)
    }

    private fun drawPriceMarkers(canvas: Canvas) {
        // Only top and bottom matter here; drawPriceMarker uses them to clamp label centres inside
        // the view.
        rectChartPrices.set(0f, 0f, 0f, height.toFloat())
        chipData?.let {
            // A zero max or min price is treated as missing data, and an empty range would divide
            // by zero below.
            if (it.maxPrice != 0.0 && it.minPrice != 0.0 && resolveMaxPrice(it) - resolveMinPrice(it) != 0.0 && height != 0) {
                // Example: height 300 and a range of 10..20 give 30 px per price unit.
                val priceScale = fixedPriceScale?.takeIf { scale -> scale > 0.0 }
                    ?: (height / (resolveMaxPrice(it) - resolveMinPrice(it)))

                // 顶部价格文字
                drawPriceMarker(
                    it,
                    resolveMaxPrice(it),
                    priceScale,
                    colorPressure,
                    colorText,
                    drawBackground = false,
                    drawBorderLine = false,
                    null,
                    canvas
                )

                // 底部价格文字
                drawPriceMarker(
                    it,
                    resolveMinPrice(it),
                    priceScale,
                    colorPressure,
                    colorText,
                    drawBackground = false,
                    drawBorderLine = false,
                    null,
                    canvas
                )

                // 压力位
                drawPriceMarker(it, it.pressPosition, priceScale, colorPressure, colorWhite, drawBackground = true, drawBorderLine = true, null, canvas)

                // 支撑位
                drawPriceMarker(it, it.supPosition, priceScale, colorSupport, colorWhite, drawBackground = true, drawBorderLine = true, null, canvas)

                // 平均成本
                drawPriceMarker(it, it.avgCost, priceScale, colorAverageCost, colorWhite, drawBackground = true, drawBorderLine = true, null, canvas)
            }
        }
    }

    private fun drawPriceMarker(
        data: ChipDistributionData.ListData,
        price: Double,
        priceScale: Double,
        lineColor: Int,
        textColor: Int,
        drawBackground: Boolean,
        drawBorderLine: Boolean,
        pathEffect: PathEffect?,
        canvas: Canvas
    ) {
        // Non-positive prices, and prices outside the resolved window, get no marker at all.
        if (price <= 0.0 || price > resolveMaxPrice(data) || price < resolveMinPrice(data)) return

        // 有像素单位
        val lineY = ((resolveMaxPrice(data) - price) * priceScale).toFloat()
        // Only the label box is clamped so its markerHeight box stays fully visible; the marker
        // line keeps the true lineY.
        val y = min(
            max(lineY, rectChartPrices.top + markerHeight / 2f),
            rectChartPrices.bottom - markerHeight / 2f
        )

        // 指标
        val textY = y - paintText.fontMetrics.top / 2 - paintText.fontMetrics.bottom / 2
        AppLog.logDebug(tag, "指标基准线=$textY")
        // 指标文字
        val text = CommonUtils.formatDecimal(data.priceBase, price)
        val textWidth = paintText.measureText(text)
        // 指标线
        if (drawBorderLine) {
            // paintText draws both the marker line and the background box, so the line colour set
            // here is also the box fill.
            paintText.color = lineColor
            paintText.pathEffect = pathEffect
            canvas.drawLine(0f, lineY, width - textWidth, lineY, paintText)
        }
        // The box spans the text width plus markerPadding on each side, and it is right-aligned to
        // the view edge.
        val left = width - textWidth - markerPadding * 2
        markerRect.set(
            left,
            y - markerHeight / 2f,
            width.toFloat(),
            y + markerHeight / 2f
        )
        if (drawBackground) {
            canvas.drawRoundRect(markerRect, markerPadding.toFloat(), markerPadding.toFloat(), paintText)
        }
        paintText.color = textColor
        // Cleared so a dash effect on the line does not carry over to the text or to later calls.
        paintText.pathEffect = null
        canvas.drawText(text, width - textWidth - markerPadding, textY, paintText)
    }

    private fun drawChipBars(canvas: Canvas) {
        chipData?.apply {
            // Example: 300 px over 100 rows gives 3 px per row.
            indexScale = height.toFloat() / column.size // 像素单位
            // Unlike the markers, a missing fixed scale becomes 0 here, which selects index layout
            // for the bars.
            val priceScale = fixedPriceScale?.takeIf { it > 0.0 } ?: 0.0
            val barStrokeWidth = computeBarStrokeWidth(indexScale, priceScale, this)
            paint.strokeWidth = barStrokeWidth
            val textWidth = paintText.measureText(pressPosition.toString()) // 文字
            // The bar length budget leaves room for a label sized like the pressure price.
            // Example: width 400, text 40, padding 4 gives 352 px spread over the maxVol minus
            // minVol range.
            val volumeScale = (width - textWidth - markerPadding * 2) / (maxVol - minVol) // 没有像素单位
            AppLog.logDebug(tag, "点的个数${column.size};画笔宽度=$barStrokeWidth;indexScale=$indexScale;volumeScale=$volumeScale;priceScale=$priceScale")
            column?.forEachIndexed { index, data ->
                if (resolveMinPrice(this) <= data.price && data.price <= resolveMaxPrice(this)) {
                    val y = computeBarY(indexScale, priceScale, index, this, data)
                    val x = (data.vol - minVol) * volumeScale
                    // Rows priced at or below the close use the rise colour; rows above the close
                    // use the fall colour.
                    paint.color = if (data.price - close <= 0) StockUtils.getRiseColor() else StockUtils.getFallColor()
                    canvas.drawLine(0f, y, x, y, paint)
                }
            }
        }
    }

    /**
     * In price mode, y is the offset from the resolved max. Otherwise y is the centre of the row's
     * slot, so index 2 at 3 px per row gives 7.5.
     */
    private fun computeBarY(
        indexScale: Float,
        priceScale: Double,
        index: Int,
        data: ChipDistributionData.ListData,
        chipData: ChipDistributionData.ColumnData
    ): Float {
        return if (priceScale > 0.0) {
            ((resolveMaxPrice(data) - chipData.price) * priceScale).toFloat()
        } else {
            (index + 0.5f) * indexScale
        }
    }

    /**
     * In price mode, the bar thickness is the pixel span of the data's own range inside the
     * window, divided by the number of rows in it. Example: window 10..20, data 12..18, scale 30
     * gives 60..240, and 180 px over 60 rows gives 3 px.
     */
    private fun computeBarStrokeWidth(
        indexScale: Float,
        priceScale: Double,
        data: ChipDistributionData.ListData
    ): Float {
        if (priceScale <= 0.0) return indexScale
        val topY = if (data.maxPrice < resolveMaxPrice(data)) ({
            ((resolveMaxPrice(data) - data.maxPrice) * priceScale).toFloat()
        })() else 0f
        // If the data reaches above the window, counting starts at the first row priced at or
        // below the resolved max.
        val topIndex = if (data.maxPrice < resolveMaxPrice(data)) 0 else data.column.indexOfFirst { it.price <= resolveMaxPrice(data) }
        val bottomY = if (data.minPrice > resolveMinPrice(data)) ({
            ((resolveMaxPrice(data) - data.minPrice) * priceScale).toFloat()
        })() else getHeight().toFloat()
        val bottomIndex = if (data.minPrice > resolveMinPrice(data)) data.column.size else data.column.indexOfLast { it.price >= resolveMinPrice(data) }
        val visibleHeight = bottomY - topY
        val visibleCount = bottomIndex - topIndex
        // A non-positive span or row count, for example when no row matches, falls back to the
        // index spacing.
        return if (visibleHeight > 0f && visibleCount > 0) visibleHeight / visibleCount else indexScale
    }

    /**
     * Each bound is overridden independently; a null override falls back to the data's value.
     */
    private fun resolveMaxPrice(data: ChipDistributionData.ListData): Double = maxPriceOverride ?: data.maxPrice

    private fun resolveMinPrice(data: ChipDistributionData.ListData): Double = minPriceOverride ?: data.minPrice

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        AppLog.logDebug(tag, "onDraw")
        if (width == 0 || height == 0) {
            return
        }

        // 画上下分割线
        drawDividers(canvas)

        // 没有数据或者数据异常，不需要进行下面的绘制了
        this.chipData?.let {
            // With no rows, or a max volume of zero, only the dividers are drawn.
            if (it.column.isNullOrEmpty() || it.maxVol == 0L) {
                return@onDraw
            }

            // 画筹码分布
            drawChipBars(canvas)
            // 画标注
            drawPriceMarkers(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        width = w
        height = h
        AppLog.logDebug(tag, "宽度=$width;高度=$height")
        // Redraws at the new size, because both the index spacing and the bar lengths depend on
        // width and height.
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Always returns true, so the view keeps receiving the rest of the touch stream after
        // ACTION_DOWN and the detector can see the second tap.
        if (gDetector.onTouchEvent(event)) {
            return true
        }
        super.onTouchEvent(event)
        return true
    }

    fun getPaint(): Paint {
        return paint
    }

    fun getLogTag(): String {
        return tag
    }

    fun setPriceRange(maxPrice: Double?, minPrice: Double?, fixedScale: Double?) {
        // Calls with both bounds null are ignored, and so are inverted or equal ranges.
        if (maxPrice == null && minPrice == null) {
            return
        }
        if (maxPrice != null && minPrice != null && maxPrice <= minPrice) {
            return
        }
        // Both overrides and the scale are replaced together, so passing null for one bound clears
        // that override.
        maxPriceOverride = maxPrice
        minPriceOverride = minPrice
        fixedPriceScale = fixedScale
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate()
    }

    fun setData(data: ChipDistributionData.ListData?) {
        // A null value clears the data, so the next draw shows only the dividers.
        chipData = data
        data?.let {
            AppLog.logDebug(
                tag,
                "最大价格=${it.maxPrice};压力位=${it.pressPosition};平均成本=${it.avgCost};支撑位=${it.supPosition};最小价格=${it.minPrice}"
            )
        }
        postInvalidate()
    }
}
