/*
 * Supplies the ordered lists of string resource ids that name the rows of a warrant quote detail
 * panel. Each list comes from a function class that a lazy delegate runs once and then caches, so
 * every call returns the same array instance. computeModel branches the same way as the stock
 * variant, with initModel's full list of 12 as fallback. For asset type 2 and for types of 1 or
 * below, the collapsed and expanded lists split those 12 with no overlap.
 */
package com.fentalor.stock.module.quote.stockquote.convertible

import com.fentalor.stock.R
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource

/**
 * 窝轮详情盘口字段
 */
class WarrantDetailFields : QuoteDetailSource {

    private val warrantFullFields by lazy(WarrantFullFields())

    private val warrantAltFields by lazy(WarrantAltFields())

    private val warrantShortFields by lazy(WarrantShortFields())
    private val warrantCoreFields by lazy(WarrantCoreFields())
    private val warrantExtraFields by lazy(WarrantExtraFields())
    private val warrantCompactFields by lazy(WarrantCompactFields())

    override fun initModel(): IntArray =warrantFullFields

    // 按类型、市场及是否展开选择字段列表
    override fun computeModel(assetType: Int, marketId: Int, isAugment: Boolean): IntArray {
        // Asset type 3 with market id 10 gets the reordered list; type 3 with any other market id,
        // and types 4 and up, fall through to initModel.
        val isSpecialMarket = assetType == 3 && marketId == 10
        if (isSpecialMarket) {
            return warrantAltFields
        } else if (assetType == 2) {
            // Type 2: the 5 ids of warrantExtraFields when expanded, otherwise the 7 of
            // warrantCoreFields.
            return if (isAugment) warrantExtraFields else warrantCoreFields
        } else if (assetType <= 1) {
            // Type 1 or below: the 8 ids of warrantShortFields when expanded, otherwise the 4 of
            // warrantCompactFields.
            return if (isAugment) warrantShortFields else warrantCompactFields
        } else {
            return initModel()
        }
    }

    /**
     * All 12 warrant ids; every other list here is either a reordering of this set or a part of
     * it.
     */
    private class WarrantFullFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_sum_trade, R.string.stock_detail_vol,
                R.string.stock_detail_os,
                R.string.warrants_upper_strike,
                R.string.warrants_lower_strike,
                R.string.stock_detail_last_trading,
                R.string.stock_detail_lot_size,
                R.string.stock_detail_ent_ratio,
                R.string.stock_detail_outs_qty,
                R.string.warrants_to_upper_strike,
                R.string.warrants_to_lower_strike,
                R.string.stock_detail_maturity
            )

        }
    }

    /**
     * Same 12 ids as WarrantFullFields, reordered so that each strike id is directly followed by
     * its matching to-strike id.
     */
    private class WarrantAltFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_sum_trade, R.string.stock_detail_vol,
                R.string.stock_detail_os,
                R.string.stock_detail_outs_qty,
                R.string.warrants_upper_strike,
                R.string.warrants_to_upper_strike,
                R.string.warrants_lower_strike,
                R.string.warrants_to_lower_strike,
                R.string.stock_detail_ent_ratio,
                R.string.stock_detail_last_trading,
                R.string.stock_detail_lot_size,
                R.string.stock_detail_maturity
            )

        }
    }

    /**
     * Collapsed list for type 2; WarrantExtraFields holds the 5 remaining full ids.
     */
    private class WarrantCoreFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_sum_trade, R.string.stock_detail_vol,
                R.string.stock_detail_os,
                R.string.warrants_upper_strike,
                R.string.warrants_lower_strike,
                R.string.stock_detail_last_trading,
                R.string.stock_detail_lot_size,
            )

        }
    }

    private class WarrantExtraFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_ent_ratio,
                R.string.stock_detail_outs_qty,
                R.string.warrants_to_upper_strike,
                R.string.warrants_to_lower_strike,
                R.string.stock_detail_maturity
            )

        }
    }

    /**
     * Expanded list for type 1 or below: the 8 full ids not in WarrantCompactFields, with strike
     * ids paired as in WarrantAltFields.
     */
    private class WarrantShortFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_ent_ratio,
                R.string.stock_detail_outs_qty,
                R.string.warrants_upper_strike,
                R.string.warrants_to_upper_strike,
                R.string.warrants_lower_strike,
                R.string.warrants_to_lower_strike,
                R.string.stock_detail_last_trading,
                R.string.stock_detail_maturity
            )

        }
    }

    /**
     * Collapsed list for type 1 or below, with only 4 ids.
     */
    private class WarrantCompactFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_sum_trade, R.string.stock_detail_vol,
                R.string.stock_detail_os,
                R.string.stock_detail_lot_size,
            )

        }
    }
}
