package com.fentalor.stock.module.quote.stockquote.detail;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailFiller;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource;

/**
 * Label set of an HK inline warrant: trading rows and the warrant terms (the strike range, entitlement, expiry). The rows are filled by QuoteDetailFiller's defaults, like the other models.
 */
public class InlineWarrantDetailModel implements QuoteDetailSource {

    @Override
    public int[] initModel() {
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_vol,
                R.string.stock_detail_os,
                R.string.warrants_upper_strike,
                R.string.warrants_lower_strike,
                R.string.warrants_to_upper_strike,
                R.string.warrants_to_lower_strike,
                R.string.stock_detail_ent_ratio,
                R.string.stock_detail_outs_qty,
                R.string.stock_detail_lot_size,
                R.string.stock_detail_last_trading,
                R.string.stock_detail_maturity
        };
    }

    @Override
    public int[] computeModel(int first, int second, boolean flag) {
        return QuoteDetailFiller.buildIndexModel(this, first, second, flag);
    }
}
