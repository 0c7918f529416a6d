package com.fentalor.stock.module.quote.api.response;

import java.util.List;

/**
 * A page of bull/bear trend signals (quotes-derivative-app/api/v2/warrantcbbc/pbsignal): the stock
 * that signalled, when (yyyyMMddHHmmssSSS) and by which indicator, with the CBBC picked for it; and
 * where the next page starts.
 */
public class PbSignalResponse {
    public List<ListBean> list;
    public long nextPageSeqNum;
    public long nextPageUnixTime;
    public boolean hasMore;

    public static class ListBean {
        public SignalBean signal;
        public TopBean top;
    }

    public static class SignalBean {
        public String market;
        public String symbol;
        public String name;
        public long latestTime;
        public String indicatorsName;
    }

    public static class TopBean {
        public String market;
        public String symbol;
        public String name;
    }
}
