package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A window of the underlyings ranked by the net inflow into their warrants and CBBCs
 * (warrantcbbc/netinflowrank); total counts all rows.
 */
@Keep
public class WarrantInflowRank {
    public int total;
    public List<NetFlowBean> data;

    @Keep
    public static class NetFlowBean {
        public Asset asset;
        /** Net inflow into the underlying's bull-side (call, bull) and bear-side (put, bear) products. */
        public long posLong;
        public long posShort;
        public long call;
        public long put;
        public long bull;
        public long bear;
    }

    @Keep
    public static class Asset {
        public String market;
        public String secuCode;
        public String name;
        public boolean delay;
    }
}
