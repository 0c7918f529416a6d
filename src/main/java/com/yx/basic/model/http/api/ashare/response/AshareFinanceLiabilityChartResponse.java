package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

import epe.zee.zee.qir.ymn_2;

import java.util.List;

/**
 * 财务-资产负债-资产负债图表
 */
@Keep
public class AshareFinanceLiabilityChartResponse {


    /**
     * Holds one list of debt rows. The list is a public field, read and written directly, and it
     * is null until assigned.
     */
    public List<DebtBean> list;

    /**
     * Not static, so each row keeps a reference to an enclosing
     * AshareFinanceLiabilityChartResponse and needs one to be created, e.g. response.new
     * DebtBean().
     */
    @Keep
    public class DebtBean {

        @ymn_2("secu_code")
        private String mSecuCode;
        @ymn_2("unique_secu_code")
        private String mUniqueSecuCode;
        @ymn_2("curr_name")
        private String mCurrName;
        @ymn_2("report_period")
        private String mReportPeriod;
        /**
         * Primitive doubles, so a missing total reads 0.0 rather than null.
         */
        @ymn_2("total_assets")
        private double mTotalAssets;
        @ymn_2("total_liabilities")
        private double mTotalLiabilities;
        /**
         * Stored as delivered. Nothing here derives it from total_assets and total_liabilities, so
         * it can disagree with them.
         */
        @ymn_2("total_liabilities_rate")
        private double mTotalLiabilitiesRate;
        @ymn_2("year")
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
