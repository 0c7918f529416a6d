/*
 * Pairs one quarter's cash flow statement with its year-on-year changes, read from the cash_bean
 * and year_on_year keys. CashBean extends BaseFinance, so the same JSON object also fills the
 * period end and the currency fields. YearOnYear holds one _yoy percent for each of CashBean's
 * four figures.
 */
package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One cash flow statement of a quarter with its change on the year before, in percent.
 */
@Keep
public class FinanceCashTextResponse {
    /**
     * Null when the key is missing, like yearOnYear.
     */
    @SerializedName("cash_bean")
    private CashBean cashBean;

    @SerializedName("year_on_year")
    private YearOnYear yearOnYear;

    public CashBean getCashBean() {
        return cashBean;
    }

    public YearOnYear getYearOnYear() {
        return yearOnYear;
    }

    /**
     * Gson fills the inherited BaseFinance fields from this same object.
     */
    @Keep
    public static class CashBean extends BaseFinance {
        @SerializedName("cash_from_operations")
        private double cashFromOperations;
        @SerializedName("cash_from_investing")
        private double cashFromInvesting;
        @SerializedName("cash_from_financing")
        private double cashFromFinancing;
        /**
         * Comes from the response, not computed here from the three flows.
         */
        @SerializedName("net_change_in_cash")
        private double netChangeInCash;

        public double getCashFromOperations() {
            return cashFromOperations;
        }

        public double getCashFromInvesting() {
            return cashFromInvesting;
        }

        public double getCashFromFinancing() {
            return cashFromFinancing;
        }

        public double getNetChangeInCash() {
            return netChangeInCash;
        }
    }

    @Keep
    public static class YearOnYear {
        /**
         * In percent: 12.5 means operating cash is up 12.5 percent on the same quarter a year
         * before.
         */
        @SerializedName("cash_from_operations_yoy")
        private double cashFromOperationsYoy;
        @SerializedName("cash_from_investing_yoy")
        private double cashFromInvestingYoy;
        @SerializedName("cash_from_financing_yoy")
        private double cashFromFinancingYoy;
        @SerializedName("net_change_in_cash_yoy")
        private double netChangeInCashYoy;

        public double getCashFromOperationsYoy() {
            return cashFromOperationsYoy;
        }

        public double getCashFromInvestingYoy() {
            return cashFromInvestingYoy;
        }

        public double getCashFromFinancingYoy() {
            return cashFromFinancingYoy;
        }

        public double getNetChangeInCashYoy() {
            return netChangeInCashYoy;
        }
    }
}
