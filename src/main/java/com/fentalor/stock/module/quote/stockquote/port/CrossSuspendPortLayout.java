/*
 * Panel for a chart selection that shows either a candle's values or a time-sharing point's values
 * in one of two label grids, making that grid visible and hiding the other. initViews looks up
 * both grids and the guideline and lays out their labels, so the bind methods depend on it having
 * run. bindQuote fills the candle grid and bindKlineData the point grid, and each then adjusts
 * cells for US or HK indexes. setOrderData moves the guideline so order-event content takes half
 * or all of its area.
 */
package com.fentalor.stock.module.quote.stockquote.port;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.views.HandicapView;
import com.fentalor.stock.module.quote.stockquote.views.KlineEventView;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class CrossSuspendPortLayout extends KlineEventView {
    /**
     * Split point for the order-event area; found in initViews and moved only by setOrderData.
     */
    protected Guideline guideLine;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cross_port_data;
    }

    public CrossSuspendPortLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ResUtils.getAppColor(R.color.floatBackground));
    }

    @Override
    public void bindQuote(KLineItem item, int selectIndex) {
        // With no stock nothing is rebound, so both grids keep whatever they showed before.
        if (stock == null) return;
        // Stored before super.bindQuote runs; a selectIndex of 7 or more sets it, so 7 gives true
        // and 6 gives false, and later in this method it gates the post-trading row.
        useDetailedTime = selectIndex >= 7;
        super.bindQuote(item, selectIndex);
        askHandicapView.setVisibility(VISIBLE);
        bidHandicapView.setVisibility(GONE);

        // Cells are addressed as (row, column). Each price is coloured by its difference from the
        // previous close, e.g. open 10.5 against preClose 10.0 passes +0.5 to the colour lookup.
        askHandicapView.setColoredValue(0, 0, CommonUtils.formatOrDash(getPriceBase(), item.open), StockUtils.getPriceColorForApp(item.open - item.preClose));
        askHandicapView.setColoredValue(0, 1, CommonUtils.formatOrDash(getPriceBase(), item.high),
                StockUtils.getPriceColorForApp(item.high - item.preClose));
        askHandicapView.setColoredValue(0, 2, CommonUtils.formatWithSign(getPriceBase(), item.change),
                StockUtils.getPriceColorForApp(item.change));
        askHandicapView.setColoredValue(1, 0, CommonUtils.formatOrDash(getPriceBase(), item.close),
                StockUtils.getPriceColorForApp(item.close - item.preClose));
        askHandicapView.setColoredValue(1, 1, CommonUtils.formatOrDash(getPriceBase(), item.low),
                StockUtils.getPriceColorForApp(item.low - item.preClose));
        // Change rate is written with a sign and two decimals plus a percent sign.
        askHandicapView.setColoredValue(1, 2, CommonUtils.formatWithSign(2, item.changeRate) + "%",
                StockUtils.getPriceColorForApp(item.changeRate));
        // US options use the option unit string for volume; every other stock uses the generic
        // unit.
        askHandicapView.setValue(2, 0, ResUtils.getAppFormattedString(stock != null && stock.isUSStockOpt() ? R.string.option_chain_unit : R.string.unit_amount, QuoteFormatter.formatAmount(item.volume)));
        askHandicapView.setValue(2, 1, QuoteFormatter.formatAmount(item.amount));
        askHandicapView.setValue(2, 2, CommonUtils.formatDecimal(2, item.turnoverRate) + "%");
        // Turnover is filled in but kept hidden, while the amount cell is shown again on every
        // bind because the index branches below may hide it.
        askHandicapView.setItemVisibility(2, 2, GONE);
        askHandicapView.setItemVisibility(2, 1, VISIBLE);
        // Reset on every bind because the HK index branch relabels this cell, and that label would
        // otherwise stay when a different stock is bound.
        askHandicapView.setLabel(2, 0, R.string.stock_detail_vol);

        if (stock != null) {
            if (stock.isUSStock()) {
                if (stock.isIndexStock()) {
                    askHandicapView.setItemVisibility(2, 1, GONE);
                }
            } else if (stock.isHKStock()) {
                if (stock.isIndexStock()) {
                    // 4 is View.INVISIBLE, so the amount cell keeps its space in the grid, unlike
                    // GONE for US indexes; the volume cell then shows the amount under the
                    // sum-trade label.
                    askHandicapView.setItemVisibility(2, 1, 4);
                    askHandicapView.setLabel(2, 0, R.string.stock_detail_sum_trade);
                    askHandicapView.setValue(2, 0, QuoteFormatter.formatAmount(item.amount));
                }
            }
            // Row 3 holds post-trading volume and amount and appears only for this stock type when
            // useDetailedTime is set; otherwise both cells are removed.
            if (stock.isStmStock() && useDetailedTime) {
                askHandicapView.setItemVisibility(3, 0, VISIBLE);
                askHandicapView.setItemVisibility(3, 1, VISIBLE);
                askHandicapView.setValue(3, 0, ResUtils.getAppFormattedString(R.string.unit_amount,
                        QuoteFormatter.formatAmount(item.postVolume)));
                askHandicapView.setValue(3, 1, QuoteFormatter.formatAmount(item.postAmount));
            } else {
                askHandicapView.setItemVisibility(3, 0, GONE);
                askHandicapView.setItemVisibility(3, 1, GONE);
            }
        }
    }

    @Override
    protected void setOrderData(QuoteEventsResponse.ListBean eventData) {
        super.setOrderData(eventData);
        // Runs after super so the base class handles the event first; with no order view there is
        // no area to split.
        if (orderTradeView == null) return;
        if (eventData != null && eventData.getOrderEvent() != null && eventData.getOrderEvent().getContent() != null) {
            QuoteEventsResponse.ContentBean contentBean = eventData.getOrderEvent().getContent();
            List<QuoteEventsResponse.OrderBean> boughtBeans = contentBean.getBoughtBeans();
            List<QuoteEventsResponse.OrderBean> soldBeans = contentBean.getSoldBeans();
            boolean buyEmpty = CheckUtils.isCollectionEmpty(boughtBeans);
            boolean sellEmpty = CheckUtils.isCollectionEmpty(soldBeans);
            // Split the area in half only when both bought and sold orders are present
            if (!buyEmpty || !sellEmpty) {
                // Only one side has orders, so that side gets the whole area: 3 bought and 0 sold
                // gives 1.0. If both lists are empty, or the event has no content, the guideline
                // stays where it was.
                if (buyEmpty || sellEmpty) {
                    guideLine.setGuidelinePercent(1.f);
                } else {
                    guideLine.setGuidelinePercent(0.5f);
                }
            }
        }
    }

    @Override
    public void bindKlineData(TimeSharingPoint timeSharingPoint, int k) {
        super.bindKlineData(timeSharingPoint, k);
        // Point mode shows the bid grid and hides the candle grid, the reverse of bindQuote.
        bidHandicapView.setVisibility(VISIBLE);
        askHandicapView.setVisibility(GONE);
        // Price takes its colour from the point's change rather than from a previous close.
        bidHandicapView.setColoredValue(0, 0, CommonUtils.formatOrDash(getPriceBase(), timeSharingPoint.price),
                StockUtils.getPriceColorForApp(timeSharingPoint.change));
        bidHandicapView.setColoredValue(0, 1, CommonUtils.formatWithSign(getPriceBase(), timeSharingPoint.change),
                StockUtils.getPriceColorForApp(timeSharingPoint.change));
        // Volume is followed by an option or stock unit suffix, depending on whether the stock is
        // a US option.
        bidHandicapView.setValue(0, 2, QuoteFormatter.formatAmount(timeSharingPoint.volume) + ResUtils.getAppString((stock != null && stock.isUSStockOpt()) ? R.string.option_unit : R.string.stock_unit));
        bidHandicapView.setValue(1, 0, CommonUtils.formatDecimal(getPriceBase(), timeSharingPoint.avg));
        bidHandicapView.setColoredValue(1, 1, CommonUtils.formatWithSign(2, timeSharingPoint.roc) + "%", StockUtils.getPriceColorForApp(timeSharingPoint.roc));
        bidHandicapView.setValue(1, 2, QuoteFormatter.formatAmount(timeSharingPoint.amount));
        // Shown again on every bind because the index branches below hide it or make it invisible.
        bidHandicapView.setItemVisibility(1, 2, VISIBLE);
        // Reset so a relabel from an earlier HK index does not carry over to the next stock.
        bidHandicapView.setLabel(0, 2, R.string.stock_detail_vol);
        if (stock != null) {
            if (stock.isUSStock()) {
                if (stock.isIndexStock()) {
                    bidHandicapView.setItemVisibility(1, 2, GONE);
                }
            } else if (stock.isHKStock()) {
                if (stock.isIndexStock()) {
                    // For HK indexes the amount moves into the volume cell under the sum-trade
                    // label; the old amount cell stays invisible so it still takes up space.
                    bidHandicapView.setItemVisibility(1, 2, 4);
                    bidHandicapView.setLabel(0, 2, R.string.stock_detail_sum_trade);
                    bidHandicapView.setValue(0, 2, QuoteFormatter.formatAmount(timeSharingPoint.amount));
                }
            }
        }
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        bidHandicapView =  findViewById(R.id.time_handicap_view);
        askHandicapView =  findViewById(R.id.kline_handicap_view);

        // The order of addLabel calls sets the cells the bind methods address, three per row: six
        // labels fill rows 0 and 1, with sum trade at (1, 2).
        bidHandicapView.setColumnCount(3);
        bidHandicapView.addLabel(R.string.price);
        bidHandicapView.addLabel(R.string.optionalStockManager_change);
        bidHandicapView.addLabel(R.string.stock_detail_vol);
        bidHandicapView.addLabel(R.string.average_price);
        bidHandicapView.addLabel(R.string.optionalStockManager_roc);
        bidHandicapView.addLabel(R.string.stock_detail_sum_trade);

        // Eleven labels fill rows 0 to 2 fully and leave row 3 with the two post-trading cells at
        // (3, 0) and (3, 1).
        askHandicapView.setColumnCount(3);
        askHandicapView.addLabel(R.string.open_price);
        askHandicapView.addLabel(R.string.stock_detail_high);
        askHandicapView.addLabel(R.string.optionalStockManager_change);
        askHandicapView.addLabel(R.string.close_price);
        askHandicapView.addLabel(R.string.stock_detail_low);
        askHandicapView.addLabel(R.string.optionalStockManager_roc);
        askHandicapView.addLabel(R.string.stock_detail_vol);
        askHandicapView.addLabel(R.string.stock_detail_sum_trade);
        askHandicapView.addLabel(R.string.stock_detail_turnover);
        askHandicapView.addLabel(R.string.stockdetail_post_volume);
        askHandicapView.addLabel(R.string.stockdetail_post_anount);

        guideLine = findViewById(R.id.guide_line);

    }
}
