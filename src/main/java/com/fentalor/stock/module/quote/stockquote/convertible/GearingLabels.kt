package com.fentalor.stock.module.quote.stockquote.convertible

import com.fentalor.stock.R

/**
 * Returns six gearing-related ids only, with no trade or volume fields; DetailLabelProvider uses
 * them for market 2 when hasGearing is true.
 */
internal object GearingLabels : () -> IntArray {
    override operator fun invoke(): IntArray = intArrayOf(
        R.string.gearing,
        R.string.stock_detail_ent_ratio,
        R.string.stock_detail_strike,
        R.string.warrants_in_out,
        R.string.stock_detail_breakeven,
        R.string.warrants_spot_vs_call
    )
}
