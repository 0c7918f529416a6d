package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A page of trend signals (warrantcbbc/pbsignal): each entry is the signalled stock with the
 * signal's indicator and time, and the top pick for it; the cursors ask for the next page.
 */
@Keep
public class PbSignalResponse {
    public List<ListBean> list;
    public long nextPageSeqNum;
    public long nextPageUnixTime;
    public boolean hasMore;

    @Keep
    public static class ListBean {
        public SignalBean signal;
        public TopBean top;
    }

    @Keep
    public static class SignalBean {
        public String market;
        public String symbol;
        public String name;
        public String indicatorsName;
        /** yyyyMMddHHmmssSSS */
        public long latestTime;
    }

    @Keep
    public static class TopBean {
        public String market;
        public String symbol;
        public String name;
    }
}
