/*
 * Offers the longest row list of the five detail sources, thirty string resource ids, and
 * otherwise acts purely as a pass-through. Every interface method forwards its arguments, plus
 * this instance, to the matching QuoteDetailFiller helper, so how each row is filled lives in that
 * helper. Nothing in the class changes after loading, so results depend only on the arguments and
 * on QuoteDetailFiller. Unlike ShareDetailModel and TradingDetailModel, it does not fill the
 * premium or dividend rows itself.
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

public class ExtendedDetailModel implements QuoteDetailSource {

    /**
     * Thirty ids. The blank lines only group the source text, and the trailing comma after the
     * last id adds no element. The first twenty-one ids match the other long lists in this
     * package, after which this list diverges.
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
        R.string.quote_history_high,
        R.string.stock_detail_upper_limit,

        R.string.stockdetail_post_volume,
        R.string.quote_history_low,
        R.string.stock_detail_lower_limit,
        R.string.stockdetail_post_anount,

        R.string.quote_average_price,
        R.string.quote_vote_different,

        R.string.quote_protocol_control_architecture,
        R.string.quote_is_profit,
        R.string.quote_is_register_system,
    };

    @Override
    public int[] initModel() {
        // Returns a fresh thirty-element copy, so a caller that reorders or overwrites ids leaves
        // the static list intact for the next call.
        return DETAIL_ROWS.clone();
    }

    @Override
    public int[] computeModel(int rawKey, int nPrice, boolean isUSMkt) {
        // The row layout comes from QuoteDetailFiller.buildIndexModel with the raw key, price and
        // US-market flag passed through unchanged.
        return QuoteDetailFiller.buildIndexModel(this, rawKey, nPrice, isUSMkt);
    }

    @Override
    public void fillCircCap(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillCircCap(this, quoteInfo, row);
    }

    @Override
    public void fillPremium(QuoteInfo quoteInfo, QuoteDetailRow row) {
        // Premium is delegated here, whereas ShareDetailModel and TradingDetailModel compute it
        // locally with QuoteFormatter.
        QuoteDetailFiller.fillPremium(this, quoteInfo, row);
    }

    @Override
    public void fillSumTrade(QuoteDetailRow context, QuoteInfo quoteInfo) {
        QuoteDetailFiller.fillUsAmountRow(this, context, quoteInfo);
    }

    @Override
    public QuoteDetailRow processData(ADRHStockData adrhStockData,
            LinkedHashMap rows) {
        // The ADR overload returns the row built by processAdrData, while the QuoteInfo overload
        // below returns nothing.
        return QuoteDetailFiller.processAdrData(this, adrhStockData, rows);
    }

    @Override
    public void processData(QuoteInfo data, LinkedHashMap rows) {
        QuoteDetailFiller.fillAllRows(this, data, rows);
    }

    @Override
    public void showCeilFloorDialog(View context) {
        // The View argument goes straight to showInlineWarrantDialog, and nothing is shown by this
        // class itself.
        QuoteDetailFiller.showInlineWarrantDialog(this, context);
    }

    @Override
    public void fillPeStatic(QuoteInfo quoteInfo, QuoteDetailRow row) {
        QuoteDetailFiller.fillPeStatic(this, quoteInfo, row);
    }

    @Override
    public void fillEntRatio(QuoteDetailRow row, String ent) {
        // The ent string is forwarded untouched, with no parsing or null check here.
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
