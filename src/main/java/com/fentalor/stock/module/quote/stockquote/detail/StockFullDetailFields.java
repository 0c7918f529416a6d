/*
 * Gives the full-detail layout of 26 rows, with the same ids in the same order as
 * StockDetailFields, and delegates model building, per-field filling, bulk filling and the dialog
 * to QuoteDetailFiller with itself as the source. Entrust ratio alone is handled locally: the
 * fillEntRatio hook discards its input, and processData with ADRHStockData writes the formatted
 * ratio into the row keyed by R.string.stock_detail_ent_ratio. The class has no fields.
 */
package com.fentalor.stock.module.quote.stockquote.detail;

import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailFiller;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailRow;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;

import java.util.LinkedHashMap;

/**
 * 描述  股票全部详情字段类
 **/
public class StockFullDetailFields implements QuoteDetailSource {
    @Override
    public int[] initModel() {
        // The array is rebuilt on each call; editing the copy a caller receives does not affect
        // this class or StockDetailFields.
        return new int[]{
                R.string.stock_detail_high,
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
                R.string.stock_dividend,
                R.string.stock_detail_div_yield,
                R.string.trading_unit,
                R.string.quote_history_high,
                R.string.quote_history_low,
                R.string.quote_average_price,
                R.string.stock_detail_ent_ratio,
        };
    }

    @Override
    public int[] computeModel(int strSubType, int type, boolean isUS) {
        // Returns the helper's result unchanged for every sub-type, type and US flag.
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

    /**
     * Neither the row nor the value is read, so whatever value a caller passes here is dropped.
     */
    @Override
    public void fillEntRatio(QuoteDetailRow row,String value) {
        //委比在处理ADR数据时填充
    }

    @Override
    public void fillSumTrade(QuoteDetailRow row, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillUsAmountRow(this, row, quoteInfo);
    }

    @Override
    public QuoteDetailRow processData(ADRHStockData adrhStockData, LinkedHashMap<Integer, QuoteDetailRow> rowMap ) {
        // Because this overload's map is generically typed, the lookup returns a QuoteDetailRow
        // directly for its Integer string-id key.
        QuoteDetailRow detailRow = rowMap.get(R.string.stock_detail_ent_ratio);
        // A missing or null-valued entry skips formatting and yields a null return.
        if (detailRow != null) {
            // Example: when the ent-ratio row is present, its value becomes the string from
            // formatEntRatio, and that same row object is returned.
            detailRow.setValue(QuoteFormatter.formatEntRatio(adrhStockData));
        }
        return detailRow;
    }

    @Override
    public void processData(QuoteInfo quoteInfo, LinkedHashMap rowMap) {
        QuoteDetailFiller.fillAllRows(this, quoteInfo, rowMap);
    }

    @Override
    public void showCeilFloorDialog(View view) {
        // Uses showInlineWarrantDialog, the same helper all five field classes call for this hook.
        QuoteDetailFiller.showInlineWarrantDialog(this, view);
    }
}
