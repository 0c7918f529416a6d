/*
 * Holds a list of hot stocks, each with market, symbol, name and recommend reason. Only getters
 * exist, so every field stays null until something outside the class fills it.
 */
package com.yx.basic.model.optstock.api.response;

import java.util.List;

public class OptHotStockResponse {
    private List<HotStocksBean> hotStocks;

    public List<HotStocksBean> getHotStocks() {
        return hotStocks;
    }

    /**
     * One list entry; each of its four strings is null unless set from outside.
     */
    public static class HotStocksBean {
        private String market;
        private String symbol;
        private String name;
        private String recommendReason;

        public String getMarket() {
            return market;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getName() {
            return name;
        }

        public String getRecommendReason() {
            return recommendReason;
        }
    }
}
