package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Answer of /zt-channel-apiserver/api/v1/get_history_signal_by_stock: a page of a stock's past
 * trading signals, the offset of the next page and the total.
 */
public class HistorySignalResponse {
    /** Page size of the signal history. */
    public static final int LIMIT = 20;

    public int nextOffset;
    public int totalNum;
    public List<SignalBean> list;

    public int getNextOffset() { return nextOffset; }
    public int getTotalNum() { return totalNum; }
    public List<SignalBean> getList() { return list; }

    public static class SignalBean {
        /** yyyyMMdd of the bar the signal belongs to. */
        public long date;
        public String signalName;
        /** 1 bullish, 2 bearish. */
        public int signalType;
        /** The rise (or fall) after the signal, e.g. "12.3%". */
        public String signalTo;
        public double signalValue;

        public long getDate() { return date; }
        public String getSignalName() { return signalName; }
        public int getSignalType() { return signalType; }
        public String getSignalTo() { return signalTo; }

        /** The signal's value as shown on the chart, with its sign. */
        public String processSignalValue() {
            return (signalValue > 0 ? "+" : "") + String.format(java.util.Locale.US, "%.2f%%", signalValue);
        }
    }
}
