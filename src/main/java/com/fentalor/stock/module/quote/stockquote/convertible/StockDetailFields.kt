/*
 * Supplies the ordered lists of string resource ids that name the rows of a stock quote detail
 * panel, and fills the premium and dividend rows. Each list is built by a small function class and
 * cached through a lazy delegate on first use. computeModel picks one of the cached lists from the
 * asset type, market id and expand flag, and falls back to initModel's full list. For asset type 2
 * and for types of 1 or below, the collapsed and expanded lists split the 21 full entries between
 * them with no overlap.
 */
package com.fentalor.stock.module.quote.stockquote.convertible

import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailRow
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * 股票详情盘口字段
 */
class StockDetailFields : QuoteDetailSource {

    /**
     * Each delegate runs its function object once, on first read, and then hands back the same
     * IntArray every time, so a caller that writes into a returned array changes what every later
     * call sees.
     */
    private val fullFields by lazy(FullFields())
    private val altFields by lazy(AltFields())
    private val shortFields by lazy(ShortFields())
    private val valuationFields by lazy(ValuationFields())
    private val compactFields by lazy(CompactFields())
    private val marketValueFields by lazy(MarketValueFields())

    // 按类型、市场及是否展开选择字段列表
    override fun computeModel(assetType: Int, marketId: Int, isAugment: Boolean): IntArray {
        // Only asset type 3 together with market id 10 selects the reordered list; asset type 3
        // with any other market id, such as 5, falls through to the last branch and gets the full
        // list.
        val isSpecialMarket = assetType == 3 && marketId == 10
        if (isSpecialMarket) {
            return altFields
        } else if (assetType == 2) {
            // Collapsed gives the 14 entries of shortFields; expanded gives the other 7 of the
            // full list, which is not a superset of the collapsed one.
            return if (isAugment) valuationFields else shortFields
        } else if (assetType <= 1) {
            // Any asset type of 1 or below, negatives included, lands here: collapsed gives the 6
            // entries of compactFields, expanded the other 15.
            return if (isAugment) marketValueFields else compactFields
        } else {
            // Covers asset type 3 outside market id 10 and every type of 4 or above, whatever
            // isAugment is.
            return initModel()
        }
    }

    override fun initModel(): IntArray = fullFields

    override fun fillPremium(
        quoteInfo: QuoteInfo?,
        pankouData: QuoteDetailRow
    ) {
        // quoteInfo is passed on as it is, even when null, and the row gets both the formatted
        // text and the color from the formatter.
        pankouData.setValue(QuoteFormatter.formatPremium(quoteInfo))
        pankouData.setColor(QuoteFormatter.getPremiumColor(quoteInfo))
    }

    override fun fillDividend(
        quoteInfo: QuoteInfo?,
        pankouData: QuoteDetailRow
    ) {
        // Unlike fillPremium, no color is set on the row here.
        pankouData.setValue(QuoteFormatter.formatDividend(quoteInfo))
    }

    /**
     * Full list of 21 ids, returned by initModel and by the fallback branch of computeModel.
     */
    private class FullFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_vol,
                R.string.stock_detail_turnover,
                R.string.stock_detail_52w_high,
                R.string.stock_detail_52w_low,
                R.string.net_ps,
                R.string.stock_detail_lot_size,
                R.string.stock_detail_premium,
                R.string.asset_total,
                R.string.stock_detail_amplitude,
                R.string.stock_detail_vol_ratio,
                R.string.stock_detail_rate_ratio,
                R.string.stock_dividend,
                R.string.stock_detail_div_yield,
                R.string.stock_detail_pe_ttm,
                R.string.stock_detail_pe_static,
                R.string.stock_detail_pb,
                R.string.stock_detail_total_share,
                R.string.stock_detail_circ_shares,
                R.string.stock_detail_circ_cap,
                R.string.stock_detail_mkt_cap
            )
        }
    }

    /**
     * Same 21 ids as FullFields in another order; only the relative placing of turnover, lot size,
     * premium, total asset and amplitude differs.
     */
    private class AltFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_vol,
                R.string.stock_detail_52w_high,
                R.string.stock_detail_52w_low,
                R.string.net_ps,
                R.string.stock_detail_premium,
                R.string.asset_total,
                R.string.stock_detail_turnover,
                R.string.stock_detail_amplitude,
                R.string.stock_detail_lot_size,
                R.string.stock_detail_vol_ratio,
                R.string.stock_detail_rate_ratio,
                R.string.stock_dividend,
                R.string.stock_detail_div_yield,
                R.string.stock_detail_pe_ttm,
                R.string.stock_detail_pe_static,
                R.string.stock_detail_pb,
                R.string.stock_detail_total_share,
                R.string.stock_detail_circ_shares,
                R.string.stock_detail_circ_cap,
                R.string.stock_detail_mkt_cap
            )
        }
    }

    /**
     * Collapsed list for asset type 2; together with ValuationFields it covers each of the 21 full
     * ids exactly once.
     */
    private class ShortFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_vol,
                R.string.stock_detail_52w_high,
                R.string.stock_detail_52w_low,
                R.string.net_ps,
                R.string.stock_detail_premium,
                R.string.stock_detail_lot_size,
                R.string.stock_dividend,
                R.string.stock_detail_div_yield,
                R.string.stock_detail_circ_shares,
                R.string.stock_detail_circ_cap,
                R.string.stock_detail_total_share,
                R.string.stock_detail_vol_ratio,
                R.string.stock_detail_rate_ratio,
            )

        }
    }

    /**
     * The 7 ids missing from ShortFields, used for asset type 2 when expanded.
     */
    private class ValuationFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_turnover,
                R.string.stock_detail_amplitude,
                R.string.asset_total,
                R.string.stock_detail_pe_ttm,
                R.string.stock_detail_pe_static,
                R.string.stock_detail_pb,
                R.string.stock_detail_mkt_cap
            )

        }
    }

    /**
     * Collapsed list of 6 ids for asset type 1 or below; MarketValueFields holds the other 15.
     */
    private class CompactFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_vol,
                R.string.stock_detail_52w_high,
                R.string.stock_detail_52w_low,
                R.string.net_ps,
                R.string.stock_detail_lot_size,
            )
        }
    }

    /**
     * Expanded list for asset type 1 or below, led by premium and total asset; with CompactFields
     * it covers the 21 full ids once each.
     */
    private class MarketValueFields : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.string.stock_detail_premium,
                R.string.asset_total,
                R.string.stock_detail_pe_ttm,
                R.string.stock_detail_pe_static,
                R.string.stock_detail_pb,
                R.string.stock_dividend,
                R.string.stock_detail_div_yield,
                R.string.stock_detail_mkt_cap,
                R.string.stock_detail_total_share,
                R.string.stock_detail_circ_shares,
                R.string.stock_detail_circ_cap,
                R.string.stock_detail_amplitude,
                R.string.stock_detail_turnover,
                R.string.stock_detail_vol_ratio,
                R.string.stock_detail_rate_ratio,
            )
        }
    }


}
