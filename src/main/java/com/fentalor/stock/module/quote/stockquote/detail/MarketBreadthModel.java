/*
 * Declares a short label list that keeps price range, volume and 52-week bounds and ends with up,
 * draw and down count labels. All other QuoteDetailSource methods are one-line forwards to
 * QuoteDetailFiller, passing this instance first. The class holds no fields, so its results depend
 * only on the arguments and on that helper.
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

public class MarketBreadthModel implements QuoteDetailSource{
    @Override
    public int[] initModel() {
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,

                R.string.stock_detail_vol,
                R.string.stock_detail_vol_ratio,
                R.string.stock_detail_amplitude,
                R.string.stock_detail_52w_high,
                R.string.stock_detail_52w_low,

                R.string.up_num,
                R.string.draw_num,
                R.string.down_num,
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
