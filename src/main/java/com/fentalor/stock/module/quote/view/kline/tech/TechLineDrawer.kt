/*
 * Draws the iv values of the K-line items as one line inside dispRect and builds the top legend
 * text for a chosen index. onFontSizeChanged scans the index range it is given for the minimum and
 * maximum and derives a vertical scale from them. draw walks a given index range, works out the
 * horizontal center of each cell and passes each point to addPoint, then has drawPaths render the
 * result. All values come from a ValueSeries built from the same list that is passed to the base
 * class.
 */
package com.fentalor.stock.module.quote.view.kline.tech

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.view.chart.ChartUtils
import com.fentalor.stock.module.quote.view.chart.KLineItem
import com.fentalor.stock.module.quote.view.indicator.Indicator
import com.fentalor.stock.module.quote.view.indicator.ValueSeries
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.Stock
import kotlin.math.max
import kotlin.math.min
import kotlin.collections.toDoubleArray

class TechLineDrawer(
    stock: Stock,
    list: List<KLineItem>,
    dispRect: Rect,
    topTextRect: Rect,
    decimalLen: Int,
    mAdjustType: Int,
    cornerEffect: Int
) : TechChartBase(
    stock,
    list,
    dispRect,
    topTextRect,
    decimalLen,
    mAdjustType,
    cornerEffect
) {

    private val dataSeries = ValueSeries(list)

    override fun draw(
        canvas: Canvas?,
        offsetX: Int,
        beginIndex: Int,
        endIndex: Int,
        cellWidth: Int,
        gapWidth: Int,
        alphaValue: Int,
        currentValue: Int,
    ) {
        super.draw(
            canvas,
            offsetX,
            beginIndex,
            endIndex,
            cellWidth,
            gapWidth,
            alphaValue,
            currentValue
        )

        canvas?.save()
        canvas?.clipRect(dispRect)
        var ltStartX = dispRect.left + offsetX
        val bottom = dispRect.bottom.toFloat()
        // Only one series is drawn, so the path array has a single slot, and addPoint fills slot
        // 0.
        val path = arrayOfNulls<Path>(1)
        for (i in beginIndex..endIndex) {
            // Each point sits at the cell's center. For example, with left 10, offsetX 0,
            // cellWidth 8 and gapWidth 2, the first x is 14, the next cell starts at 20 and its
            // center is 24.
            val mid_x = ltStartX + cellWidth / 2f
            addPoint(path, 0, dataSeries.values.toDoubleArray(), i, mid_x, bottom)
            ltStartX += (cellWidth + gapWidth)
        }
        drawPaths(canvas, path)
        canvas?.restore()
    }

    override fun onFontSizeChanged(beginIndex: Int, endIndex: Int) {
        lastIndex = beginIndex
        lastEndIndex = endIndex
        // beginIndex and endIndex must be valid indexes into values, because the first value seeds
        // both the maximum and the minimum.
        maxValue = dataSeries.values[beginIndex]
        minValue = dataSeries.values[beginIndex]
        for (i in beginIndex + 1..endIndex) {
            val value = dataSeries.values[i]
            maxValue = max(maxValue, value)
            minValue = min(minValue, value)
        }
        // When every value in the range is equal, scale keeps its previous value, which avoids a
        // division by zero. For example, a height of 200 with a max of 30 and a min of 20 gives 20
        // pixels per unit.
        if (maxValue - minValue != 0.0)
            scale = dispRect.height() / (maxValue - minValue)
    }

    override fun getTopTextItems(
        klineInfos: Int,
        index: Int,
        xAsisDigits: Int,
    ): Array<BaseIndicator.TopTextItem> {
        val res = arrayListOf<BaseIndicator.TopTextItem>()
        res.add(
            TopTextItem(
                ResUtils.getAppString(R.string.iv_tech),
                ChartUtils.getTextColorTitle()
            )
        )
        res.add(
            TopTextItem(
                ResUtils.getAppFormattedString(
                    R.string.iv_tech_data,
                    ChartUtils.reBuildNum(
                        decimalPlaces,
                        dataSeries.values[index]
                    )
                ),
                ChartUtils.getLineColor(0)
            )
        )
        return res.toTypedArray()
    }

    /**
     * This returns the same ValueSeries that draw and onFontSizeChanged read.
     */
    override fun getDataHolder(): Indicator = dataSeries
}
