/*
 * Lays out 16 detail rows for warrants, including upper and lower strike rows and
 * distance-to-strike rows, and passes every other responsibility to QuoteDetailFiller with this
 * instance as the source. Unlike the two stock classes, entrust ratio here goes through both
 * fillEntRatio and the shared ADR helper. No state is held, so calls need no particular order.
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
 * 描述  权证详情字段类
 **/
public class WarrantDetailFields implements QuoteDetailSource {
    @Override
    public int[] initModel() {
        // The blank line and trailing comma before the closing brace add no element; the array
        // holds exactly 16 ids.
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,
                R.string.stock_detail_sum_trade,
                R.string.warrants_upper_strike,
                R.string.warrants_lower_strike,
                R.string.stock_detail_vol,
                R.string.warrants_to_upper_strike,
                R.string.warrants_to_lower_strike,
                R.string.stock_detail_os,
                R.string.stock_detail_last_trading,
                R.string.trading_unit,
                R.string.stock_detail_outs_qty,
                R.string.stock_detail_maturity,
                R.string.stock_detail_ent_ratio,

        };
    }

    @Override
    public int[] computeModel(int strSubType, int type, boolean isUS) {
        // Choosing the layout by sub-type, type and US flag is left wholly to buildIndexModel.
        return QuoteDetailFiller.buildIndexModel(this, strSubType, type, isUS);
    }

    @Override
    public void fillPeStatic(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillPeStatic(this,quoteInfo, row);
    }

    @Override
    public void fillPeTtm(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillPeTtm(this,quoteInfo, row);
    }

    @Override
    public void fillMktCap(QuoteDetailRow row, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillMktCap(this, row, quoteInfo);
    }

    @Override
    public void fillDividend(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillDividend(this,quoteInfo, row);
    }

    @Override
    public void fillCircCap(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillCircCap(this, quoteInfo, row);
    }

    @Override
    public void fillPremium(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillPremium(this, quoteInfo, row);
    }

    @Override
    public void fillEntRatio(QuoteDetailRow row,String value) {
        // The given value is forwarded unchanged to the shared helper along with the row.
        QuoteDetailFiller.fillEntRatio(this, row,value);
    }

    @Override
    public void fillSumTrade(QuoteDetailRow row, QuoteInfo quoteInfo) {
        // Sum trade goes through fillUsAmountRow here too.
        QuoteDetailFiller.fillUsAmountRow(this, row,quoteInfo);
    }

    @Override
    public QuoteDetailRow processData(ADRHStockData adrhStockData, LinkedHashMap rowMap) {
        // Returns whatever row processAdrData reports, rather than doing its own lookup as the
        // stock field classes do.
        return QuoteDetailFiller.processAdrData(this, adrhStockData,rowMap);
    }

    @Override
    public void processData(QuoteInfo quoteInfo, LinkedHashMap rowMap) {
        // Bulk filling from QuoteInfo uses the same fillAllRows call as the other field classes
        // here.
        QuoteDetailFiller.fillAllRows(this, quoteInfo, rowMap);
    }

    @Override
    public void showCeilFloorDialog(View view) {
        QuoteDetailFiller.showInlineWarrantDialog(this, view);
    }
}
