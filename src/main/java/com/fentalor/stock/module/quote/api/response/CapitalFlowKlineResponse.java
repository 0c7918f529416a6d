package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Daily capital-flow series of Stock Connect channels and indices (capflow-kline): per code its
 * points, oldest first, and the day to ask for next.
 */
@Keep
public class CapitalFlowKlineResponse {
    public List<CodeKline> codeKlineList;

    @Keep
    public static class CodeKline {
        public String code;
        public int priceBase;
        public long nextReqDay;
        public List<KlineItem> klineList;
    }

    @Keep
    public static class KlineItem {
        /** yyyyMMddHHmmssSSS */
        public long time;
        /** A channel's net inflow, or an index's close. */
        public double value;
    }
}
