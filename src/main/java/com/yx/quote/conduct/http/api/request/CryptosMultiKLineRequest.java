/*
 * Holds a batch K-line query for crypto pairs: which pairs, plus one period, time and size that
 * apply to every pair.
 */
package com.yx.quote.conduct.http.api.request;

import java.util.Collection;

/**
 * Body of /quotes-bt-qtservice/api/v1/batchkline.
 */
public class CryptosMultiKLineRequest {
    public Collection<?> list;
    public int period;
    public long time;
    public int size;

    public CryptosMultiKLineRequest(Collection<?> list, int period, long time, int size) {
        this.list = list;
        this.period = period;
        this.time = time;
        this.size = size;
    }
}
