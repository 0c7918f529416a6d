/*
 * Provides a valuation-oriented label list for a stock detail panel and forwards the rest of
 * QuoteDetailSource to QuoteDetailFiller, passing this instance first. Its first 19 labels match
 * StockDetailModel in the same order. After those, it adds dividend, dividend yield and trading
 * unit labels, then historical high and low and the average price. It has no fields, so nothing is
 * shared between calls.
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

public class StockValuationModel implements QuoteDetailSource {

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

                R.string.stock_dividend,
                R.string.stock_detail_div_yield,
                R.string.trading_unit,

                R.string.quote_history_high,
                R.string.quote_history_low,
                R.string.quote_average_price,
        };
    }

    @Override
    public int[] computeModel(int first, int second, boolean flag) {
        return QuoteDetailFiller.buildIndexModel(this, first, second, flag);
    }

    @Override
    public void fillCircCap(QuoteInfo quoteInfo, QuoteDetailRow leftTop) {
        QuoteDetailFiller.fillCircCap(this, quoteInfo, leftTop);
    }

    @Override
    public void fillPremium(QuoteInfo quoteInfo, QuoteDetailRow leftTop) {
        QuoteDetailFiller.fillPremium(this, quoteInfo, leftTop);
    }

    @Override
    public void fillSumTrade(QuoteDetailRow leftTop, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillUsAmountRow(this, leftTop, quoteInfo);
    }

    @Override
    public QuoteDetailRow processData(ADRHStockData adrhStockData, LinkedHashMap linkedHashMap) {
        return QuoteDetailFiller.processAdrData(this, adrhStockData, linkedHashMap);
    }

    @Override
    public void processData(QuoteInfo quoteInfo, LinkedHashMap linkedHashMap) {
        // The quote overload returns nothing, so any output comes from fillAllRows.
        QuoteDetailFiller.fillAllRows(this, quoteInfo, linkedHashMap);
    }

    @Override
    public void showCeilFloorDialog(View view) {
        QuoteDetailFiller.showInlineWarrantDialog(this, view);
    }

    @Override
    public void fillPeStatic(QuoteInfo quoteInfo, QuoteDetailRow leftTop) {
        QuoteDetailFiller.fillPeStatic(this, quoteInfo, leftTop);
    }

    @Override
    public void fillEntRatio(QuoteDetailRow leftTop, String bidVol) {
        QuoteDetailFiller.fillEntRatio(this, leftTop, bidVol);
    }

    @Override
    public void fillPeTtm(QuoteInfo quoteInfo, QuoteDetailRow leftTop) {
        QuoteDetailFiller.fillPeTtm(this, quoteInfo, leftTop);
    }

    @Override
    public void fillMktCap(QuoteDetailRow leftTop, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillMktCap(this, leftTop, quoteInfo);
    }

    @Override
    public void fillDividend(QuoteInfo quoteInfo, QuoteDetailRow leftTop) {
        QuoteDetailFiller.fillDividend(this, quoteInfo, leftTop);
    }
}
