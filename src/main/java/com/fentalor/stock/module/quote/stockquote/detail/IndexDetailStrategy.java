/*
 * Supplies quote-detail rows for index securities, and QuoteStrategyFactory returns it for type1 9
 * in its Hong Kong, US and Shanghai-Shenzhen branches, unless the US type3 override replaces it.
 * initModel gives the row label resources. Three fill methods format values through QuoteFormatter
 * directly. Every other override hands its work to the shared QuoteDetailFiller, passing this
 * instance along with the quote and row arguments.
 */
package com.fentalor.stock.module.quote.stockquote.detail;

import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailFiller;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailRow;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;

import java.util.LinkedHashMap;

public class IndexDetailStrategy implements QuoteDetailSource {

    /**
     * Builds a new array of 15 string resource IDs on each call, so a caller that changes the
     * returned array does not affect later calls.
     */
    @Override
    public int[] initModel() {
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,
                R.string.stock_detail_vol,
                R.string.stock_detail_pe_static,
                R.string.stock_detail_mkt_cap,
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_turnover,
                R.string.stock_detail_circ_cap,
                R.string.stock_detail_vol_ratio,
                R.string.stock_detail_amplitude,
                R.string.up_num,
                R.string.draw_num,
                R.string.down_num,
        };
    }

    /**
     * These three fills format through QuoteFormatter and write the result with row.setValue.
     * StockDetailStrategy instead routes the same rows through QuoteDetailFiller.
     */
    @Override
    public void fillCircCap(QuoteInfo quote, QuoteDetailRow row) {
        row.setValue(QuoteFormatter.formatCircCap(quote));
    }

    @Override
    public void fillPeStatic(QuoteInfo quote, QuoteDetailRow row) {
        row.setValue(QuoteFormatter.formatPeStatic(quote));
    }

    /**
     * Parameter order here is row then quote, the reverse of fillCircCap and fillPeStatic. The
     * interface fixes this order, so swapping the arguments breaks the override.
     */
    @Override
    public void fillMktCap(QuoteDetailRow row, QuoteInfo result) {
        row.setValue(QuoteFormatter.formatMktCap(result));
    }

    @Override
    public int[] computeModel(int market, int type2, boolean containsA) {
        return QuoteDetailFiller.buildIndexModel(this,market, type2, containsA);
    }

    @Override
    public void fillPremium(QuoteInfo stock, QuoteDetailRow row) {
        QuoteDetailFiller.fillPremium(this,stock, row);
    }

    @Override
    public void fillSumTrade(QuoteDetailRow row, QuoteInfo quote) {
        QuoteDetailFiller.fillUsAmountRow(this,row, quote);
    }

    /**
     * The ADR overload returns a row. The QuoteInfo overload below returns nothing and fills the
     * given LinkedHashMap, which keeps insertion order.
     */
    @Override
    public QuoteDetailRow processData(ADRHStockData stock, LinkedHashMap rows) {
        return QuoteDetailFiller.processAdrData(this,stock, rows);
    }

    @Override
    public void processData(QuoteInfo quote, LinkedHashMap rows) {
        QuoteDetailFiller.fillAllRows(this,quote, rows);
    }

    @Override
    public void showCeilFloorDialog(View v) {
        QuoteDetailFiller.showInlineWarrantDialog(this,v);
    }

    @Override
    public void fillEntRatio(QuoteDetailRow row, String value) {
        QuoteDetailFiller.fillEntRatio(this,row, value);
    }

    @Override
    public void fillPeTtm(QuoteInfo stock, QuoteDetailRow row) {
        QuoteDetailFiller.fillPeTtm(this,stock, row);
    }

    @Override
    public void fillDividend(QuoteInfo stock, QuoteDetailRow row) {
        QuoteDetailFiller.fillDividend(this,stock, row);
    }
}
