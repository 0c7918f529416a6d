/*
 * Gson maps the JSON array under "list" into IndicatorBean objects, one per year, read only
 * through getters. Each of the eight measures has a value field and a matching "_yoy" field. A
 * chart can therefore take a value and its change label from the twin getters, e.g. getPeAnnual
 * with getPeAnnualYoy.
 */
package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Yearly key indicators, newest first: returns (ROE, ROA, in percent), valuation (PE, PB) and
 * per-share figures (EPS, BPS, operating cash flow, revenue), each with its change on the year
 * before as a fraction.
 */
@Keep
public class FinanceIndicatorChartResponse {
    /**
     * The JSON key "list" lands in indicatorBeans; the getter returns null, not an empty list,
     * when the key is absent.
     */
    @SerializedName("list")
    private List<IndicatorBean> indicatorBeans;

    public List<IndicatorBean> getIndicatorBeans() {
        return indicatorBeans;
    }

    @Keep
    public static class IndicatorBean {
        private int year;
        @SerializedName("curr_type")
        private int currType;
        /**
         * Values and changes are taken as sent: nothing recomputes roeAnnualYoy from two years'
         * roeAnnual, and a missing key reads as 0.0.
         */
        @SerializedName("roe_annual")
        private double roeAnnual;
        /**
         * As a fraction, a roe_annual_yoy of 0.12 stands for a rise of 12 percent and -0.05 for a
         * fall of 5 percent.
         */
        @SerializedName("roe_annual_yoy")
        private double roeAnnualYoy;
        @SerializedName("roa_annual")
        private double roaAnnual;
        @SerializedName("roa_annual_yoy")
        private double roaAnnualYoy;
        @SerializedName("pe_annual")
        private double peAnnual;
        @SerializedName("pe_annual_yoy")
        private double peAnnualYoy;
        @SerializedName("pb_annual")
        private double pbAnnual;
        @SerializedName("pb_annual_yoy")
        private double pbAnnualYoy;
        @SerializedName("eps_annual")
        private double epsAnnual;
        @SerializedName("eps_annual_yoy")
        private double epsAnnualYoy;
        @SerializedName("bps_annual")
        private double bpsAnnual;
        @SerializedName("bps_annual_yoy")
        private double bpsAnnualYoy;
        @SerializedName("ocfps_annual")
        private double ocfpsAnnual;
        @SerializedName("ocfps_annual_yoy")
        private double ocfpsAnnualYoy;
        /**
         * grps_annual is paired with grps_annual_yoy like every other measure; dropping one key of
         * a pair leaves its field at 0.0 while the other still parses.
         */
        @SerializedName("grps_annual")
        private double grpsAnnual;
        @SerializedName("grps_annual_yoy")
        private double grpsAnnualYoy;

        public int getYear() {
            return year;
        }

        public int getCurrType() {
            return currType;
        }

        public double getRoeAnnual() {
            return roeAnnual;
        }

        public double getRoeAnnualYoy() {
            return roeAnnualYoy;
        }

        public double getRoaAnnual() {
            return roaAnnual;
        }

        public double getRoaAnnualYoy() {
            return roaAnnualYoy;
        }

        public double getPeAnnual() {
            return peAnnual;
        }

        public double getPeAnnualYoy() {
            return peAnnualYoy;
        }

        public double getPbAnnual() {
            return pbAnnual;
        }

        public double getPbAnnualYoy() {
            return pbAnnualYoy;
        }

        public double getEpsAnnual() {
            return epsAnnual;
        }

        public double getEpsAnnualYoy() {
            return epsAnnualYoy;
        }

        public double getBpsAnnual() {
            return bpsAnnual;
        }

        public double getBpsAnnualYoy() {
            return bpsAnnualYoy;
        }

        public double getOcfpsAnnual() {
            return ocfpsAnnual;
        }

        public double getOcfpsAnnualYoy() {
            return ocfpsAnnualYoy;
        }

        public double getGrpsAnnual() {
            return grpsAnnual;
        }

        public double getGrpsAnnualYoy() {
            return grpsAnnualYoy;
        }
    }
}
