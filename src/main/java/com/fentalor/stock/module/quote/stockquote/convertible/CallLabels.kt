/*
 * Lists the same sixteen string resource ids as FullLabels but in another order, returned only
 * when market is 3 and category is 10.
 */
package com.fentalor.stock.module.quote.stockquote.convertible

import com.fentalor.stock.R

internal object CallLabels : () -> IntArray {
    /**
     * Starts with the five ids shared by every non-gearing set, then mixes gearing and warrant
     * fields before the last-trading and lot-size ids.
     */
    override operator fun invoke(): IntArray = intArrayOf(
        R.string.stock_detail_sum_trade,
        R.string.stock_detail_vol,
        R.string.stock_detail_os,
        R.string.stock_detail_premium,
        R.string.stock_detail_call,
        R.string.warrants_spot_vs_call,
        R.string.stock_detail_breakeven,
        R.string.stock_detail_ent_ratio,
        R.string.gearing,
        R.string.stock_detail_last_trading,
        R.string.stock_detail_lot_size,
        R.string.stock_detail_strike,
        R.string.warrants_in_out,
        R.string.stock_detail_outs_qty,
        R.string.stock_detail_conv_price,
        R.string.stock_detail_maturity
    )
}
