package com.yx.quote.conduct.http.api.request;

import com.yx.quote.conduct.http.api.StockID;

import java.util.Collection;

/**
 * Body of /quotes-dataservice-app/api/v3/batchtimesharing.
 */
public class MultipleTimeSharingRequest {
    public Collection<StockID> list;
    public String days;
    /** With a value above 0, each series is thinned to that many minutes. */
    public int fixedTimeCount;

    public MultipleTimeSharingRequest(Collection<StockID> list, String days, int fixedTimeCount) {
        this.list = list;
        this.days = days;
        this.fixedTimeCount = fixedTimeCount;
    }
}
