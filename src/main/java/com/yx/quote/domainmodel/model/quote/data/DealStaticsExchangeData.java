package com.yx.quote.domainmodel.model.quote.data;

import java.util.List;

/**
 * Trade statistics by exchange (US): volume and share per trading venue.
 */
public class DealStaticsExchangeData {
    /** When the statistics were last updated, yyyyMMddHHmmssSSS. */
    public long latestTime;
    public long totalTradeVol;
    public List<ExchangeData> exchangeData;

    public static class ExchangeData {
        public String exchange;
        public long volume;
        public double volumeRate;
        public double amount;
        public double amountRate;
        public long bidSize;
        public long askSize;
        public long bothSize;
    }
}
