/*
 * Lists the ECM bookings from ecm-config-list; every item field is filled by reflection and may be
 * null.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The ECM bookings open now (ecm-config-list).
 */
@Keep
public class ECMConfigListResponse {
    public List<ECMConfigItem> data;

    @Keep
    public static class ECMConfigItem {
        public String subscribeId;
        public String stockCode;
        public String applyCompnay;
        public String introduction;
        public Integer exchangeType;
        public String boardName;
        public String statusName;
        public String applyDate;
        /**
         * booked is a boxed Boolean, so a plain if on a null value throws.
         */
        public Boolean booked;
    }
}
