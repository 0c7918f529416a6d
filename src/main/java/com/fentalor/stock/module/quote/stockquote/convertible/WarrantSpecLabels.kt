package com.fentalor.stock.module.quote.stockquote.convertible

import com.fentalor.stock.R

/**
 * Returns nine warrant ids without the basic trade fields, adding outstanding quantity, conversion
 * price and maturity to the gearing set; used for markets up to 1 with gearing.
 */
internal object WarrantSpecLabels : () -> IntArray {
    override operator fun invoke(): IntArray = intArrayOf(
        R.string.gearing,
        R.string.stock_detail_ent_ratio,
        R.string.stock_detail_outs_qty,
        R.string.warrants_in_out,
        R.string.stock_detail_conv_price,
        R.string.stock_detail_strike,
        R.string.stock_detail_breakeven,
        R.string.warrants_spot_vs_call,
        R.string.stock_detail_maturity
    )
}
