/*
 * Defines the label list for a warrant's detail panel and forwards all other QuoteDetailSource
 * calls to QuoteDetailFiller, passing this instance first. The labels start with the price range
 * and volume, then cover warrant terms such as call price, premium, entitlement ratio, gearing,
 * strike and maturity. The class holds no state, so calls can come in any order.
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

public class WarrantDetailModel implements QuoteDetailSource {
    @Override
    public int[] initModel() {
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,
                R.string.stock_detail_vol,
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_call,
                R.string.stock_detail_os,
                R.string.stock_detail_premium,
                R.string.warrants_spot_vs_call,
                R.string.stock_detail_outs_qty,
                R.string.stock_detail_conv_price,
                R.string.stock_detail_ent_ratio,
                R.string.warrants_in_out,
                R.string.trading_unit,
                R.string.gearing,
                R.string.stock_detail_strike,
                R.string.stock_detail_maturity,
                R.string.stock_detail_last_trading,
                R.string.stock_detail_breakeven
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
        // The ADR overload returns the row the helper builds.
        return QuoteDetailFiller.processAdrData(this, adrhStockData, linkedHashMap);
    }

    @Override
    public void processData(QuoteInfo quoteInfo, LinkedHashMap linkedHashMap) {
        QuoteDetailFiller.fillAllRows(this, quoteInfo, linkedHashMap);
    }

    @Override
    public void showCeilFloorDialog(View view) {
        // The view goes to showInlineWarrantDialog; this class adds nothing before or after that
        // call.
        QuoteDetailFiller.showInlineWarrantDialog(this, view);
    }

    @Override
    public void fillPeStatic(QuoteInfo quoteInfo, QuoteDetailRow leftTop) {
        QuoteDetailFiller.fillPeStatic(this, quoteInfo, leftTop);
    }

    @Override
    public void fillEntRatio(QuoteDetailRow leftTop, String bidVol) {
        // The row and the text, named bidVol here, are passed in that order and not checked.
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
