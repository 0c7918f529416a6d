/*
 * Draws an option profit/loss payoff chart: a horizontal zero line, a payoff line that runs flat
 * to a strike point and then slopes to the far edge, a shaded band between the two, a dashed
 * marker at the current stock price, and labels for strike, break-even, max profit or loss and the
 * axes. setData picks one of four layouts with tranModelType and sizes the gap between the zero
 * line and the flat leg with getScaleOffset. It then stores the prices and bounds and requests a
 * redraw. onDraw reads only these stored fields plus the view's size and padding, so positions
 * follow the current layout on every draw.
 */
package com.fentalor.stock.module.quote.view.option

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.view.chart.ChartUtils
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.model.http.api.option.response.OptionProfitLossResponse
import com.yx.basic.util.CommonUtils
import kotlin.math.abs

class OptionAnalyzeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var lossMax = 0.0
    private var lossMin = 0.0
    /**
     * Slope of the sloped leg in vertical pixels per horizontal pixel. onDraw divides vertical
     * distances by it to find horizontal offsets.
     */
    private var scale = 0.46f

    /**
     * One of the TYPE_ constants. The default 0 draws the TYPE_CALL_BUY_RISE layout until setData
     * runs.
     */
    private var mode = 0

    private var stockPrice = 0.0

    private var overlayStock = false

    private var profitMax = 0.0
    private var profitMin = 0.0
    private var strikePrice = 0.0
    private var breakEvenPoint = 0.0

    private var textSize = DensityUtils.sp2px(10f).toFloat()

    companion object {
        private const val TYPE_CALL_BUY_RISE = 0
        private const val TYPE_CALL_SELL_RISE = 1
        private const val TYPE_PUT_SELL_RISE = 2
        private const val TYPE_PUT_BUY_RISE = 3
    }

    private val baseSpacing = DensityUtils.dp2px(8f).toFloat()

    /**
     * Vertical gap in pixels between the zero line and the flat leg. It starts at baseSpacing and
     * is replaced on each setData call.
     */
    private var lineOffset = baseSpacing

    private var topMargin = DensityUtils.dp2px(52f).toFloat()
    private var paddingTopOffset = DensityUtils.dp2px(40f).toFloat()
    private var leftMargin = DensityUtils.dp2px(50f).toFloat()
    private var bottomMargin = DensityUtils.dp2px(35f).toFloat()
    private var dotRadius = DensityUtils.dp2px(2.4f).toFloat()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dashes and gaps of 8 pixels each, used only for the vertical stock-price marker.
     */
    private val dashEffect = DashPathEffect(floatArrayOf(8f, 8f, 8f, 8f), 0f)
    private val fillPath = Path()

    @ColorInt private var darkThirdTextColor = ResUtils.getAppColor(R.color.dark_third_text_color)
    @ColorInt private var defaultTextColor = ResUtils.getAppColor(R.color.textColorDefault)
    @ColorInt private var primaryTextColor = ResUtils.getAppColor(R.color.textColorPrimary)
    @ColorInt private var thirdTextColor = ResUtils.getAppColor(R.color.textColorThird)
    @ColorInt private var secondTextColor = ResUtils.getAppColor(R.color.textColorSecond)

    @ColorInt private var gridColor = Color.parseColor("#CCCCCC")
    @ColorInt private var fillColor = Color.parseColor("#4DD8D8D8")

    init {
        linePaint.strokeWidth = DensityUtils.dp2px(1f).toFloat()
        setLayerType(LAYER_TYPE_SOFTWARE, linePaint)
    }

    /**
     * Maps the strategy, the trading type and the overlay-stock flag to a chart layout type.
     * */
    private fun tranModelType(strategy: Int?, tradingType: Int?, isAddStock: Boolean): Int {
        // The first four cases ignore the prices. With the overlay flag set, the layout depends on
        // where break-even lies relative to strike. For example, strategy 1, tradingType 0,
        // break-even 95 and strike 100 gives TYPE_PUT_SELL_RISE. Any other combination, including
        // null inputs, falls back to TYPE_CALL_BUY_RISE. Because this reads strikePrice and
        // breakEvenPoint, setData must assign them first.
        return when {
            strategy == 1 && tradingType == 0 && !isAddStock -> TYPE_CALL_BUY_RISE
            strategy == 1 && tradingType == 1 && !isAddStock -> TYPE_CALL_SELL_RISE
            strategy == 2 && tradingType == 0 && !isAddStock -> TYPE_PUT_SELL_RISE
            strategy == 2 && tradingType == 1 && !isAddStock -> TYPE_PUT_BUY_RISE
            strategy == 1 && tradingType == 0 && isAddStock -> if (breakEvenPoint < strikePrice) TYPE_PUT_SELL_RISE else TYPE_CALL_BUY_RISE
            strategy == 1 && tradingType == 1 && isAddStock -> if (breakEvenPoint < strikePrice) TYPE_PUT_BUY_RISE else TYPE_CALL_SELL_RISE
            strategy == 2 && tradingType == 0 && isAddStock -> if (breakEvenPoint > strikePrice) TYPE_CALL_BUY_RISE else TYPE_PUT_SELL_RISE
            strategy == 2 && tradingType == 1 && isAddStock -> if (breakEvenPoint > strikePrice) TYPE_CALL_SELL_RISE else TYPE_PUT_BUY_RISE
            else -> TYPE_CALL_BUY_RISE
        }
    }

    /**
     * Maps stockPrice linearly to an x position, using strike at startX and break-even at endX,
     * and extrapolates past either end. Example: strike 100, break-even 110, startX 300, endX 320
     * and price 105 gives 320 - 20 * 5 / 10 = 310.
     */
    private fun convertPriceToXPosition(startX: Float, endX: Float): Double {
        return if (strikePrice <= breakEvenPoint) {
            when {
                strikePrice <= stockPrice && stockPrice <= breakEvenPoint -> endX - (endX - startX) * (breakEvenPoint - stockPrice) / (breakEvenPoint - strikePrice)
                // Below the strike, the price is instead scaled from price 0 at the chart's left
                // edge (paddingStart + leftMargin) up to the strike at startX. Price 50 therefore
                // lands halfway between that edge and startX.
                stockPrice < strikePrice -> paddingStart + leftMargin + stockPrice * (startX - paddingStart - leftMargin) / strikePrice
                else -> endX + (endX - startX) * (stockPrice - breakEvenPoint) / (breakEvenPoint - strikePrice)
            }
        } else {
            // Here strike is above break-even, so the same interpolation runs with the roles of
            // the two prices swapped.
            when {
                breakEvenPoint <= stockPrice && stockPrice <= strikePrice -> endX + (startX - endX) * (stockPrice - breakEvenPoint) / (strikePrice - breakEvenPoint)
                // Above the strike, the price is scaled from the left chart edge in the same way
                // as the branch for prices below a lower strike.
                stockPrice > strikePrice -> paddingStart + leftMargin + stockPrice * (startX - paddingStart - leftMargin) / strikePrice
                else -> endX - (startX - endX) * (breakEvenPoint - stockPrice) / (strikePrice - breakEvenPoint)
            }
        }
    }

    /**
     * Scales baseSpacing by the ratio of the new profit/loss span to the span stored from the
     * previous call. The ratio is always applied to baseSpacing, not to the previous lineOffset,
     * so repeated calls do not compound.
     */
    private fun getScaleOffset(model: Int, newLossMax: Double, newLossMin: Double, newProfitMax: Double, newProfitMin: Double, isOverlayStock: Boolean): Float {
        when {
            // With all four stored bounds zero, as before the first setData, this test holds and
            // baseSpacing is returned.
            lossMax == lossMin && profitMax == profitMin -> {
                if (lossMin == profitMax && profitMin == 0.0) {
                    return baseSpacing
                }
            }
            else -> {}
        }

        // Compares against the stored mode and overlay flag. An inequality returns the unscaled
        // spacing.
        if (mode != model || overlayStock != isOverlayStock) {
            return baseSpacing
        }

        return when (model) {
            // Buy layouts measure the span as loss max minus profit min. Example: a previous span
            // of 200 and a new span of 300 give 1.5 times baseSpacing, so 8dp becomes 12dp.
            TYPE_CALL_BUY_RISE, TYPE_PUT_BUY_RISE -> {
                if ((lossMax - profitMin) != 0.0) {
                    val scale = abs(newLossMax - newProfitMin) / abs(lossMax - profitMin)
                    // A new span of zero would collapse the gap, so a zero result falls back to
                    // baseSpacing.
                    when (val result = (scale * baseSpacing).toFloat()) {
                        0f -> baseSpacing
                        else -> result
                    }
                } else {
                    baseSpacing
                }
            }
            TYPE_CALL_SELL_RISE, TYPE_PUT_SELL_RISE -> {
                // Sell layouts measure the span as profit max minus loss min. A zero previous span
                // returns baseSpacing and avoids dividing by zero.
                if ((profitMax - lossMin) != 0.0) {
                    val scale = abs(newProfitMax - newLossMin) / abs(profitMax - lossMin)
                    when (val result = (scale * baseSpacing).toFloat()) {
                        0f -> baseSpacing
                        else -> result
                    }
                } else {
                    baseSpacing
                }
            }
            else -> {
                baseSpacing
            }
        }
    }

    /**
     * A null bean leaves every field and the current drawing unchanged. Missing profit or loss
     * bounds count as 0.0.
     */
    fun setData(profitLossBean: OptionProfitLossResponse.ListBean?, strategy: Int?) {
        if (profitLossBean != null) {
            stockPrice = profitLossBean.stockPrice
            strikePrice = profitLossBean.strikePrice
            breakEvenPoint = profitLossBean.breakEvenPoint
            // Runs after the price assignments because tranModelType compares breakEvenPoint with
            // strikePrice.
            mode = tranModelType(strategy, profitLossBean.tradingType, profitLossBean.isOverlayStock)
            // Runs before the bounds and overlayStock below are overwritten, because
            // getScaleOffset compares the new values with the stored ones.
            lineOffset = getScaleOffset(
                mode,
                profitLossBean.loss?.max ?: 0.0,
                profitLossBean.loss?.min ?: 0.0,
                profitLossBean.porfit?.max ?: 0.0,
                profitLossBean.porfit?.min ?: 0.0,
                profitLossBean.isOverlayStock
            )
            profitMax = profitLossBean.porfit?.max ?: 0.0
            profitMin = profitLossBean.porfit?.min ?: 0.0
            lossMax = profitLossBean.loss?.max ?: 0.0
            lossMin = profitLossBean.loss?.min ?: 0.0
            overlayStock = profitLossBean.isOverlayStock
            // postInvalidate queues a redraw, so the data can be set from a thread other than the
            // UI thread.
            postInvalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        var startX = 0f
        var endX = 0f
        var centerY = 0f
        var minY = 0f
        var maxY = 0f
        var centerPointX = 0f
        var strikePointX = 0f
        // linePaint is shared across draws and ends the dashed marker step with the dash effect
        // set, so it is cleared before the solid lines.
        linePaint.pathEffect = null
        when (mode) {
            // Flat leg at the bottom (minY), with the zero line lineOffset above it. The slope
            // rises from the strike point on the left side to the top-right corner.
            TYPE_CALL_BUY_RISE -> {
                startX = paddingStart + leftMargin
                endX = (width - paddingEnd).toFloat()
                minY = height - paddingBottom - bottomMargin
                centerY = minY - lineOffset
                maxY = paddingTop + paddingTopOffset
                // Horizontal run from the zero crossing to endX at this slope. Example: a 92px
                // rise at scale 0.46 gives 200px, and lineOffset 8px adds about 17.4px from the
                // crossing back to the strike point.
                val offsetStartX = (centerY - maxY) / scale
                val offsetEndX = lineOffset / scale
                centerPointX = endX - offsetStartX
                strikePointX = centerPointX - offsetEndX
            }
            // Mirror of the layout above. The flat leg sits higher up, the zero line lies
            // lineOffset below it, and the slope falls to the bottom-right.
            TYPE_CALL_SELL_RISE -> {
                startX = paddingStart + leftMargin
                endX = (width - paddingEnd).toFloat()
                maxY = height - paddingBottom - bottomMargin
                minY = maxY - topMargin - baseSpacing
                centerY = minY + lineOffset
                val offsetStartX = (maxY - centerY) / scale
                val offsetEndX = lineOffset / scale
                centerPointX = endX - offsetStartX
                strikePointX = centerPointX - offsetEndX
            }
            // Same shape as TYPE_CALL_BUY_RISE but reflected horizontally. startX is the right
            // edge, and the offsets are added from the left chart edge.
            TYPE_PUT_SELL_RISE -> {
                startX = (width - paddingEnd).toFloat()
                endX = paddingStart + leftMargin
                minY = height - paddingBottom - bottomMargin
                centerY = minY - lineOffset
                maxY = paddingTop + paddingTopOffset
                val offsetStartX = (centerY - maxY) / scale
                val offsetEndX = lineOffset / scale
                centerPointX = offsetStartX + endX
                strikePointX = centerPointX + offsetEndX
            }
            else -> {
                // Reflection of TYPE_CALL_SELL_RISE. The flat leg runs from the right edge and the
                // slope falls to the bottom-left.
                startX = (width - paddingEnd).toFloat()
                endX = paddingStart + leftMargin
                maxY = height - paddingBottom - bottomMargin
                minY = maxY - topMargin - baseSpacing
                centerY = minY + lineOffset
                val offsetStartX = (maxY - centerY) / scale
                val offsetEndX = lineOffset / scale
                centerPointX = offsetStartX + endX
                strikePointX = offsetEndX + centerPointX
            }
        }

        linePaint.color = thirdTextColor
        linePaint.style = Paint.Style.STROKE
        // The zero line is drawn in two colours, split at the crossing point centerPointX.
        canvas?.drawLine(startX, centerY, centerPointX, centerY, linePaint)
        linePaint.color = secondTextColor
        canvas?.drawLine(centerPointX, centerY, endX, centerY, linePaint)
        linePaint.color = ResUtils.getAppColor(R.color.fall)
        // Payoff line: flat from startX to strikePointX at minY, then straight to endX at maxY.
        canvas?.drawLine(startX, minY, strikePointX, minY, linePaint)
        canvas?.drawLine(strikePointX, minY, endX, maxY, linePaint)
        linePaint.style = Paint.Style.FILL
        linePaint.color = fillColor
        // Closes the polygon between the zero line and the payoff line so the band between them is
        // shaded.
        fillPath.reset()
        fillPath.moveTo(startX, centerY)
        fillPath.lineTo(endX, centerY)
        fillPath.lineTo(endX, maxY)
        fillPath.lineTo(strikePointX, minY)
        fillPath.lineTo(startX, minY)
        fillPath.close()
        canvas?.drawPath(fillPath, linePaint)

        linePaint.style = Paint.Style.STROKE
        linePaint.pathEffect = dashEffect
        // The marker is placed between the strike point and the zero crossing, using strike and
        // break-even as the two reference prices.
        val stockPriceX = convertPriceToXPosition(strikePointX, centerPointX).toFloat()
        linePaint.color = gridColor
        // The vertical marker spans from 21dp below the top padding to 15dp above the bottom
        // padding.
        canvas?.drawLine(stockPriceX, (paddingTop + DensityUtils.dp2px(21f)).toFloat(), stockPriceX, (height - paddingBottom - DensityUtils.dp2px(15f)).toFloat(), linePaint)
        textPaint.color = darkThirdTextColor
        textPaint.textSize = textSize
        val textPriceStr = ResUtils.getAppString(R.string.stock_present_price) + " " + CommonUtils.formatDecimal(3, stockPrice)
        val textPriceWidthDiff = ChartUtils.getTextWidth(textPriceStr, textPaint) / 2
        // Keeps the price label inside the chart. Example: stockPriceX 1000 with a half label
        // width of 60 and a right edge of 1040 overflows, so the label is right-aligned at the
        // edge. A label reaching past the left chart edge is left-aligned there instead, and any
        // other label is centred on the marker.
        val x = when {
            stockPriceX + textPriceWidthDiff > width - paddingEnd -> {
                textPaint.textAlign = Paint.Align.RIGHT
                width - paddingEnd.toFloat()
            }
            stockPriceX - textPriceWidthDiff < paddingStart + leftMargin -> {
                textPaint.textAlign = Paint.Align.LEFT
                paddingStart + leftMargin.toFloat()
            }
            else -> {
                textPaint.textAlign = Paint.Align.CENTER
                stockPriceX
            }
        }
        canvas?.drawText(
            textPriceStr,
            x,
            height - paddingBottom.toFloat() - DensityUtils.dp2px(2f),
            textPaint
        )
        linePaint.color = ResUtils.getAppColor(R.color.colorAccent)
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.pathEffect = null
        // The strike dot sits on the zero line at the strike's x, not on the flat leg.
        canvas?.drawCircle(strikePointX, centerY, dotRadius.toFloat(), linePaint)

        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = defaultTextColor
        val textHeight = ChartUtils.getTextHeight(textPaint.fontMetrics)
        when (mode) {
            // When the flat leg is below the zero line, the strike label goes above the zero line.
            // Otherwise it goes below.
            TYPE_CALL_BUY_RISE, TYPE_PUT_SELL_RISE -> canvas?.drawText(
                CommonUtils.formatDecimal(3, strikePrice),
                strikePointX,
                centerY - textHeight / 2,
                textPaint
            )
            else -> canvas?.drawText(
                CommonUtils.formatDecimal(3, strikePrice),
                strikePointX,
                centerY + textHeight,
                textPaint
            )
        }

        linePaint.color = defaultTextColor
        canvas?.drawCircle(centerPointX, centerY, dotRadius.toFloat(), linePaint)
        // Call layouts put the break-even label to the right of its dot and put layouts to the
        // left. Its vertical side is the opposite of the strike label's.
        when (mode) {
            TYPE_CALL_BUY_RISE -> {
                textPaint.textAlign = Paint.Align.LEFT
                canvas?.drawText(
                    CommonUtils.formatDecimal(3, breakEvenPoint),
                    centerPointX,
                    centerY + textHeight,
                    textPaint
                )
            }
            TYPE_PUT_SELL_RISE -> {
                textPaint.textAlign = Paint.Align.RIGHT
                canvas?.drawText(
                    CommonUtils.formatDecimal(3, breakEvenPoint),
                    centerPointX,
                    centerY + textHeight,
                    textPaint
                )
            }
            TYPE_CALL_SELL_RISE -> {
                textPaint.textAlign = Paint.Align.LEFT
                canvas?.drawText(
                    CommonUtils.formatDecimal(3, breakEvenPoint),
                    centerPointX,
                    centerY - textHeight / 2,
                    textPaint
                )
            }
            else -> {
                textPaint.textAlign = Paint.Align.RIGHT
                canvas?.drawText(
                    CommonUtils.formatDecimal(3, breakEvenPoint),
                    centerPointX,
                    centerY - textHeight / 2,
                    textPaint
                )
            }
        }

        when (mode) {
            TYPE_CALL_BUY_RISE, TYPE_PUT_SELL_RISE -> {
                textPaint.color = primaryTextColor
                textPaint.textAlign = Paint.Align.LEFT
                val text1 = ResUtils.getAppFormattedString(R.string.profit_str, "15.00")
                ChartUtils.getTextWidth(text1, textPaint)
                if (mode == TYPE_CALL_BUY_RISE) DensityUtils.dp2px(8f) else DensityUtils.dp2px(8f)
                if (mode == TYPE_CALL_BUY_RISE) {
                    ResUtils.getAppFormattedString(R.string.stock_price_str, CommonUtils.formatDecimal(3, breakEvenPoint * 1.15))
                } else {
                    ResUtils.getAppFormattedString(R.string.stock_price_str, CommonUtils.formatDecimal(3, breakEvenPoint * 0.85))
                }
                val text2 = ResUtils.getAppFormattedString(R.string.profit_str, "30.00")
                ChartUtils.getTextWidth(text2, textPaint)
                if (mode == TYPE_CALL_BUY_RISE) DensityUtils.dp2px(20f) else DensityUtils.dp2px(20f)
                if (mode == TYPE_CALL_BUY_RISE) {
                    ResUtils.getAppFormattedString(R.string.stock_price_str, CommonUtils.formatDecimal(3, breakEvenPoint * 1.3))
                } else {
                    ResUtils.getAppFormattedString(R.string.stock_price_str, CommonUtils.formatDecimal(3, breakEvenPoint * 0.7))
                }
            }
            else -> {
                textPaint.color = primaryTextColor
                textPaint.textAlign = Paint.Align.LEFT
                val text1 = if (mode == TYPE_CALL_SELL_RISE) {
                    ResUtils.getAppFormattedString(R.string.stock_price_str, CommonUtils.formatDecimal(3, breakEvenPoint * 1.15))
                } else {
                    ResUtils.getAppFormattedString(R.string.stock_price_str, CommonUtils.formatDecimal(3, breakEvenPoint * 0.85))
                }
                ChartUtils.getTextWidth(text1, textPaint)
                if (mode == TYPE_CALL_SELL_RISE) DensityUtils.dp2px(8f) else DensityUtils.dp2px(8f)
                ResUtils.getAppFormattedString(R.string.loss_str, "15.00")
            }
        }

        // The left-side labels below rely on the LEFT alignment set in the branch above.
        val leftX = paddingStart.toFloat()
        // Sell layouts show max profit at the height of the payoff line's left end: the flat leg
        // for TYPE_CALL_SELL_RISE and the sloped end for TYPE_PUT_SELL_RISE. The value is drawn
        // first and the title 0.9 text-heights above it.
        if (mode == TYPE_CALL_SELL_RISE || mode == TYPE_PUT_SELL_RISE) {
            val profitStr = ResUtils.getAppString(R.string.max_profit)
            val profitY = if (mode == TYPE_CALL_SELL_RISE) minY + textHeight / 2 else maxY + textHeight / 2
            canvas?.drawText(CommonUtils.formatDecimal(2, profitMax), leftX, profitY, textPaint)
            canvas?.drawText(profitStr, leftX, profitY - textHeight * 0.9f, textPaint)
            textPaint.color = darkThirdTextColor
            if (lossMin != 0.0) {
                CommonUtils.formatDecimal(2, lossMin)
            }
        } else {
            // Buy layouts show max loss at the height of the payoff line's left end, with the
            // title first and the value 0.9 text-heights below it.
            val lossStr = ResUtils.getAppString(R.string.max_loss)
            val lossY = if (mode == TYPE_CALL_BUY_RISE) minY + textHeight / 2 else maxY
            canvas?.drawText(lossStr, leftX, lossY, textPaint)
            canvas?.drawText(CommonUtils.formatDecimal(2, lossMax), leftX, lossY + textHeight * 0.9f, textPaint)
            textPaint.color = darkThirdTextColor
            if (profitMin != 0.0) {
                CommonUtils.formatDecimal(2, profitMin)
            }
        }

        // The chart title sits at the top-left, drawn in the darker third text colour set just
        // above.
        val expTextY = paddingTop + textHeight * 0.75f
        canvas?.drawText(ResUtils.getAppString(R.string.exp_profit_loss), leftX, expTextY, textPaint)
        val rightX: Float
        val stockPriceY: Float
        textPaint.textAlign = Paint.Align.RIGHT
        // startX is the right edge for put layouts and endX is the right edge for call layouts.
        // Either way, the stock-price axis label is right-aligned at the right edge.
        if (mode == TYPE_CALL_BUY_RISE || mode == TYPE_CALL_SELL_RISE) {
            rightX = endX
        } else {
            rightX = startX
        }
        // Sell layouts have the band below the zero line, so this label goes above the line. Buy
        // layouts place it below.
        if (mode == TYPE_CALL_SELL_RISE || mode == TYPE_PUT_SELL_RISE) {
            stockPriceY = centerY - textHeight / 2
        } else {
            stockPriceY = centerY + textHeight
        }
        canvas?.drawText(ResUtils.getAppString(R.string.stock_price), rightX, stockPriceY, textPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
