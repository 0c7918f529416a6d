/*
 * Supplies twenty-six row ids, including asset_type, and fills most rows through
 * QuoteDetailFiller. Premium and dividend values are computed locally with QuoteFormatter and set
 * directly on the row passed in. All remaining methods forward their arguments plus this instance
 * to the matching QuoteDetailFiller helper. No field other than the constant list exists, so
 * instances are interchangeable.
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

public class TradingDetailModel implements QuoteDetailSource {

    /**
     * Twenty-six ids. They equal ShareDetailModel's list except at the end, where asset_type
     * precedes asset_total and there is no trade_currency entry.
     */
    private static final int[] DETAIL_ROWS = {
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
	    R.string.net_ps,
	    R.string.stock_detail_premium,
	    R.string.asset_type,
	    R.string.asset_total
    };

    @Override
    public int[] initModel() {
        // Returns a new copy on each call so the shared static list cannot be altered through a
        // returned array.
        return DETAIL_ROWS.clone();
    }

    @Override
    public void fillPremium(QuoteInfo quoteInfo, QuoteDetailRow row) {
        // Text and color are taken from the same QuoteInfo, keeping the row's displayed value and
        // color consistent with each other.
        row.setValue(QuoteFormatter.getPremiumText(quoteInfo));
		row.setColor(QuoteFormatter.getPremiumColor(quoteInfo));
    }

    @Override
    public void fillDividend(QuoteInfo quoteInfo, QuoteDetailRow row) {
        // Sets only the value text, leaving the row's existing color untouched.
        row.setValue(QuoteFormatter.getDividendText(quoteInfo));
    }

    @Override
    public int[] computeModel(int rawKey, int nPrice, boolean isUSMkt) {
        // The layout comes from buildIndexModel with the arguments unchanged.
        return QuoteDetailFiller.buildIndexModel(this, rawKey, nPrice, isUSMkt);
    }

    @Override
    public void fillCircCap(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillCircCap(this, quoteInfo, row);
    }

    @Override
    public void fillSumTrade(QuoteDetailRow context, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillUsAmountRow(this, context, quoteInfo);
    }

    @Override
    public QuoteDetailRow processData(ADRHStockData adrhStockData,
            LinkedHashMap rows) {
        // Unlike the QuoteInfo overload, this one returns the row built by processAdrData.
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
}
