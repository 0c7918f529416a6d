/*
 * Lists twelve row ids, ending with rows keyed up_num, draw_num and down_num. Every other
 * interface call is forwarded, with this instance, to the matching QuoteDetailFiller helper. It
 * holds no state beyond the constant id list, and no row is computed locally.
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

public class SimpleDetailModel implements QuoteDetailSource {

    /**
     * Twelve ids. The first five match the other four detail models in the same order; the next
     * four are the same rows as BasicDetailModel2 in a different order.
     */
    private static final int[] DETAIL_ROWS = {
        R.string.stock_detail_high,
        R.string.stock_detail_open,
        R.string.stock_detail_low,
        R.string.stock_detail_prve_close,
        R.string.stock_detail_sum_trade,

        R.string.stock_detail_vol_ratio,
        R.string.stock_detail_amplitude,
        R.string.stock_detail_52w_high,
        R.string.stock_detail_52w_low,

        R.string.up_num,
        R.string.draw_num,
        R.string.down_num,
    };

    @Override
    public int[] initModel() {
        // A clone, so callers get an independent twelve-element array and DETAIL_ROWS stays fixed
        // across calls.
        return DETAIL_ROWS.clone();
    }

    @Override
    public int[] computeModel(int rawKey, int nPrice, boolean isUSMkt) {
        // The key, price and market flag pass through unchanged to buildIndexModel.
        return QuoteDetailFiller.buildIndexModel(this, rawKey, nPrice, isUSMkt);
    }

    @Override
    public void fillCircCap(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillCircCap(this, quoteInfo, row);
    }

    @Override
    public void fillPremium(QuoteInfo quoteInfo, QuoteDetailRow row) {
        // Premium goes through the shared filler here, unlike the local QuoteFormatter versions in
        // ShareDetailModel and TradingDetailModel.
        QuoteDetailFiller.fillPremium(this, quoteInfo, row);
    }

    @Override
    public void fillSumTrade(QuoteDetailRow context, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillUsAmountRow(this, context, quoteInfo);
    }

    @Override
    public QuoteDetailRow processData(ADRHStockData adrhStockData,
            LinkedHashMap rows) {
        // The ADR path returns the QuoteDetailRow from processAdrData, while the QuoteInfo
        // overload below is void.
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
