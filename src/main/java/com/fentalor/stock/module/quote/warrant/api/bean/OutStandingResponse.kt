/*
 * Holds outstanding warrant quantities for one underlying, split into call and put price cells.
 * Prices and cell bounds arrive as integers scaled by 10^priceBase. The derived properties divide
 * by that factor before formatting. CellBean formats its own bounds, but the caller must pass in
 * the parent's priceBase because cells do not store it.
 */
package com.fentalor.stock.module.quote.warrant.api.bean

import androidx.annotation.Keep
import com.yx.basic.util.CommonUtils
import kotlin.math.pow

@Keep
class OutStandingResponse {
    var symbol: String? = null

    var market: String? = null

    // 价格幅度
    var range = 0.0

    var date: Long = 0

    // 收盘价
    var close = 0

    // 价格基数
    var priceBase = 0

    // 货币
    var currency = 0

    // 认购合计
    var bullRatio = 0

    // 认沽合计
    var bearRatio = 0
    var bullCell: List<CellBean>? = null
    var bearCell: List<CellBean>? = null


    /**
     * Scales close by 10^priceBase, then passes priceBase and the result to
     * CommonUtils.formatGrouped; for example close 12345 with priceBase 3 gives 12.345.
     */
    val formattedClose: String
        get() = CommonUtils.formatGrouped(priceBase, close / 10.0.pow(priceBase.toDouble()))


    /**
     * Yields "--" when bearRatio is zero, so it never divides by zero; bullRatio 300 and bearRatio
     * 200 give 1.5, shown as "1.5:1.0".
     */
    val bullAndBearRate: String
        get() {
            if (bearRatio == 0) {
                return "--"
            }
            else {
                return "${CommonUtils.formatGrouped(1, bullRatio.toDouble() / bearRatio)}:1.0"
            }
        }


    /**
     * Merges both lists, sorts them by outstanding descending and returns the first cell. Both
     * lists must be non-null and together non-empty, or this throws.
     */
    val maxCellBean: CellBean
    get() {
        val cellBeans: MutableList<CellBean> = ArrayList<CellBean>()
        cellBeans.addAll(bearCell!!)
        cellBeans.addAll(bullCell!!)
        cellBeans.sortWith { t1, t2 -> t2.outstanding - t1.outstanding }
        return cellBeans[0]
    }

    @Keep
    class CellBean {
        var callPutFlag = 0

        var heavyCargo: Boolean = false
        var maxIncrease: Boolean = false

        /**
         * 行权价下限数值
         */
        var prcLower = 0

        /**
         * 行权价上限数值
         */
        var prcUpper = 0

        /**
         * 未到期数量
         */
        var outstanding = 0

        /**
         * 增减数量
         */
        var change = 0

        /**
         * Because .toInt() binds to the power, an exact multiple uses integer division: 1500 with
         * priceBase 2 gives "15", while 1525 gives "15.25". With priceBase 0 every value is an
         * exact multiple.
         */
        fun getPrcLowerStr(priceBase: Int): String {
            return if (prcLower % 10.0.pow(priceBase.toDouble()) == 0.0) {
                "${prcLower / 10.0.pow(priceBase.toDouble()).toInt()}"
            } else {
                "${prcLower / 10.0.pow(priceBase.toDouble())}"
            }

        }

        fun getPrcUpperStr(priceBase: Int): String {
            return if (prcUpper % 10.0.pow(priceBase.toDouble()) == 0.0) {
                "${prcUpper / 10.0.pow(priceBase.toDouble()).toInt()}"
            } else {
                "${prcUpper / 10.0.pow(priceBase.toDouble())}"
            }
        }

        /**
         * Joins both bounds with "~", e.g. "15~15.25".
         */
        fun getRange(priceBase: Int): String {
            return "${getPrcLowerStr(priceBase)}~${getPrcUpperStr(priceBase)}"
        }
    }

}
