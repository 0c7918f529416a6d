package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Derivatives ranked by the capital flowing into or out of them (capflow/top, capflow/list); net
 * inflows are in the derivative's currency, negative for an outflow.
 */
@Keep
public class FundFlowResponse {
    private List<FundFlowListBean> list;

    public List<FundFlowListBean> getList() {
        return list;
    }

    @Keep
    public static class FundFlowListBean {
        private Asset asset;

        public Asset getAsset() {
            return asset;
        }
    }

    @Keep
    public static class Asset {
        private String market;
        private String symbol;
        private String name;
        private String underlyingName;
        private double netInflow;

        public String getMarket() {
            return market;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getName() {
            return name;
        }

        public String getUnderlyingName() {
            return underlyingName;
        }

        public double getNetInflow() {
            return netInflow;
        }
    }
}
