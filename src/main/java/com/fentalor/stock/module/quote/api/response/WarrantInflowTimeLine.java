package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Today's net inflow into bull-side and bear-side warrants and CBBCs, one point a minute
 * (warrantcbbc/netinflowtimeline); netin is scaled by 10^priceBase.
 */
@Keep
public class WarrantInflowTimeLine {
    public int priceBase;
    public List<DataBeanX> longData;
    public List<DataBeanX> shortData;

    @Keep
    public static class DataBeanX {
        /** yyyyMMddHHmm */
        public long time;
        public long netin;
    }
}
