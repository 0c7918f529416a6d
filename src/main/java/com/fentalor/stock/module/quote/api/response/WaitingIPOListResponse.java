/*
 * Holds the list of IPOs waiting for listing as parsed from the server reply; the list page reads
 * every row through the getters.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The IPOs whose subscription has closed and that wait for listing (intel-trade ipo-list), with the
 * offer price, the least amount, the listing date and whether the grey market trades them.
 */
@Keep
public class WaitingIPOListResponse {
    /**
     * Null when the reply carries no list; WaitingListFragment treats that like a failed load and
     * shows its error state, not the empty one.
     */
    private List<WaitingIPO> list;

    public List<WaitingIPO> getList() {
        return list;
    }

    @Keep
    public static class WaitingIPO {
        private String stockCode;
        private String stockName;
        private String exchangeType;
        /**
         * Boxed so a missing price stays null; the list formats it with three decimals through
         * formatNullable, with "--" as the fallback.
         */
        private Double issuePrice;
        /**
         * Boxed for the same reason as the issue price; the list formats it with two decimals,
         * with "--" as the fallback.
         */
        private Double leastAmount;
        private String listingTime;
        private String statusName;
        private String financingMultiple;
        /**
         * Each of the two flags only toggles one label on the row: greyFlag the grey-market mark,
         * ecmFlag the ECM label.
         */
        private boolean greyFlag;
        private boolean ecmFlag;

        public String getStockCode() {
            return stockCode;
        }

        public String getStockName() {
            return stockName;
        }

        public String getExchangeType() {
            return exchangeType;
        }

        public Double getIssuePrice() {
            return issuePrice;
        }

        public Double getLeastAmount() {
            return leastAmount;
        }

        public String getListingTime() {
            return listingTime;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getFinancingMultiple() {
            return financingMultiple;
        }

        public boolean isGreyFlag() {
            return greyFlag;
        }

        public boolean isEcmFlag() {
            return ecmFlag;
        }
    }
}
