/*
 * Holds one page of upcoming results from finance/top; nextPageRef is sent back to get the
 * following page, while hasMore says whether one exists.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Underlyings whose results come out soon, nearest date first (finance/top); nextPageRef asks for
 * the next page.
 */
@Keep
public class FinancialReportResponse {
    /**
     * Null if the response has no list key, so check before iterating.
     */
    private List<FinancialReportListBean> list;
    /**
     * An int cursor passed back unchanged; a missing key reads 0.
     */
    private int nextPageRef;
    private boolean hasMore;

    public List<FinancialReportListBean> getList() {
        return list;
    }

    public int getNextPageRef() {
        return nextPageRef;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Keep
    public static class FinancialReportListBean {
        private String market;
        private String symbol;
        private String name;
        /** yyyy-MM-dd */
        private String reportDate;
        /**
         * reportType is a free string, passed on as received.
         */
        private String reportType;

        public String getMarket() {
            return market;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getName() {
            return name;
        }

        public String getReportDate() {
            return reportDate;
        }

        public String getReportType() {
            return reportType;
        }
    }
}
