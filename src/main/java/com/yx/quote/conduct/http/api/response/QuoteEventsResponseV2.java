/*
 * Holds a market and a list of per-minute entries. Each entry carries its time, a type and the
 * user's trades at that minute, using the same OrderBean as the single-day events answer.
 */
package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Chart events of several days (five-day time-sharing), by minute.
 */
public class QuoteEventsResponseV2 {
    public String market;
    public List<ListBean> list;

    public String getMarket() { return market; }

    /**
     * Returns the list itself, which is null when the answer had none.
     */
    public List<ListBean> getListBeans() { return list; }

    public static class ListBean {
        /** yyyyMMddHHmm */
        public long latestTime;
        public int type;
        public List<QuoteEventsResponse.OrderBean> list;

        public long getLatestTime() { return latestTime; }
        public int getType() { return type; }
        public List<QuoteEventsResponse.OrderBean> getList() { return list; }
    }
}
