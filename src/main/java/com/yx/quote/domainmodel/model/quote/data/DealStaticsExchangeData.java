package com.yx.quote.domainmodel.model.quote.data;

import java.util.List;

/**
 * Trade statistics by exchange (US): volume and share per trading venue.
 */
public class DealStaticsExchangeData {
    public long totalTradeVol;
    public List<ExchangeData> exchangeData;

    public static class ExchangeData {
        public String exchange;
        public long tradeVolume;
        public double rate;
    }
}
