package com.yx.quote.conduct.http.api.request;

import com.yx.quote.domainmodel.model.Stock;

/**
 * Query of the events (/quotes-userservice/api/v1/events) and trades (/v1/klineorder) shown on a chart: a security, a chart type such as "kline1Day", and a date range.
 */
public class KlineOrderRequest {
    private String market;
    private String code;
    private String type;
    private long startDate;
    private long endDate;

    public void setStock(Stock stock) {
        this.market = stock == null ? null : stock.getMarket();
        this.code = stock == null ? null : stock.getCode();
    }

    public String getMarket() { return market; }
    public String getCode() { return code; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public long getStartDate() { return startDate; }
    public void setStartDate(long startDate) { this.startDate = startDate; }
    public long getEndDate() { return endDate; }
    public void setEndDate(long endDate) { this.endDate = endDate; }
}
