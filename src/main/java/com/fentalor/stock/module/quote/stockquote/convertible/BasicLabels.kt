/*
 * Supplies the seven basic string resource ids; each invoke builds a new array, and
 * DetailLabelProvider caches it by passing this object to lazy.
 */
package com.fentalor.stock.module.quote.stockquote.convertible

import com.fentalor.stock.R

internal object BasicLabels : () -> IntArray {
    override operator fun invoke(): IntArray = intArrayOf(
        R.string.stock_detail_sum_trade,
        R.string.stock_detail_vol,
        R.string.stock_detail_os,
        R.string.stock_detail_premium,
        R.string.stock_detail_call,
        R.string.stock_detail_last_trading,
        R.string.stock_detail_lot_size
    )
}
