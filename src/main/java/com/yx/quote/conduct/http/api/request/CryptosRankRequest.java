package com.yx.quote.conduct.http.api.request;

/**
 * Body of /quotes-bt-qtservice/api/v1/rank: the pairs sorted by a field.
 */
public class CryptosRankRequest {
    public int sortType;
    public int sortDirection;
    public int from;
    public int count;

    public CryptosRankRequest(int sortType, int sortDirection, int from, int count) {
        this.sortType = sortType;
        this.sortDirection = sortDirection;
        this.from = from;
        this.count = count;
    }
}
