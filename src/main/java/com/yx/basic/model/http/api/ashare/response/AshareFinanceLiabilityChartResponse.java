/*
 * Holds a per-period series of total assets, total liabilities and a liabilities rate, one
 * DebtBean per period, as Gson binds it from the server JSON. The outer list is matched by field
 * name and each bean field by its @SerializedName key. Nothing here sorts, checks or derives any
 * value.
 */
package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 财务-资产负债-资产负债图表
 */
@Keep
public class AshareFinanceLiabilityChartResponse {


    /**
     * Public with no getter; null when "list" is missing from the JSON.
     */
    public List<DebtBean> list;

    /**
     * An inner class rather than a static one, so outside Gson an instance must be created from an
     * existing response object.
     */
    @Keep
    public class DebtBean {

        @SerializedName("secu_code")
        private String mSecuCode;
        @SerializedName("unique_secu_code")
        private String mUniqueSecuCode;
        @SerializedName("curr_name")
        private String mCurrName;
        @SerializedName("report_period")
        private String mReportPeriod;
        /**
         * Both totals are doubles that stay at 0.0 when their keys are absent.
         */
        @SerializedName("total_assets")
        private double mTotalAssets;
        @SerializedName("total_liabilities")
        private double mTotalLiabilities;
        /**
         * Sent by the server and stored separately; it is never computed from mTotalLiabilities
         * and mTotalAssets, so the three can disagree.
         */
        @SerializedName("total_liabilities_rate")
        private double mTotalLiabilitiesRate;
        /**
         * Stored as an unparsed string next to report_period, with no link between them.
         */
        @SerializedName("year")
        private String mYear;

        public String getCurrName() {
            return mCurrName;
        }

        public String getReportPeriod() {
            return mReportPeriod;
        }

        public String getSecuCode() {
            return mSecuCode;
        }

        public double getTotalAssets() {
            return mTotalAssets;
        }

        public double getTotalLiabilities() {
            return mTotalLiabilities;
        }

        public double getTotalLiabilitiesRate() {
            return mTotalLiabilitiesRate;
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

        public void setSecuCode(String mSecuCode) {
            this.mSecuCode = mSecuCode;
        }

        /**
         * Updating a total here leaves mTotalLiabilitiesRate unchanged.
         */
        public void setTotalAssets(double mTotalAssets) {
            this.mTotalAssets = mTotalAssets;
        }

        public void setTotalLiabilities(double mTotalLiabilities) {
            this.mTotalLiabilities = mTotalLiabilities;
        }

        public void setTotalLiabilitiesRate(double mTotalLiabilitiesRate) {
            this.mTotalLiabilitiesRate = mTotalLiabilitiesRate;
        }

        public void setUniqueSecuCode(String mUniqueSecuCode) {
            this.mUniqueSecuCode = mUniqueSecuCode;
        }

        public void setYear(String mYear) {
            this.mYear = mYear;
        }
    }
}
