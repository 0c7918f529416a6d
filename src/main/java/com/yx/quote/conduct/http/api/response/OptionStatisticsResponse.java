package com.yx.quote.conduct.http.api.response;

/**
 * Answer of /quotes-dataservice-app/api/v1/optionaggregate: option volume and open interest of an underlying.
 */
public class OptionStatisticsResponse {
    public long callVolume;
    public long putVolume;
    public long callOpenInterest;
    public long putOpenInterest;
    public double putCallRatio;
}
