/*
 * Describes a twelve-row detail layout made of price, range, market-cap and limit fields, then
 * leaves all computation and filling to QuoteDetailFiller, passing itself so the helper works
 * against this source. No fields are held, so calls may come in any order and instances are
 * interchangeable.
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
 * 描述  港股指数 股票详情字段类
 **/
public class IndexDetailFields implements QuoteDetailSource {
    @Override
    public int[] initModel() {
        // The list has no PE, dividend, circulating-cap, premium or entrust-ratio ids, yet the
        // matching fill hooks below still forward to the helpers because the interface declares
        // them; the trailing comma after the last id adds no element.
        return new int[]{
                R.string.stock_detail_high,
                R.string.stock_detail_open,
                R.string.stock_detail_low,
                R.string.stock_detail_prve_close,
                R.string.stock_detail_sum_trade,
                R.string.stock_detail_vol,
                R.string.stock_detail_amplitude,
                R.string.stock_detail_52w_high,
                R.string.stock_detail_52w_low,
                R.string.stock_detail_mkt_cap,
                R.string.stock_detail_upper_limit,
                R.string.stock_detail_lower_limit,
        };
    }

    @Override
    public
    int[] computeModel(int strSubType, int type, boolean isUS) {
        // Returns the helper's array directly; this class does no filtering of its own by
        // sub-type, type or the US flag.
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
        // Sum-trade filling is routed through fillUsAmountRow, the same helper every field class
        // here uses for this row.
        QuoteDetailFiller.fillUsAmountRow(this, row,quoteInfo);
    }

    @Override
    public QuoteDetailRow processData(ADRHStockData adrhStockData, LinkedHashMap rowMap) {
        return QuoteDetailFiller.processAdrData(this, adrhStockData, rowMap);
    }

    @Override
    public void processData(QuoteInfo quoteInfo, LinkedHashMap rowMap) {
        // Bulk filling from a QuoteInfo goes entirely through fillAllRows; this class contributes
        // only its row list and itself.
        QuoteDetailFiller.fillAllRows(this, quoteInfo, rowMap);
    }

    @Override
    public void showCeilFloorDialog(View view) {
        QuoteDetailFiller.showInlineWarrantDialog(this, view);
    }
}
