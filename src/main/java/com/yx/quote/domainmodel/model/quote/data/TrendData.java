package com.yx.quote.domainmodel.model.quote.data;

import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * A security's intraday trend, as small trend charts in lists draw it.
 */
public class TrendData {
    public Stock stock;
    public List<TimeSharingData> datas;
    public double pclose;
    public double latestPrice;
    public long latestTime;

    /** The trend of a time-sharing series; the previous close and latest price come from it. */
    public static TrendData buildInstance(Stock stock, List<TimeSharingData> datas) {
        TrendData trend = new TrendData();
        trend.stock = stock;
        trend.datas = datas;
        if (datas != null && !datas.isEmpty()) {
            TimeSharingData last = datas.get(datas.size() - 1);
            trend.pclose = datas.get(0).pclose;
            trend.latestPrice = last.price;
            trend.latestTime = last.time;
        }
        return trend;
    }

    public Stock getStock() { return stock; }
    public List<TimeSharingData> getDatas() { return datas; }
    public double getPclose() { return pclose; }
    public double getLatestPrice() { return latestPrice; }
}
