/*
 * Field holder for an intraday answer: an id, the server's price_base as sent, and the minute
 * points in the order given.
 */
package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v2-2/hktimesharing.
 */
public class USTimeSharingResponse {
    public String id;
    public int price_base;
    public List<TimeSharingData> list;
}
