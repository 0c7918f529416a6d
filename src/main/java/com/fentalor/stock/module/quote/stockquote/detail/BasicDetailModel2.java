/*
 * Supplies a fixed list of ten string resource ids as the detail rows and forwards every other
 * interface call to a matching QuoteDetailFiller helper, always passing this instance as the
 * source. Callers read the row ids through initModel and hand quote data to processData or to the
 * single-row fill methods. The only field is the constant id list, so one instance can serve any
 * number of calls.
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

public class BasicDetailModel2 implements QuoteDetailSource {

    /**
     * Ten row ids shared by every instance; inside this class it is read only through initModel's
     * copy, because a static array stays mutable despite final.
     */
    private static final int[] DETAIL_ROWS = {
        R.string.stock_detail_high,
        R.string.stock_detail_open,
        R.string.stock_detail_low,
        R.string.stock_detail_prve_close,
        R.string.stock_detail_sum_trade,
        R.string.stock_detail_vol,
        R.string.stock_detail_amplitude,
        R.string.stock_detail_52w_high,
        R.string.stock_detail_52w_low,
        R.string.stock_detail_vol_ratio
    };

    @Override
    public int[] initModel() {
        // Cloning gives each caller its own ten-element int array, so editing the returned ids
        // never changes DETAIL_ROWS for later calls.
        return DETAIL_ROWS.clone();
    }

    @Override
    public int[] computeModel(int rawKey, int nPrice, boolean isUSMkt) {
        // The key, price and market flag reach QuoteDetailFiller.buildIndexModel unchanged, and
        // its array is returned as is.
        return QuoteDetailFiller.buildIndexModel(this, rawKey, nPrice, isUSMkt);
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
    public void fillSumTrade(QuoteDetailRow context, QuoteInfo quoteInfo) {
        // This method takes the row first, unlike most fill methods, and keeps that order when
        // calling fillUsAmountRow.
        QuoteDetailFiller.fillUsAmountRow(this, context, quoteInfo);
    }

    @Override
    public QuoteDetailRow processData(ADRHStockData adrhStockData,
            LinkedHashMap rows) {
        // Unlike the QuoteInfo overload, this ADR path returns the QuoteDetailRow that
        // processAdrData produces.
        return QuoteDetailFiller.processAdrData(this, adrhStockData, rows);
    }

    @Override
    public void processData(QuoteInfo data, LinkedHashMap rows) {
        QuoteDetailFiller.fillAllRows(this, data, rows);
    }

    @Override
    public void showCeilFloorDialog(View context) {
        QuoteDetailFiller.showInlineWarrantDialog(this, context);
    }

    @Override
    public void fillPeStatic(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillPeStatic(this, quoteInfo, row);
    }

    @Override
    public void fillEntRatio(QuoteDetailRow row, String ent) {
        QuoteDetailFiller.fillEntRatio(this, row, ent);
    }

    @Override
    public void fillPeTtm(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillPeTtm(this, quoteInfo, row);
    }

    @Override
    public void fillMktCap(QuoteDetailRow row, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillMktCap(this, row, quoteInfo);
    }

    @Override
    public void fillDividend(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillDividend(this, quoteInfo, row);
    }
}
