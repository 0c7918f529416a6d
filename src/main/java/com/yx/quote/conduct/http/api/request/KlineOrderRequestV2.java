package com.yx.quote.conduct.http.api.request;

/**
 * Query of the chart events of several days (five-day time-sharing).
 */
public class KlineOrderRequestV2 {
    public String market;
    public String code;
    public String type;
    public long startDate;
    public long endDate;
}
