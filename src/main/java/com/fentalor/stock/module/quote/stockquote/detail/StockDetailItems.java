/*
 * Supplies the stock-quote detail panel's row labels and forwards each other interface method to a
 * static QuoteDetailFiller helper. Every forwarded call passes this object as the
 * QuoteDetailSource, so the helper can call back into it. The class holds no state of its own, and
 * initModel's label list is the only data it defines.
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

/**
 * 股票详情
 */

public class StockDetailItems implements QuoteDetailSource {

    /**
     * Returns 25 string resource ids in a fixed order: eight lines of three, with the
     * average-price label last. A new array is built on every call, so a caller that changes it
     * does not affect later calls.
     */
    @Override
    public int[] initModel() {
        return new int[]{
                R.string.stock_detail_high,R.string.stock_detail_open,R.string.stock_detail_low,
                R.string.stock_detail_prve_close,R.string.stock_detail_sum_trade,R.string.stock_detail_mkt_cap,
                R.string.stock_detail_pe_ttm,R.string.stock_detail_vol,R.string.stock_detail_total_share,
                R.string.stock_detail_pe_static,R.string.stock_detail_turnover,R.string.stock_detail_circ_cap,
                R.string.stock_detail_pb,R.string.stock_detail_52w_high,R.string.stock_detail_circ_shares,
                R.string.stock_detail_rate_ratio,R.string.stock_detail_52w_low,R.string.stock_detail_amplitude,
                R.string.stock_detail_vol_ratio,R.string.stock_dividend,R.string.stock_detail_div_yield,
                R.string.trading_unit,R.string.quote_history_high,R.string.quote_history_low,
                R.string.quote_average_price};
    }

    @Override
    public int[] computeModel(int marketType, int secuType, boolean isCnStockConnect) {
        // Market type, security type and the connect flag are passed through unchanged, and the
        // array returned is whatever buildIndexModel produces.
        return QuoteDetailFiller.buildIndexModel(this, marketType, secuType, isCnStockConnect);
    }

    @Override
    public void fillCircCap(QuoteInfo basicQuoteInfo, QuoteDetailRow quoteDetailRow) {
        QuoteDetailFiller.fillCircCap(this, basicQuoteInfo, quoteDetailRow);
    }

    @Override
    public void fillPremium(QuoteInfo basicQuoteInfo, QuoteDetailRow quoteDetailRow) {
        QuoteDetailFiller.fillPremium(this, basicQuoteInfo, quoteDetailRow);
    }

    /**
     * The argument order here is row first, then quote, the reverse of fillCircCap and
     * fillPremium. The call goes to fillUsAmountRow rather than a helper named after this method.
     */
    @Override
    public void fillSumTrade(QuoteDetailRow quoteDetailRow, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillUsAmountRow(this, quoteDetailRow, quoteInfo);
    }

    /**
     * This overload takes ADRHStockData and returns the row the helper builds. The QuoteInfo
     * overload below returns nothing and hands the raw map to fillAllRows.
     */
    @Override
    public QuoteDetailRow processData(ADRHStockData bean, LinkedHashMap mapModel) {
        return QuoteDetailFiller.processAdrData(this, bean, mapModel);
    }

    @Override
    public void processData(QuoteInfo quoteInfo, LinkedHashMap mapModel) {
        QuoteDetailFiller.fillAllRows(this, quoteInfo, mapModel);
    }

    /**
     * The clicked view goes to showInlineWarrantDialog, the only dialog hook in this class.
     */
    @Override
    public void showCeilFloorDialog(View view) {
        QuoteDetailFiller.showInlineWarrantDialog(this, view);
    }

    @Override
    public void fillPeStatic(QuoteInfo basicQuoteInfo, QuoteDetailRow quoteDetailRow) {
        QuoteDetailFiller.fillPeStatic(this, basicQuoteInfo, quoteDetailRow);
    }

    @Override
    public void fillEntRatio(QuoteDetailRow quoteDetailRow, String value) {
        // The value string is passed through as given, so any parsing or null handling is up to
        // the helper.
        QuoteDetailFiller.fillEntRatio(this, quoteDetailRow, value);
    }

    @Override
    public void fillPeTtm(QuoteInfo basicQuoteInfo, QuoteDetailRow quoteDetailRow) {
        QuoteDetailFiller.fillPeTtm(this, basicQuoteInfo, quoteDetailRow);
    }

    @Override
    public void fillMktCap(QuoteDetailRow quoteDetailRow, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillMktCap(this, quoteDetailRow, quoteInfo);
    }

    @Override
    public void fillDividend(QuoteInfo basicQuoteInfo, QuoteDetailRow quoteDetailRow) {
        QuoteDetailFiller.fillDividend(this, basicQuoteInfo, quoteDetailRow);
    }
}
