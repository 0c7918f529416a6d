package com.fentalor.stock.module.quote.stockquote.detail;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailFiller;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource;

/**
 * Label set of an A-share fund: trading rows, turnover, price limits and the 52-week range. The rows are filled by QuoteDetailFiller's defaults, like the other models.
 */
public class HsFundDetailModel implements QuoteDetailSource {

    @Override
    public int[] initModel() {
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_vol,
                R.string.stock_detail_turnover,
                R.string.stock_detail_amplitude,
                R.string.stock_detail_52w_high,
                R.string.stock_detail_52w_low,
                R.string.stock_detail_upper_limit,
                R.string.stock_detail_lower_limit,
                R.string.trading_unit
        };
    }

    @Override
    public int[] computeModel(int first, int second, boolean flag) {
        return QuoteDetailFiller.buildIndexModel(this, first, second, flag);
    }
}
