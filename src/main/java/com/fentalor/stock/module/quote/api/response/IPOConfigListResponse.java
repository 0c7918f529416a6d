package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The IPO margin bookings open now (ipo-config-list), with the server's time.
 */
@Keep
public class IPOConfigListResponse {
    public String nowDate;
    public List<IPOConfigItem> data;

    @Keep
    public static class IPOConfigItem {
        public String subscribeId;
        public String stockCode;
        public String compnayName;
        public String introduction;
        public Integer exchangeType;
        /** yyyy-MM-dd HH:mm:ss */
        public String subscribeEndTime;
        public Double usedQuota;
        public Double surplusQuota;
        public Boolean applied;
    }
}
