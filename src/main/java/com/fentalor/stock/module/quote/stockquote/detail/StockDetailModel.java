/*
 * Lists the labels for a stock's detail panel: price range, trade size, capitalisation and
 * valuation ratios, limits, post-market figures and two flag labels. It sends every other
 * QuoteDetailSource call to QuoteDetailFiller with this instance as the first argument. With no
 * fields, each call relies only on its arguments and the helper.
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

public class StockDetailModel implements QuoteDetailSource {

    @Override
    public int[] initModel() {
        return new int[]{
                R.string.stock_detail_high,//0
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
                R.string.stockdetail_post_volume,
                R.string.quote_history_low,
                R.string.stock_detail_lower_limit,

                R.string.stockdetail_post_anount,
                R.string.quote_average_price,
                R.string.quote_is_same_rights,
                R.string.quote_is_profit,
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
    public QuoteDetailRow processData(ADRHStockData adrhStockData, LinkedHashMap map) {
        return QuoteDetailFiller.processAdrData(this, adrhStockData, map);
    }

    @Override
    public void processData(QuoteInfo quoteInfo, LinkedHashMap map) {
        QuoteDetailFiller.fillAllRows(this, quoteInfo, map);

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
    public void fillEntRatio(QuoteDetailRow rightTop2, String numberFormatValue) {
        QuoteDetailFiller.fillEntRatio(this, rightTop2, numberFormatValue);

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
