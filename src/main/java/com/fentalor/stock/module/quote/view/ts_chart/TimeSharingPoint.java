/*
 * Holds one minute of time-sharing chart data in final fields, plus a mutable quoteEvent slot. One
 * constructor copies a TimeSharingData sample and ranks its price against a base that the caller
 * passes in. The other builds a point from time, previous close, price and average alone.
 */
package com.fentalor.stock.module.quote.view.ts_chart;

import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;

public class TimeSharingPoint {

    public QuoteEventsResponse.ListBean quoteEvent;

    public final long time;
    public final double preClose;
    public final double avg;
    public final double price;
    public final double volume;
    public final double amount;
    public final double change;
    public final double roc;
    public final int priceCompare;

    /**
     * Volume, amount, change and roc are zero, and priceCompare is fixed at 1 whatever the price.
     */
    public TimeSharingPoint(long time, double preClose, double price, double avg) {
        this.time = time;
        this.preClose = preClose;
        this.price = price;
        this.avg = avg;
        volume = 0;
        amount = 0;
        change = 0;
        roc = 0;
        priceCompare = 1;
    }

    public TimeSharingPoint(TimeSharingData tsData, double base) {
        time = tsData.getTime();
        preClose = tsData.getPclose();
        price = tsData.getPrice();
        avg = tsData.getAvg();
        volume = tsData.getVolume();
        amount = tsData.getAmount();
        change = tsData.getChange();
        roc = tsData.getRoc();
        // Gives 1, 0 or -1 for above, equal or below base, e.g. price 10.5 against base 10.0 gives
        // 1; Double.compare orders NaN above every number.
        final int compare = Double.compare(price, base);
        if (compare > 0) {
            priceCompare = 1;
        } else if (compare == 0) {
            priceCompare = 0;
        } else {
            priceCompare = -1;
        }
    }
}
