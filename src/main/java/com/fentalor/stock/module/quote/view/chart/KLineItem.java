package com.fentalor.stock.module.quote.view.chart;

import com.yx.quote.conduct.http.api.response.HistorySignalResponse;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.domainmodel.model.quote.data.KLineData;

/**
 * One bar of the K-line chart. time is the bar's yyyyMMddHHmmssSSS timestamp; changeRate and
 * turnoverRate are percents.
 */
public class KLineItem {
    public long time;
    public double open;
    public double high;
    public double low;
    public double close;
    public double preClose;
    public double volume;
    public double amount;
    public double change;
    public double changeRate;
    public double turnoverRate;
    /**
     * Volume and amount traded after the close (US post market), 0 when there is none.
     */
    public double postVolume;
    public double postAmount;
    /**
     * Implied volatility of an option bar, shown by the IV chart.
     */
    public double iv;
    public QuoteEventsResponse.ListBean quoteEvent;
    public HistorySignalResponse.SignalBean signal;

    public KLineItem() {
    }

    public KLineItem(KLineData data) {
        time = data.getTime();
        open = data.getOpen();
        high = data.getHigh();
        low = data.getLow();
        close = data.getClose();
        preClose = data.getPclose();
        volume = data.getVolume();
        amount = data.getAmount();
        change = data.getChange();
        changeRate = data.getRoc();
        turnoverRate = data.turnover_rate;
    }

    /**
     * The trading day of the bar, yyyyMMdd.
     */
    public long getDay() {
        return ChartUtils.toDay(time);
    }
}
