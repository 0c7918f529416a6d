/*
 * Holds the seven basic ids plus conversion price, outstanding quantity and maturity, giving ten
 * ids in all; DetailLabelProvider uses them for market 2 without gearing.
 */
package com.fentalor.stock.module.quote.stockquote.convertible

import com.fentalor.stock.R

internal object ConvertibleLabels : () -> IntArray {
    override operator fun invoke(): IntArray = intArrayOf(
        R.string.stock_detail_sum_trade,
        R.string.stock_detail_vol,
        R.string.stock_detail_os,

        R.string.stock_detail_premium,
        R.string.stock_detail_call,
        R.string.stock_detail_last_trading,
        R.string.stock_detail_lot_size,

        R.string.stock_detail_conv_price,
        R.string.stock_detail_outs_qty,
        R.string.stock_detail_maturity
    )
}
