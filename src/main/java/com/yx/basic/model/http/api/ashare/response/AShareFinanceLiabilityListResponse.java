/*
 * Holds one balance-sheet list response after Gson deserialization: a CompinfoBean of descriptive
 * strings, one ListBean of totals and rates, and one YoyBean whose JSON keys repeat the ListBean
 * keys with a "_yoy" suffix. Gson fills the private fields by their @SerializedName keys, so the
 * string keys must match the server JSON while the Java field names can change freely. @Keep stops
 * the Android shrinker from removing these classes and members. The only logic is field access; no
 * value is computed, checked or linked to another here.
 */
package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AShareFinanceLiabilityListResponse {

    /**
     * Each of the three nested objects stays null when its key is absent from the JSON, so callers
     * must null-check before reading any values.
     */
    @SerializedName("compinfo")
    private CompinfoBean mCompinfo;
    /**
     * Despite the key name "list", this holds a single object and not an array, so the JSON under
     * "list" must be an object for Gson to bind it.
     */
    @SerializedName("list")
    private ListBean mList;
    @SerializedName("yoy")
    private YoyBean mYoy;

    public CompinfoBean getCompinfo() {
        return mCompinfo;
    }

    public ListBean getList() {
        return mList;
    }

    public YoyBean getYoy() {
        return mYoy;
    }

    /**
     * Setters replace the whole nested object by reference; the caller and this response then
     * share the same instance.
     */
    public void setCompinfo(CompinfoBean mCompinfo) {
        this.mCompinfo = mCompinfo;
    }

    public void setList(ListBean mList) {
        this.mList = mList;
    }

    public void setYoy(YoyBean mYoy) {
        this.mYoy = mYoy;
    }

    /**
     * All five values are kept as raw strings, so report_period is not parsed into a date and each
     * getter returns null when its key was missing.
     */
    @Keep
    public static class CompinfoBean {

        @SerializedName("secu_abbr")
        private String mSecuAbbr;
        @SerializedName("unique_secu_code")
        private String mUniqueSecuCode;
        @SerializedName("report_period")
        private String mReportPeriod;
        @SerializedName("crncy_code")
        private String mCrncyCode;
        @SerializedName("stmnote_audit_category_text")
        private String mStmnoteAuditCategoryText;

        public String getCrncyCode() {
            return mCrncyCode;
        }

        public String getReportPeriod() {
            return mReportPeriod;
        }

        public String getSecuAbbr() {
            return mSecuAbbr;
        }

        public String getStmnoteAuditCategoryText() {
            return mStmnoteAuditCategoryText;
        }

        public String getUniqueSecuCode() {
            return mUniqueSecuCode;
        }

        public void setCrncyCode(String mCrncyCode) {
            this.mCrncyCode = mCrncyCode;
        }

        public void setReportPeriod(String mReportPeriod) {
            this.mReportPeriod = mReportPeriod;
        }

        public void setSecuAbbr(String mSecuAbbr) {
            this.mSecuAbbr = mSecuAbbr;
        }

        public void setStmnoteAuditCategoryText(String mStmnoteAuditCategoryText) {
            this.mStmnoteAuditCategoryText = mStmnoteAuditCategoryText;
        }

        public void setUniqueSecuCode(String mUniqueSecuCode) {
            this.mUniqueSecuCode = mUniqueSecuCode;
        }
    }

    /**
     * Primitive doubles start at 0.0, and Gson leaves them there when a key is missing, so an
     * absent figure reads the same as a real zero.
     */
    @Keep
    public static class ListBean {

        @SerializedName("total_current_assets")
        private double mTotalCurrentAssets;
        @SerializedName("total_assets")
        private double mTotalAssets;
        @SerializedName("total_current_liabilities")
        private double mTotalCurrentLiabilities;
        @SerializedName("total_liabilities")
        private double mTotalLiabilities;
        /**
         * The rate is taken as sent by the server; nothing here derives it from mTotalLiabilities
         * and mTotalAssets or keeps them consistent.
         */
        @SerializedName("total_liabilities_rate")
        private double mTotalLiabilitiesRate;
        @SerializedName("total_equity")
        private double mTotalEquity;
        /**
         * Like the liabilities rate, this arrives ready-made and is never computed from the
         * current assets and current liabilities fields.
         */
        @SerializedName("current_rate")
        private double mCurrentRate;

        public double getCurrentRate() {
            return mCurrentRate;
        }

        public double getTotalAssets() {
            return mTotalAssets;
        }

        public double getTotalCurrentAssets() {
            return mTotalCurrentAssets;
        }

        public double getTotalCurrentLiabilities() {
            return mTotalCurrentLiabilities;
        }

        public double getTotalEquity() {
            return mTotalEquity;
        }

        public double getTotalLiabilities() {
            return mTotalLiabilities;
        }

        public double getTotalLiabilitiesRate() {
            return mTotalLiabilitiesRate;
        }

        /**
         * Changing a total through these setters does not update either rate field, since each
         * field is stored independently.
         */
        public void setCurrentRate(double mCurrentRate) {
            this.mCurrentRate = mCurrentRate;
        }

        public void setTotalAssets(double mTotalAssets) {
            this.mTotalAssets = mTotalAssets;
        }

        public void setTotalCurrentAssets(double mTotalCurrentAssets) {
            this.mTotalCurrentAssets = mTotalCurrentAssets;
        }

        public void setTotalCurrentLiabilities(double mTotalCurrentLiabilities) {
            this.mTotalCurrentLiabilities = mTotalCurrentLiabilities;
        }

        public void setTotalEquity(double mTotalEquity) {
            this.mTotalEquity = mTotalEquity;
        }

        public void setTotalLiabilities(double mTotalLiabilities) {
            this.mTotalLiabilities = mTotalLiabilities;
        }

        public void setTotalLiabilitiesRate(double mTotalLiabilitiesRate) {
            this.mTotalLiabilitiesRate = mTotalLiabilitiesRate;
        }
    }

    /**
     * Each field pairs with the ListBean field whose key has the same stem, for example
     * total_assets_yoy with total_assets, but the pairing exists only in the key names. A missing
     * key again leaves 0.0.
     */
    @Keep
    public static class YoyBean {

        @SerializedName("total_current_assets_yoy")
        private double mTotalCurrentAssetsYoy;
        @SerializedName("total_assets_yoy")
        private double mTotalAssetsYoy;
        @SerializedName("total_current_liabilities_yoy")
        private double mTotalCurrentLiabilitiesYoy;
        @SerializedName("total_liabilities_yoy")
        private double mTotalLiabilitiesYoy;
        @SerializedName("total_liabilities_rate_yoy")
        private double mTotalLiabilitiesRateYoy;
        @SerializedName("total_equity_yoy")
        private double mTotalEquityYoy;
        @SerializedName("current_rate_yoy")
        private double mCurrentRateYoy;

        public double getCurrentRateYoy() {
            return mCurrentRateYoy;
        }

        public double getTotalAssetsYoy() {
            return mTotalAssetsYoy;
        }

        public double getTotalCurrentAssetsYoy() {
            return mTotalCurrentAssetsYoy;
        }

        public double getTotalCurrentLiabilitiesYoy() {
            return mTotalCurrentLiabilitiesYoy;
        }

        public double getTotalEquityYoy() {
            return mTotalEquityYoy;
        }

        public double getTotalLiabilitiesRateYoy() {
            return mTotalLiabilitiesRateYoy;
        }

        public double getTotalLiabilitiesYoy() {
            return mTotalLiabilitiesYoy;
        }

        /**
         * These setters store values without any check against the matching ListBean figure.
         */
        public void setCurrentRateYoy(double mCurrentRateYoy) {
            this.mCurrentRateYoy = mCurrentRateYoy;
        }

        public void setTotalAssetsYoy(double mTotalAssetsYoy) {
            this.mTotalAssetsYoy = mTotalAssetsYoy;
        }

        public void setTotalCurrentAssetsYoy(double mTotalCurrentAssetsYoy) {
            this.mTotalCurrentAssetsYoy = mTotalCurrentAssetsYoy;
        }

        public void setTotalCurrentLiabilitiesYoy(double mTotalCurrentLiabilitiesYoy) {
            this.mTotalCurrentLiabilitiesYoy = mTotalCurrentLiabilitiesYoy;
        }

        public void setTotalEquityYoy(double mTotalEquityYoy) {
            this.mTotalEquityYoy = mTotalEquityYoy;
        }

        public void setTotalLiabilitiesRateYoy(double mTotalLiabilitiesRateYoy) {
            this.mTotalLiabilitiesRateYoy = mTotalLiabilitiesRateYoy;
        }

        public void setTotalLiabilitiesYoy(double mTotalLiabilitiesYoy) {
            this.mTotalLiabilitiesYoy = mTotalLiabilitiesYoy;
        }
    }
}
