package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v3/timesharing: the minutes of the asked days, oldest
 * first.
 */
public class TimeSharingResponse {
    public String market;
    public String symbol;
    public int greyMarket = 1;
    public int price_base;
    public int days;
    public int type;
    public List<TimeSharingData> list;
}
