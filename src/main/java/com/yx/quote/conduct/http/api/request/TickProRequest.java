/*
 * Describes one page of a security's trade list: market and symbol, where the page starts, the
 * quote level, the sort order and how many trades to return. The nested PageContextBean holds the
 * start point. Its fields are private, with getters and setters, while the outer request's fields
 * are public.
 */
package com.yx.quote.conduct.http.api.request;

/**
 * Body of /quotes-dataservice-app/api/v3-1/tick: a page of trades of a security.
 */
public class TickProRequest {
    public String market;
    public String symbol;
    public PageContextBean pageContext;
    public int level;
    public int sortType;
    public int count;

    public TickProRequest(String market, String symbol, PageContextBean pageContext, int level, int sortType, int count) {
        this.market = market;
        this.symbol = symbol;
        this.pageContext = pageContext;
        this.level = level;
        this.sortType = sortType;
        this.count = count;
    }

    /** Where a page starts: a trade's sequence number and time, and its session. */
    public static class PageContextBean {
        /**
         * Sequence number of the trade the page starts at; with from and session, it locates that
         * trade.
         */
        private long seq;
        private long from;
        private int session;

        public PageContextBean(long seq, long from, int session) {
            this.seq = seq;
            this.from = from;
            this.session = session;
        }

        public long getSeq() { return seq; }
        public void setSeq(long seq) { this.seq = seq; }
        public long getFrom() { return from; }
        public void setFrom(long from) { this.from = from; }
        public int getSession() { return session; }
        public void setSession(int session) { this.session = session; }
    }
}
