/*
 * Supplies quote-detail rows for Shanghai-Shenzhen type1 1 stocks for which isStmStock and
 * isGemStock both return false, as QuoteStrategyFactory chooses. initModel lists 24 row label
 * resources. Every other override passes this instance and its arguments to a matching
 * QuoteDetailFiller helper, so the work for each row is done in QuoteDetailFiller.
 */
package com.fentalor.stock.module.quote.stockquote.detail;

import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailFiller;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailRow;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;

import java.util.LinkedHashMap;

public class StockDetailStrategy implements QuoteDetailSource {
    /**
     * Returns a new 24-element array on each call. Compared with IndexDetailStrategy it adds
     * labels such as stock_detail_pe_ttm, stock_detail_pb, the 52-week, history and limit entries
     * and quote_average_price, and it drops up_num, draw_num and down_num.
     */
    @Override
    public int[] initModel() {
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_mkt_cap,
                R.string.stock_detail_pe_ttm,
                R.string.stock_detail_vol,
                R.string.stock_detail_total_share,
                R.string.stock_detail_pe_static,
                R.string.stock_detail_turnover,
                R.string.stock_detail_circ_cap,
                R.string.stock_detail_pb,
                R.string.stock_detail_52w_high,
                R.string.stock_detail_circ_shares,
                R.string.stock_detail_rate_ratio,
                R.string.stock_detail_52w_low,
                R.string.stock_detail_amplitude,
                R.string.stock_detail_vol_ratio,
                R.string.quote_history_high,
                R.string.stock_detail_upper_limit,
                R.string.quote_average_price,
                R.string.quote_history_low,
                R.string.stock_detail_lower_limit,
        };
    }

    /**
     * Uses buildIndexModel, the same builder IndexDetailStrategy calls, but passes this instance
     * rather than an index strategy.
     */
    @Override
    public int[] computeModel(int market, int type2, boolean containsA) {
        return QuoteDetailFiller.buildIndexModel(this,market, type2, containsA);
    }


    @Override
    public void processData(QuoteInfo quoteInfo, LinkedHashMap datas) {
        QuoteDetailFiller.fillAllRows(this,quoteInfo, datas);
    }

    @Override
    public void showCeilFloorDialog(View v) {
        QuoteDetailFiller.showInlineWarrantDialog(this,v);
    }

    /**
     * IndexDetailStrategy formats circulating cap, static PE and market cap through
     * QuoteFormatter. This class sends those rows through QuoteDetailFiller.fillPeStatic,
     * fillMktCap and fillCircCap instead.
     */
    @Override
    public void fillPeStatic(QuoteInfo quote, QuoteDetailRow row) {
        QuoteDetailFiller.fillPeStatic(this,quote, row);
    }

    @Override
    public void fillEntRatio(QuoteDetailRow row, String value) {
        QuoteDetailFiller.fillEntRatio(this,row, value);
    }

    @Override
    public void fillPeTtm(QuoteInfo quote, QuoteDetailRow row) {
        QuoteDetailFiller.fillPeTtm(this,quote, row);
    }

    /**
     * The row comes first and the quote second, as the interface declares, and the call keeps that
     * order for QuoteDetailFiller.fillMktCap.
     */
    @Override
    public void fillMktCap(QuoteDetailRow linForMktCap, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillMktCap(this,linForMktCap, quoteInfo);
    }

    @Override
    public void fillDividend(QuoteInfo stock, QuoteDetailRow row) {
        QuoteDetailFiller.fillDividend(this,stock, row);
    }

    /**
     * The fully qualified QuoteInfo here names the same type as the import, so these signatures
     * match the other overrides.
     */
    @Override
    public void fillCircCap(com.yx.quote.domainmodel.model.quote.QuoteInfo quote, QuoteDetailRow row) {
        QuoteDetailFiller.fillCircCap(this, quote, row);
    }

    @Override
    public void fillPremium(com.yx.quote.domainmodel.model.quote.QuoteInfo stock, QuoteDetailRow row) {
        QuoteDetailFiller.fillPremium(this, stock, row);
    }

    @Override
    public void fillSumTrade(QuoteDetailRow row, com.yx.quote.domainmodel.model.quote.QuoteInfo quote) {
        QuoteDetailFiller.fillUsAmountRow(this, row, quote);
    }

    /**
     * Returns whatever row QuoteDetailFiller.processAdrData gives back. The QuoteInfo overload
     * above fills the map instead and returns nothing.
     */
    @Override
    public QuoteDetailRow processData(ADRHStockData stock, LinkedHashMap rows) {
        return QuoteDetailFiller.processAdrData(this, stock, rows);
    }

}
