package com.fentalor.stock.module.quote.stockquote.detail;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailFiller;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource;

/**
 * Label set of a US low-ADR (OTC) stock: trading rows, market value and the 52-week range. The rows are filled by QuoteDetailFiller's defaults, like the other models.
 */
public class LowAdrDetailModel implements QuoteDetailSource {

    @Override
    public int[] initModel() {
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_vol,
                R.string.stock_detail_mkt_cap,
                R.string.stock_detail_52w_high,
                R.string.stock_detail_52w_low,
                R.string.stock_detail_amplitude,
                R.string.trading_unit
        };
    }

    @Override
    public int[] computeModel(int first, int second, boolean flag) {
        return QuoteDetailFiller.buildIndexModel(this, first, second, flag);
    }
}
