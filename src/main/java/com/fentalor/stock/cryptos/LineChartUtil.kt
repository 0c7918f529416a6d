package com.fentalor.stock.cryptos

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.CommonUtils

/**
 * Texts of a K-line node's fields for the info rows under the cursor. Prices take the security's
 * price decimals; the change rate has two decimals and a sign.
 */
object LineChartUtil {
    @JvmStatic
    fun processOpen(node: KLineNode, decimals: Int): String = CommonUtils.formatDecimal(decimals, node.mOpen)

    @JvmStatic
    fun processClose(node: KLineNode, decimals: Int): String = CommonUtils.formatDecimal(decimals, node.mClose)

    @JvmStatic
    fun processHigh(node: KLineNode, decimals: Int): String = CommonUtils.formatDecimal(decimals, node.mHigh)

    @JvmStatic
    fun processLow(node: KLineNode, decimals: Int): String = CommonUtils.formatDecimal(decimals, node.mLow)

    @JvmStatic
    fun processChangeWithSign(node: KLineNode, decimals: Int): String = CommonUtils.formatWithSign(decimals, node.mChange)

    @JvmStatic
    fun processRocWithSign(node: KLineNode): String = CommonUtils.formatWithSign(2, node.mRoc) + "%"

    @JvmStatic
    fun processAmount(node: KLineNode?): String =
        if (node == null) "--" else QuoteUtil.formatNumWithUnitKeep2Decimal(node.mAmount)

    /** Options count contracts and stocks shares; a crypto volume is in coins and has no unit. */
    @JvmStatic
    fun processVolume(node: KLineNode?, isOption: Boolean, isCryptos: Boolean): String {
        if (node == null) return "--"
        val volume = QuoteUtil.formatNumWithUnitKeep2Decimal(node.mVolume)
        return when {
            isCryptos -> volume
            isOption -> volume + ResUtils.getAppString(R.string.option_unit)
            else -> volume + ResUtils.getAppString(R.string.stock_unit)
        }
    }
}
