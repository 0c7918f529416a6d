/*
 * Response of a stock insight summary. It holds two flags, a list of signal ranks (each with event
 * type, trading horizon and trade type) and summary data with a score, price levels and bullish
 * and bearish counts.
 */
package com.yx.basic.model.http.api.gold.response;

import java.util.List;

public class StockInsightBriefResponse {
    private boolean notShowFlag;
    private boolean jumpH5Flag;
    /**
     * The list and the summary have no initial value and stay null until filled.
     */
    private List<SignRankListBean> signRankList;
    private SummaryDataBean summaryData;

    public boolean isNotShowFlag() {
        return notShowFlag;
    }

    public boolean isJumpH5Flag() {
        return jumpH5Flag;
    }

    public List<SignRankListBean> getSignRankList() {
        return signRankList;
    }

    public SummaryDataBean getSummaryData() {
        return summaryData;
    }

    public static class SummaryDataBean {
        /**
         * The score and price levels are kept as text, so any number parsing is up to the caller.
         */
        private String normalizedScore;
        private String stopsLower;
        private String resistance;
        private String support;
        /**
         * Primitive counts default to 0 when not filled, so 0 cannot tell an absent count from a
         * real zero.
         */
        private int bullishCount;
        private int bearishCount;

        public String getNormalizedScore() {
            return normalizedScore;
        }

        public String getStopsLower() {
            return stopsLower;
        }

        public String getResistance() {
            return resistance;
        }

        public String getSupport() {
            return support;
        }

        public int getBullishCount() {
            return bullishCount;
        }

        public int getBearishCount() {
            return bearishCount;
        }
    }

    public static class SignRankListBean {
        private String eventTypeName;
        private String tradingHorizon;
        private String tradeType;

        public String getEventTypeName() {
            return eventTypeName;
        }

        public String getTradingHorizon() {
            return tradingHorizon;
        }

        public String getTradeType() {
            return tradeType;
        }
    }
}
