/*
 * Gives the label list for an option quote's detail panel and routes every other QuoteDetailSource
 * call to QuoteDetailFiller, passing this instance first. The labels cover the price range and
 * volume, then option terms such as strike and maturity, then pricing measures and the greeks. The
 * class keeps no fields, so calls do not depend on one another.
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

public class OptionDetailModel implements QuoteDetailSource {
    @Override
    public int[] initModel() {
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,
                R.string.stock_detail_vol,
                R.string.stock_detail_strike,
                R.string.stock_detail_maturity,
                R.string.stock_detail_sum_trade,
                R.string.option_open_count,
                R.string.option_chain_implied_volatility,
                R.string.quote_option_type,
                R.string.option_in_value,
                R.string.option_time_value,
                R.string.option_multiplier,
                R.string.option_contract_size,
                R.string.option_delta,
                R.string.option_gamma,
                R.string.option_vega,
                R.string.option_theta,
                R.string.option_rho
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
        // This is the quote overload: it returns nothing, so any output comes from the helper's
        // changes to the map or elsewhere.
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
