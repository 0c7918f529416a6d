/*
 * Carries an income series from the server, one IncomeBean per reported period with total
 * revenues, retained profits and a retained-profits rate. Gson fills every bean field by its
 * @SerializedName key and the outer list by its field name. IncomeBean is a static nested class,
 * so an instance needs no enclosing response. The values are kept exactly as received, and no
 * ordering or derivation is done.
 */
package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AshareFinanceIncomeChartResponse {


    /**
     * Public field bound by name to the "list" key; null when the key is absent, empty when the
     * server sends an empty array.
     */
    public List<IncomeBean> list;

    @Keep
    public static class IncomeBean {

        @SerializedName("secu_code")
        private String mSecuCode;
        @SerializedName("unique_secu_code")
        private String mUniqueSecuCode;
        @SerializedName("curr_name")
        private String mCurrName;
        @SerializedName("report_period")
        private String mReportPeriod;
        /**
         * Doubles stay at 0.0 when a key is missing, so a missing figure looks the same as a real
         * zero.
         */
        @SerializedName("total_revenues")
        private double mTotalRevenues;
        @SerializedName("retained_profits")
        private double mRetainedProfits;
        /**
         * The rate is taken from the server as is; nothing here divides retained profits by
         * revenues, so editing either one does not change it.
         */
        @SerializedName("retained_profits_rate")
        private double mRetainedProfitsRate;
        /**
         * Kept as a string alongside report_period; neither is parsed or checked against the
         * other.
         */
        @SerializedName("year")
        private String mYear;

        public String getCurrName() {
            return mCurrName;
        }

        public String getReportPeriod() {
            return mReportPeriod;
        }

        public double getRetainedProfits() {
            return mRetainedProfits;
        }

        public double getRetainedProfitsRate() {
            return mRetainedProfitsRate;
        }

        public String getSecuCode() {
            return mSecuCode;
        }

        public double getTotalRevenues() {
            return mTotalRevenues;
        }

        public String getUniqueSecuCode() {
            return mUniqueSecuCode;
        }

        public String getYear() {
            return mYear;
        }

        public void setCurrName(String mCurrName) {
            this.mCurrName = mCurrName;
        }

        public void setReportPeriod(String mReportPeriod) {
            this.mReportPeriod = mReportPeriod;
        }

        /**
         * Setters write one field each and never recompute the rate.
         */
        public void setRetainedProfits(double mRetainedProfits) {
            this.mRetainedProfits = mRetainedProfits;
        }

        public void setRetainedProfitsRate(double mRetainedProfitsRate) {
            this.mRetainedProfitsRate = mRetainedProfitsRate;
        }

        public void setSecuCode(String mSecuCode) {
            this.mSecuCode = mSecuCode;
        }

        public void setTotalRevenues(double mTotalRevenues) {
            this.mTotalRevenues = mTotalRevenues;
        }

        public void setUniqueSecuCode(String mUniqueSecuCode) {
            this.mUniqueSecuCode = mUniqueSecuCode;
        }

        public void setYear(String mYear) {
            this.mYear = mYear;
        }
    }
}
