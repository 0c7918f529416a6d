/*
 * Gson maps the "liability_bean" object to LiabilityBean and the "year_on_year" object to
 * YearOnYear; both are read through getters only. YearOnYear holds one "_yoy" twin for each of
 * LiabilityBean's seven figures, so a row pairs, e.g., getTotalEquity with getTotalEquityYoy.
 * Missing keys leave doubles at 0.0, and missing objects leave their getters returning null.
 */
package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One balance sheet of a quarter with its change on the year before, in percent; ratios are in percent.
 */
@Keep
public class FinanceLiabilityTextResponse {
    /**
     * Null when the answer lacks "liability_bean", so callers check it before reading any figure.
     */
    @SerializedName("liability_bean")
    private LiabilityBean liabilityBean;

    @SerializedName("year_on_year")
    private YearOnYear yearOnYear;

    public LiabilityBean getLiabilityBean() {
        return liabilityBean;
    }

    public YearOnYear getYearOnYear() {
        return yearOnYear;
    }

    @Keep
    public static class LiabilityBean extends BaseFinance {
        @SerializedName("total_current_assets")
        private double totalCurrentAssets;
        @SerializedName("total_current_liabilities")
        private double totalCurrentLiabilities;
        /**
         * The current ratio arrives ready-made: it is not derived here from totalCurrentAssets and
         * totalCurrentLiabilities, so the bean holds whatever the server sent.
         */
        @SerializedName("current_ratio")
        private double currentRatio;
        @SerializedName("total_assets")
        private double totalAssets;
        @SerializedName("total_liabilities")
        private double totalLiabilities;
        /**
         * Likewise the liabilities ratio is taken as sent, rather than computed as
         * totalLiabilities over totalAssets.
         */
        @SerializedName("total_liabilities_ratio")
        private double totalLiabilitiesRatio;
        @SerializedName("total_equity")
        private double totalEquity;

        public double getTotalCurrentAssets() {
            return totalCurrentAssets;
        }

        public double getTotalCurrentLiabilities() {
            return totalCurrentLiabilities;
        }

        public double getCurrentRatio() {
            return currentRatio;
        }

        public double getTotalAssets() {
            return totalAssets;
        }

        public double getTotalLiabilities() {
            return totalLiabilities;
        }

        public double getTotalLiabilitiesRatio() {
            return totalLiabilitiesRatio;
        }

        public double getTotalEquity() {
            return totalEquity;
        }
    }

    @Keep
    public static class YearOnYear {
        /**
         * Each key here must equal the matching LiabilityBean key plus "_yoy"; an unmatched key
         * leaves its change at 0.0, which reads the same as no change.
         */
        @SerializedName("total_current_assets_yoy")
        private double totalCurrentAssetsYoy;
        @SerializedName("total_current_liabilities_yoy")
        private double totalCurrentLiabilitiesYoy;
        @SerializedName("current_ratio_yoy")
        private double currentRatioYoy;
        @SerializedName("total_assets_yoy")
        private double totalAssetsYoy;
        @SerializedName("total_liabilities_yoy")
        private double totalLiabilitiesYoy;
        @SerializedName("total_liabilities_ratio_yoy")
        private double totalLiabilitiesRatioYoy;
        @SerializedName("total_equity_yoy")
        private double totalEquityYoy;

        public double getTotalCurrentAssetsYoy() {
            return totalCurrentAssetsYoy;
        }

        public double getTotalCurrentLiabilitiesYoy() {
            return totalCurrentLiabilitiesYoy;
        }

        public double getCurrentRatioYoy() {
            return currentRatioYoy;
        }

        public double getTotalAssetsYoy() {
            return totalAssetsYoy;
        }

        public double getTotalLiabilitiesYoy() {
            return totalLiabilitiesYoy;
        }

        public double getTotalLiabilitiesRatioYoy() {
            return totalLiabilitiesRatioYoy;
        }

        public double getTotalEquityYoy() {
            return totalEquityYoy;
        }
    }
}
