/*
 * Turns two equally long lists of warrant net inflow entries into scaled doubles, plus bounds
 * symmetric about zero that NetFlowView uses as one shared vertical axis. Everything is computed
 * once, in init.
 */
package com.fentalor.stock.views.netflow

import com.fentalor.stock.module.quote.api.response.WarrantInflowTimeLine
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingConfig
import com.yx.quote.domainmodel.model.Stock
import kotlin.math.abs
import kotlin.math.pow

class NetFlowData(
    scale: Int,
    longDatasInner: List<WarrantInflowTimeLine.DataBeanX>?,
    shortDatasInner: List<WarrantInflowTimeLine.DataBeanX>?,
) {

    /**
     * Width divisor for the view: the slot count of a full trading day, taken from
     * TimeSharingConfig for a fixed stock.
     */
    val nodeCount = TimeSharingConfig.getTradeTimeNodeCount(Stock.newStock("hk", "00700"), 0)
    val longDatas = ArrayList<Double>()
    val shortDatas = ArrayList<Double>()
    var upper: Double = 0.0
        private set

    var lower: Double = 0.0
        private set

    val range: Double
        get() = upper - lower

    init {
        // Null or unequal lists leave both series empty and upper and lower at 0, so range is 0.
        if (longDatasInner != null && shortDatasInner != null && longDatasInner.size == shortDatasInner.size) {
            for (index in longDatasInner!!.indices) {
                // Scales down by 10^scale. For example, with scale 2 a netin of 150 becomes 1.5.
                val longData = (longDatasInner[index].netin) / 10.0.pow(scale.toDouble())
                val shortData = (shortDatasInner!![index].netin) / 10.0.pow(scale.toDouble())
                longDatas += longData
                shortDatas += shortData
                // Bounds start at 0, so zero always lies within them.
                upper = upper.coerceAtLeast(longData).coerceAtLeast(shortData)
                lower = lower.coerceAtMost(longData).coerceAtMost(shortData)
            }

            // 让上下界关于 0 对称
            if (abs(upper) > abs(lower)) {
                // For example, upper 3 and lower -1 become 3 and -3, so range is 6 and zero sits
                // at mid-height.
                lower = -upper
            } else if (abs(lower) > abs(upper)) {
                upper = -lower
            }
        }
    }

}
