/*
 * Holds the diagnosis quota as nested beans: a list of unlocked symbols, and a userRight that
 * holds a count. No field has a @SerializedName tag, so field names are the JSON keys. Every
 * nested class is @Keep, so the names survive shrinking.
 */
package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The user's stock-diagnosis quota: the symbols already unlocked, the uses left of the maximum,
 * and whether a bought right lifts the quota.
 */
@Keep
public class DiagnoseCountResponse {
    private List<ListBean> list;
    /**
     * userRight and its count can each be null when absent, so check both before reading a number.
     */
    private UserRight userRight;

    public List<ListBean> getList() {
        return list;
    }

    public UserRight getUserRight() {
        return userRight;
    }

    @Keep
    public static class ListBean {
        private String symbol;

        public String getSymbol() {
            return symbol;
        }
    }

    @Keep
    public static class UserRight {
        private boolean hasBuyRight;
        private Count count;

        public boolean isHasBuyRight() {
            return hasBuyRight;
        }

        public Count getCount() {
            return count;
        }
    }

    @Keep
    public static class Count {
        /**
         * countSurplus is what remains of countMax. Example: max 5 and surplus 2 means 3 uses
         * spent.
         */
        private int countMax;
        private int countSurplus;

        public int getCountMax() {
            return countMax;
        }

        public int getCountSurplus() {
            return countSurplus;
        }
    }
}
