/*
 * Fields are public final and set only by the constructor, which builds the Query from six of its
 * eight arguments; only Query.market can change afterwards.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

/**
 * One page of the order history; the filters go in query.
 */
@Keep
public class TradeOrderRequest {
    public final int pageNum;
    public final int pageSize;
    public final Query query;

    /**
     * symbol comes last, after pageNum and pageSize, though Query stores it next to status;
     * callers must pass it in this order.
     */
    public TradeOrderRequest(String startDate, String endDate, String dateFlag, String market, String status,
                             int pageNum, int pageSize, String symbol) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.query = new Query(startDate, endDate, dateFlag, market, status, symbol);
    }

    @Keep
    public static class Query {
        public final String startDate;
        public final String endDate;
        public final String dateFlag;
        public String market;
        public final String status;
        public final String symbol;

        /**
         * Package-private, so code outside this package gets a Query only through
         * TradeOrderRequest.
         */
        Query(String startDate, String endDate, String dateFlag, String market, String status, String symbol) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.dateFlag = dateFlag;
            this.market = market;
            this.status = status;
            this.symbol = symbol;
        }
    }
}
