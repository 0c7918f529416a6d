/*
 * Landscape crosshair panel that shows the values under the chart crosshair in one of two grids:
 * askHandicapView for a K-line candle (bindQuote) and bidHandicapView for an intraday time-sharing
 * point (bindKlineData). Each bind call makes its own grid visible and the other GONE, so only the
 * last bound kind is shown. Grid labels are added lazily: initTimeHeader and layoutKlineHandicap
 * add them only when the grid's item count does not match the expected shape. Values are then
 * written by (row, column), so the label order and the value coordinates must stay in step. Both
 * bind methods do nothing until stock is set.
 */
package com.fentalor.stock.module.quote.stockquote.land;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.views.KlineEventView;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public class CrossSuspendLandLayout extends KlineEventView {

    public CrossSuspendLandLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cross_land_data;
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // The inherited fields are assigned against their names: bidHandicapView holds the
        // time-sharing grid and askHandicapView holds the K-line grid.
        bidHandicapView = findViewById(R.id.time_handicap_view);
        askHandicapView = findViewById(R.id.kline_handicap_view);
    }

    private void initTimeHeader() {
        // The padding is applied before the early return, so every time-sharing bind restores it
        // after layoutKlineHandicap has changed timeView padding for a K-line bind.
        timeView.setPadding(WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(8.0F), 0, 0);
        // Any existing item means the eight-cell header was already built; it is built once per
        // view.
        if (bidHandicapView.getItemCount() > 0) {
            return;
        }
        // With five columns, the eight cells fill row 0 with price, change, volume and two blanks,
        // and row 1 with average, rate and amount. This matches the setValue(row, col) calls in
        // bindKlineData.
        bidHandicapView.setColumnCount(5);
        bidHandicapView.addLabel(R.string.price);
        bidHandicapView.addLabel(R.string.optionalStockManager_change);
        bidHandicapView.addLabel(R.string.stock_detail_vol);
        bidHandicapView.addEmptyLabel();
        bidHandicapView.addEmptyLabel();
        bidHandicapView.addLabel(R.string.average_price);
        bidHandicapView.addLabel(R.string.optionalStockManager_roc);
        bidHandicapView.addLabel(R.string.stock_detail_sum_trade);
    }

    @Override
    public void bindQuote(KLineItem item, int dealHashCode) {
        if (stock == null) {
            return;
        }
        // dealHashCode 7 or above sets the flag (6 gives false, 7 gives true). It is set before
        // layoutKlineHandicap, which uses it to decide whether STM stocks get the extra
        // post-market row.
        useDetailedTime = dealHashCode >= 7;
        super.bindQuote(item, dealHashCode);

        // The labels must exist before any value is written, because values are addressed by grid
        // position.
        layoutKlineHandicap();
        askHandicapView.setVisibility(View.VISIBLE);
        bidHandicapView.setVisibility(View.GONE);
        // The colour follows the sign of the difference from the previous close; open 10.5 against
        // preClose 10 gives +0.5 and the rising colour.
        askHandicapView.setColoredValue(0, 0, CommonUtils.formatOrDash(getPriceBase(), item.open), StockUtils.getPriceColorForApp(item.open - item.preClose));
        askHandicapView.setColoredValue(0, 1, CommonUtils.formatOrDash(getPriceBase(), item.high), StockUtils.getPriceColorForApp(item.high - item.preClose));
        askHandicapView.setColoredValue(0, 2, CommonUtils.formatWithSign(getPriceBase(), item.change), StockUtils.getPriceColorForApp(item.change));
        // US options use the option-contract unit string, other stocks the share unit; the
        // formatted large number is inserted into that string.
        int unit = stock != null && stock.isUSStockOpt() ? R.string.option_chain_unit : R.string.stock_detail_unit;
        String vol = String.format(ResUtils.getAppString(unit), QuoteFormatter.formatLargeNumber(item.volume));
        askHandicapView.setValue(0, 3, vol);
        askHandicapView.setValue(0, 4, CommonUtils.formatDecimal(2, item.turnoverRate) + "%");

        askHandicapView.setColoredValue(1, 0, CommonUtils.formatOrDash(getPriceBase(), item.close), StockUtils.getPriceColorForApp(item.close - item.preClose));
        askHandicapView.setColoredValue(1, 1, CommonUtils.formatOrDash(getPriceBase(), item.low), StockUtils.getPriceColorForApp(item.low - item.preClose));
        askHandicapView.setColoredValue(1, 2, CommonUtils.formatWithSign(2, item.changeRate) + "%", StockUtils.getPriceColorForApp(item.changeRate));
        askHandicapView.setValue(1, 3, QuoteFormatter.formatLargeNumber(item.amount));
        // The turnover-rate cell is filled but hidden with INVISIBLE, so it keeps its space. Cell
        // (1,3) is reset to VISIBLE on every bind because the market branches below may have
        // hidden it for a previous stock.
        askHandicapView.setItemVisibility(0, 4, View.INVISIBLE);
        askHandicapView.setItemVisibility(1, 3, View.VISIBLE);

        // The label is reset to volume first, because the HK index branch swaps it to turnover
        // amount.
        askHandicapView.setLabel(0, 3, R.string.stock_detail_vol);
        if (stock != null) {
            if (stock.isUSStock()) {
                // For US indexes the amount cell is removed with GONE, so it takes no space; other
                // US stocks show it.
                askHandicapView.setItemVisibility(1, 3, stock.isIndexStock() ? View.GONE : View.VISIBLE);
            } else if (stock.isHKStock() && stock.isIndexStock()) {
                // For HK indexes the amount moves into the volume slot at (0,3) under the turnover
                // label. Its own cell at (1,3) stays INVISIBLE to keep alignment.
                askHandicapView.setItemVisibility(1, 3, View.INVISIBLE);
                askHandicapView.setLabel(0, 3, R.string.stock_detail_sum_trade);
                askHandicapView.setValue(0, 3, QuoteFormatter.formatLargeNumber(item.amount));
            }

            // Row 2 holds cells only when layoutKlineHandicap added the two post-market labels
            // under this same condition.
            if (stock.isStmStock() && useDetailedTime) {
                askHandicapView.setValue(2, 0, ResUtils.getAppFormattedString(R.string.unit_amount, QuoteFormatter.formatLargeNumber(item.postVolume)));
                askHandicapView.setValue(2, 1, QuoteFormatter.formatLargeNumber(item.postAmount));
            }
        }
    }

    @Override
    public void bindKlineData(TimeSharingPoint item, int dealHashCode) {
        if (stock == null) {
            return;
        }
        // The superclass binds first; initTimeHeader then makes sure the labels exist before
        // values are written.
        super.bindKlineData(item, dealHashCode);
        initTimeHeader();
        bidHandicapView.setVisibility(View.VISIBLE);
        askHandicapView.setVisibility(View.GONE);
        // Columns 3 and 4 of row 0 are the two empty labels from initTimeHeader, hidden but still
        // taking space.
        bidHandicapView.setItemVisibility(0, 3, View.INVISIBLE);
        bidHandicapView.setItemVisibility(0, 4, View.INVISIBLE);
        // The price is coloured by the point's change, not by a comparison with the previous
        // close.
        bidHandicapView.setColoredValue(0, 0, CommonUtils.formatOrDash(getPriceBase(), item.price), StockUtils.getPriceColorForApp(item.change));
        bidHandicapView.setColoredValue(0, 1, CommonUtils.formatWithSign(getPriceBase(), item.change), StockUtils.getPriceColorForApp(item.change));
        bidHandicapView.setValue(0, 2, ResUtils.getAppFormattedString(stock != null && stock.isUSStockOpt() ? R.string.option_chain_unit : R.string.stock_unit_str, QuoteFormatter.formatLargeNumber(item.volume)));
        bidHandicapView.setValue(1, 0, CommonUtils.formatDecimal(getPriceBase(), item.avg));
        bidHandicapView.setColoredValue(1, 1, CommonUtils.formatWithSign(2, item.roc) + "%", StockUtils.getPriceColorForApp(item.roc));
        bidHandicapView.setValue(1, 2, QuoteFormatter.formatLargeNumber(item.amount));
        // Cell (1,2) is reset to VISIBLE each time for the same reason as in bindQuote: the market
        // branches below may hide it.
        bidHandicapView.setItemVisibility(1, 2, View.VISIBLE);

        bidHandicapView.setLabel(0, 2, R.string.stock_detail_vol);
        if (stock != null) {
            if (stock.isUSStock()) {
                bidHandicapView.setItemVisibility(1, 2, stock.isIndexStock() ? View.GONE : View.VISIBLE);
            } else if (stock.isHKStock() && stock.isIndexStock()) {
                bidHandicapView.setItemVisibility(1, 2, View.INVISIBLE);
                bidHandicapView.setLabel(0, 2, R.string.stock_detail_sum_trade);
                // HK index points show their amount in the volume slot, as bindQuote does for
                // candles.
                bidHandicapView.setValue(0, 2, QuoteFormatter.formatLargeNumber(item.amount));
            }
        }
    }

    @Override
    public void updateQuoteInfo(QuoteInfo info) {
        super.updateQuoteInfo(info);
    }

    /**
     * Chooses one of three spacing tiers by two conditions: STM with detailed time, and a visible
     * orderTradeView. If both hold, the tier is tight (bottom margin 0, top padding 2dp, spacing
     * 14/2dp). If neither holds, it is loose (8dp, 8dp, 18/8dp). If only one holds, it is middle
     * (4dp, 4dp, 16/4dp).
     */
    private void layoutKlineHandicap() {
        boolean isSpecialStock = stock.isStmStock() && useDetailedTime;
        // The check is null-safe, so a missing orderTradeView counts as not shown.
        boolean hasDividend = orderTradeView != null && orderTradeView.getVisibility() == View.VISIBLE;
        if (isSpecialStock && hasDividend) {
            ((ViewGroup.MarginLayoutParams) askHandicapView.getLayoutParams()).setMargins(WindowUtils.dpToPx(12.0F), 0, WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(0.0F));
            timeView.setPadding(WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(2.0F), 0, 0);
            askHandicapView.setSpacing(WindowUtils.dpToPx(14.0F), WindowUtils.dpToPx(2.0F));
        } else if (!isSpecialStock && !hasDividend) {
            ((ViewGroup.MarginLayoutParams) askHandicapView.getLayoutParams()).setMargins(WindowUtils.dpToPx(12.0F), 0, WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(8.0F));
            timeView.setPadding(WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(8.0F), 0, 0);
            askHandicapView.setSpacing(WindowUtils.dpToPx(18.0F), WindowUtils.dpToPx(8.0F));
        } else {
            ((ViewGroup.MarginLayoutParams) askHandicapView.getLayoutParams()).setMargins(WindowUtils.dpToPx(12.0F), 0, WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(4.0F));
            timeView.setPadding(WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(4.0F), 0, 0);
            askHandicapView.setSpacing(WindowUtils.dpToPx(16.0F), WindowUtils.dpToPx(4.0F));
        }

        // Header already built for the current layout (12 items with post-market columns, 10 without)
        if (isSpecialStock) {
            if (askHandicapView.getItemCount() == 12) {
                return;
            }
        } else if (askHandicapView.getItemCount() == 10) {
            return;
        }
        // The first ten labels form rows 0 and 1 of five columns, with the last cell of row 1
        // empty. The two post-market labels start row 2 at columns 0 and 1, matching setValue(2,0)
        // and setValue(2,1) in bindQuote.
        askHandicapView.setColumnCount(5);
        askHandicapView.addLabel(R.string.open_price);
        askHandicapView.addLabel(R.string.stock_detail_high);
        askHandicapView.addLabel(R.string.optionalStockManager_change);
        askHandicapView.addLabel(R.string.index_vol);
        askHandicapView.addLabel(R.string.stock_detail_turnover);
        askHandicapView.addLabel(R.string.close_price);
        askHandicapView.addLabel(R.string.stock_detail_low);
        askHandicapView.addLabel(R.string.optionalStockManager_roc);
        askHandicapView.addLabel(R.string.index_turnover);
        askHandicapView.addEmptyLabel();
        if (stock.isStmStock() && useDetailedTime) {
            askHandicapView.addLabel(R.string.stockdetail_post_volume);
            askHandicapView.addLabel(R.string.stockdetail_post_anount);
        }
    }
}
