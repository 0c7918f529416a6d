/*
 * Supplies ordered arrays of string resource IDs naming the quote-detail fields to display, chosen
 * from a market category, a variant number and a detailed-mode flag. computeModel picks one of six
 * lazily built arrays, and initModel returns the full 21-entry list that also serves as
 * computeModel's fallback. Each array is built on first access and the same instance is returned
 * on every later call, so a caller that writes into one changes what later callers receive.
 */
package com.fentalor.stock.module.quote.stockquote.convertible

import com.fentalor.stock.R
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource

class QuoteFieldProvider : QuoteDetailSource {

    /**
     * All 21 fields in default order: the seven basic fields, then the fourteen of indexFields.
     */
    private val allFields: IntArray by lazy {
        intArrayOf(
            R.string.quote_average_price, R.string.stock_detail_sum_trade,
            R.string.stock_detail_vol, R.string.stock_dividend,
            R.string.stock_detail_div_yield, R.string.stock_detail_pe_ttm,
            R.string.stock_detail_lot_size, R.string.stock_detail_pe_static,
            R.string.stock_detail_pb, R.string.stock_detail_52w_high,
            R.string.stock_detail_52w_low, R.string.quote_history_high,
            R.string.quote_history_low, R.string.stock_detail_mkt_cap,
            R.string.stock_detail_total_share, R.string.stock_detail_circ_shares,
            R.string.stock_detail_circ_cap, R.string.stock_detail_amplitude,
            R.string.stock_detail_turnover, R.string.stock_detail_vol_ratio,
            R.string.stock_detail_rate_ratio
        )
    }

    /**
     * Same 21 IDs as allFields, but history high, history low and market cap are moved from the
     * middle to the end, after rate ratio.
     */
    private val allFieldsReordered: IntArray by lazy {
        intArrayOf(
            R.string.quote_average_price, R.string.stock_detail_sum_trade,
            R.string.stock_detail_vol, R.string.stock_dividend,
            R.string.stock_detail_div_yield, R.string.stock_detail_pe_ttm,
            R.string.stock_detail_lot_size, R.string.stock_detail_pe_static,
            R.string.stock_detail_pb, R.string.stock_detail_52w_high,
            R.string.stock_detail_52w_low, R.string.stock_detail_total_share,
            R.string.stock_detail_circ_shares, R.string.stock_detail_circ_cap,
            R.string.stock_detail_amplitude, R.string.stock_detail_turnover,
            R.string.stock_detail_vol_ratio, R.string.stock_detail_rate_ratio,
            R.string.quote_history_high, R.string.quote_history_low,
            R.string.stock_detail_mkt_cap
        )
    }

    /**
     * Fourteen fields: basicFields followed by the last seven of indexFields (total shares through
     * rate ratio), leaving out exactly the seven in rangeFields.
     */
    private val shortFields: IntArray by lazy {
        intArrayOf(
            R.string.quote_average_price, R.string.stock_detail_sum_trade,
            R.string.stock_detail_vol, R.string.stock_dividend,
            R.string.stock_detail_div_yield, R.string.stock_detail_pe_ttm,
            R.string.stock_detail_lot_size, R.string.stock_detail_total_share,
            R.string.stock_detail_circ_shares, R.string.stock_detail_circ_cap,
            R.string.stock_detail_amplitude, R.string.stock_detail_turnover,
            R.string.stock_detail_vol_ratio, R.string.stock_detail_rate_ratio
        )
    }

    /**
     * The seven fields shortFields omits, so the two lists together cover all 21 IDs of allFields.
     */
    private val rangeFields: IntArray by lazy {
        intArrayOf(
            R.string.stock_detail_pe_static, R.string.stock_detail_pb,
            R.string.stock_detail_52w_high, R.string.stock_detail_52w_low,
            R.string.quote_history_high, R.string.quote_history_low,
            R.string.stock_detail_mkt_cap
        )
    }

    /**
     * The first seven entries of allFields, in the same order.
     */
    private val basicFields: IntArray by lazy {
        intArrayOf(
            R.string.quote_average_price, R.string.stock_detail_sum_trade,
            R.string.stock_detail_vol, R.string.stock_dividend,
            R.string.stock_detail_div_yield, R.string.stock_detail_pe_ttm,
            R.string.stock_detail_lot_size
        )
    }

    /**
     * The remaining fourteen entries of allFields after basicFields, in the same order.
     */
    private val indexFields: IntArray by lazy {
        intArrayOf(
            R.string.stock_detail_pe_static, R.string.stock_detail_pb,
            R.string.stock_detail_52w_high, R.string.stock_detail_52w_low,
            R.string.quote_history_high, R.string.quote_history_low,
            R.string.stock_detail_mkt_cap, R.string.stock_detail_total_share,
            R.string.stock_detail_circ_shares, R.string.stock_detail_circ_cap,
            R.string.stock_detail_amplitude, R.string.stock_detail_turnover,
            R.string.stock_detail_vol_ratio, R.string.stock_detail_rate_ratio
        )
    }

    // Picks the detail field list for the given category and mode; anything else falls back to the full list.
    override fun computeModel(marketCategory: Int, variant: Int, isDetailedMode: Boolean): IntArray {
        // Branches are tested in order; for example (3, 10, any flag) returns allFieldsReordered,
        // while (3, 5, true) or any category of 4 or more reaches the else branch, and in both
        // cases the detailed flag is ignored.
        return when {
            marketCategory == 3 && variant == 10 -> allFieldsReordered
            // In category 2 detailed mode gives the 7 range fields and the normal mode gives 14,
            // while categories of 1 or below, negatives included, get 14 detailed and 7 otherwise.
            marketCategory == 2 -> if (isDetailedMode) rangeFields else shortFields
            marketCategory <= 1 -> if (isDetailedMode) indexFields else basicFields
            else -> initModel()
        }
    }

    /**
     * Returns the shared allFields instance, the same one computeModel hands out for unmatched
     * categories.
     */
    override fun initModel(): IntArray = allFields
}
