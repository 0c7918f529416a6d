/*
 * Supplies the detail-field layout for one quote category: initModel returns 20 R.string ids in a
 * fixed order, and every other hook forwards to the matching static QuoteDetailFiller helper with
 * this instance as the first argument. The class has no fields, so each result depends only on the
 * arguments and on the shared helper. Because the helper gets this instance, it can reach the
 * overrides defined here.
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
 * 描述  涡轮详情字段类
 **/
public class DerivativeDetailFields implements QuoteDetailSource {
    @Override
    public int[] initModel() {
        // A new array is built on each call, so a caller may reorder or edit the result without
        // changing what later calls return.
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,
                R.string.stock_detail_vol,
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_effect_gear,
                R.string.stock_detail_os,
                R.string.stock_detail_premium,
                R.string.stock_detail_iv,
                R.string.stock_detail_outs_qty,
                R.string.stock_detail_conv_price,
                R.string.stock_detail_ent_ratio,
                R.string.quote_delta,
                R.string.trading_unit,
                R.string.gearing,
                R.string.stock_detail_strike,
                R.string.stock_detail_maturity,
                R.string.stock_detail_last_trading,
                R.string.stock_detail_breakeven
        };
    }

    @Override
    public int[] computeModel(int strSubType, int type, boolean isUS) {
        // Passing this gives the shared helper a reference to this class's overrides, including
        // initModel; the same buildIndexModel call appears in every field class here.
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
        QuoteDetailFiller.fillEntRatio(this, row,value);
    }

    @Override
    public void fillSumTrade(QuoteDetailRow row, QuoteInfo quoteInfo) {
        // The sum-trade row is filled by the helper named fillUsAmountRow, not by a helper
        // specific to sum trade.
        QuoteDetailFiller.fillUsAmountRow(this, row,quoteInfo);
    }

    @Override
    public QuoteDetailRow processData(ADRHStockData adrhStockData, LinkedHashMap rowMap) {
        // Unlike the two stock field classes, this one hands the ADR data to the shared helper and
        // returns whatever row that helper reports.
        return QuoteDetailFiller.processAdrData(this, adrhStockData, rowMap);
    }

    @Override
    public void processData(QuoteInfo quoteInfo, LinkedHashMap rowMap) {
        QuoteDetailFiller.fillAllRows(this, quoteInfo, rowMap);
    }

    @Override
    public void showCeilFloorDialog(View view) {
        // The dialog hook uses showInlineWarrantDialog, the same helper every field class here
        // calls.
        QuoteDetailFiller.showInlineWarrantDialog(this, view);
    }
}
