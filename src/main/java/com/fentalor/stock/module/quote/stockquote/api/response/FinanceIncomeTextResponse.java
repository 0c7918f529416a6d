/*
 * Gson turns the server's JSON object into this response: the "income_bean" object becomes
 * IncomeBean and the "year_on_year" object becomes YearOnYear. Both are read only through getters,
 * since there are no setters after parsing. YearOnYear repeats IncomeBean's keys with a "_yoy"
 * suffix, so a figure and its change pair up by the same stem, e.g. getNetIncome with
 * getNetIncomeYoy. A key missing from the JSON leaves its double at 0.0, and a missing object
 * leaves its getter returning null.
 */
package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One income statement of a quarter with its change on the year before, in percent; margins and returns are in percent.
 */
@Keep
public class FinanceIncomeTextResponse {
    /**
     * Null when the answer has no "income_bean" object, so a reader checks it before calling any
     * getter on the bean.
     */
    @SerializedName("income_bean")
    private IncomeBean incomeBean;

    @SerializedName("year_on_year")
    private YearOnYear yearOnYear;

    public IncomeBean getIncomeBean() {
        return incomeBean;
    }

    public YearOnYear getYearOnYear() {
        return yearOnYear;
    }

    @Keep
    public static class IncomeBean extends BaseFinance {
        /**
         * Each string must match the server's key exactly; a changed or misspelt key does not fail
         * parsing but leaves the field at 0.0.
         */
        @SerializedName("total_revenues")
        private double totalRevenues;
        @SerializedName("gross_profit")
        private double grossProfit;
        /**
         * The margins come ready-made from the server: nothing here derives grossMargin from
         * grossProfit and totalRevenues, so the bean keeps whatever was sent even if the figures
         * disagree.
         */
        @SerializedName("gross_margin")
        private double grossMargin;
        @SerializedName("ebitda")
        private double ebitda;
        @SerializedName("ebitda_margin")
        private double ebitdaMargin;
        @SerializedName("net_income")
        private double netIncome;
        @SerializedName("net_income_margin")
        private double netIncomeMargin;
        @SerializedName("roa")
        private double roa;
        @SerializedName("roe")
        private double roe;
        @SerializedName("eps")
        private double eps;

        public double getTotalRevenues() {
            return totalRevenues;
        }

        public double getGrossProfit() {
            return grossProfit;
        }

        public double getGrossMargin() {
            return grossMargin;
        }

        public double getEbitda() {
            return ebitda;
        }

        public double getEbitdaMargin() {
            return ebitdaMargin;
        }

        public double getNetIncome() {
            return netIncome;
        }

        public double getNetIncomeMargin() {
            return netIncomeMargin;
        }

        public double getRoa() {
            return roa;
        }

        public double getRoe() {
            return roe;
        }

        public double getEps() {
            return eps;
        }
    }

    @Keep
    public static class YearOnYear {
        /**
         * A change the server leaves out reads as 0.0, the same as no change at all, since a
         * primitive double cannot be null.
         */
        @SerializedName("total_revenues_yoy")
        private double totalRevenuesYoy;
        @SerializedName("gross_profit_yoy")
        private double grossProfitYoy;
        @SerializedName("gross_margin_yoy")
        private double grossMarginYoy;
        @SerializedName("ebitda_yoy")
        private double ebitdaYoy;
        @SerializedName("ebitda_margin_yoy")
        private double ebitdaMarginYoy;
        @SerializedName("net_income_yoy")
        private double netIncomeYoy;
        @SerializedName("net_income_margin_yoy")
        private double netIncomeMarginYoy;
        @SerializedName("roa_yoy")
        private double roaYoy;
        @SerializedName("roe_yoy")
        private double roeYoy;
        @SerializedName("eps_yoy")
        private double epsYoy;

        public double getTotalRevenuesYoy() {
            return totalRevenuesYoy;
        }

        public double getGrossProfitYoy() {
            return grossProfitYoy;
        }

        public double getGrossMarginYoy() {
            return grossMarginYoy;
        }

        public double getEbitdaYoy() {
            return ebitdaYoy;
        }

        public double getEbitdaMarginYoy() {
            return ebitdaMarginYoy;
        }

        public double getNetIncomeYoy() {
            return netIncomeYoy;
        }

        public double getNetIncomeMarginYoy() {
            return netIncomeMarginYoy;
        }

        public double getRoaYoy() {
            return roaYoy;
        }

        public double getRoeYoy() {
            return roeYoy;
        }

        public double getEpsYoy() {
            return epsYoy;
        }
    }
}
