/*
 * Holds the parsed body of the cash flow brief response. Gson fills three nested objects from the
 * compinfo, list and yoy keys, using their @SerializedName names, and callers read them through
 * plain getters. The list object carries four net cash flow figures. The yoy object carries one
 * matching figure for each of them, named with a _yoy suffix. A missing key leaves an object null
 * or a number at 0.0, so an absent value reads the same as a real zero.
 */
package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A股现金流量表 list/yoy
 */
@Keep
public class AShareFinanceCashListResponse {
    /**
     * 公司基本信息
     */
    @SerializedName("compinfo")
    private CompinfoBean mCompinfo;
    /**
     * Despite the key name, this is one object of four figures, not a collection.
     */
    @SerializedName("list")
    private ListBean mList;
    /**
     * 同比
     */
    @SerializedName("yoy")
    private YoyBean mYoy;

    /**
     * Returns null when the body had no compinfo key, so check before reading its fields.
     */
    public CompinfoBean getCompinfo() {
        return mCompinfo;
    }

    public void setCompinfo(CompinfoBean compinfo) {
        mCompinfo = compinfo;
    }

    /**
     * Returns null when the body had no list key.
     */
    public ListBean getList() {
        return mList;
    }

    public void setList(ListBean list) {
        mList = list;
    }

    /**
     * Returns null when the body had no yoy key; the list figures can be present without it.
     */
    public YoyBean getYoy() {
        return mYoy;
    }

    public void setYoy(YoyBean yoy) {
        mYoy = yoy;
    }

    @Keep
    public static class CompinfoBean {
        /**
         * 币种
         */
        @SerializedName("crncy_code")
        private String mCrncyCode;
        /**
         * 报告期
         */
        @SerializedName("report_period")
        private String mReportPeriod;
        /**
         * 股票简称
         */
        @SerializedName("secu_abbr")
        private String mSecuAbbr;
        /**
         * 财报类型
         */
        @SerializedName("stmnote_audit_category_text")
        private String mStmnoteAuditCategoryText;
        /**
         * 证券id
         */
        @SerializedName("unique_secu_code")
        private String mUniqueSecuCode;

        public String getCrncyCode() {
            return mCrncyCode;
        }

        public void setCrncyCode(String crncyCode) {
            mCrncyCode = crncyCode;
        }

        public String getReportPeriod() {
            return mReportPeriod;
        }

        public void setReportPeriod(String reportPeriod) {
            mReportPeriod = reportPeriod;
        }

        public String getSecuAbbr() {
            return mSecuAbbr;
        }

        public void setSecuAbbr(String secuAbbr) {
            mSecuAbbr = secuAbbr;
        }

        public String getStmnoteAuditCategoryText() {
            return mStmnoteAuditCategoryText;
        }

        public void setStmnoteAuditCategoryText(String stmnoteAuditCategoryText) {
            mStmnoteAuditCategoryText = stmnoteAuditCategoryText;
        }

        public String getUniqueSecuCode() {
            return mUniqueSecuCode;
        }

        public void setUniqueSecuCode(String uniqueSecuCode) {
            mUniqueSecuCode = uniqueSecuCode;
        }
    }

    /**
     * The fields are primitive doubles, so a JSON null or a missing key leaves 0.0 rather than
     * null.
     */
    @Keep
    public static class ListBean {
        /**
         * 筹资活动产生的现金流量净额
         */
        @SerializedName("financing_cash")
        private double mFinancingCash;
        /**
         * 投资活动产生的现金流量净额
         */
        @SerializedName("investing_cash")
        private double mInvestingCash;
        /**
         * 经营活动产生的现金流量净额
         */
        @SerializedName("operations_cash")
        private double mOperationsCash;
        /**
         * 总现金流量净额
         */
        @SerializedName("total_cash")
        private double mTotalCash;

        public double getFinancingCash() {
            return mFinancingCash;
        }

        public void setFinancingCash(double financingCash) {
            mFinancingCash = financingCash;
        }

        public double getInvestingCash() {
            return mInvestingCash;
        }

        public void setInvestingCash(double investingCash) {
            mInvestingCash = investingCash;
        }

        public double getOperationsCash() {
            return mOperationsCash;
        }

        public void setOperationsCash(double operationsCash) {
            mOperationsCash = operationsCash;
        }

        public double getTotalCash() {
            return mTotalCash;
        }

        public void setTotalCash(double totalCash) {
            mTotalCash = totalCash;
        }
    }

    /**
     * Each field pairs with the ListBean field of the same name without the _yoy suffix. Like
     * ListBean, a missing value reads as 0.0.
     */
    @Keep
    public static class YoyBean {
        /**
         * financing_cash_yoy
         */
        @SerializedName("financing_cash_yoy")
        private double mFinancingCashYoy;
        /**
         * investing_cash_yoy
         */
        @SerializedName("investing_cash_yoy")
        private double mInvestingCashYoy;
        /**
         * operations_cash_yoy
         */
        @SerializedName("operations_cash_yoy")
        private double mOperationsCashYoy;
        /**
         * total_cash_yoy
         */
        @SerializedName("total_cash_yoy")
        private double mTotalCashYoy;

        public double getFinancingCashYoy() {
            return mFinancingCashYoy;
        }

        public void setFinancingCashYoy(double financingCashYoy) {
            mFinancingCashYoy = financingCashYoy;
        }

        public double getInvestingCashYoy() {
            return mInvestingCashYoy;
        }

        public void setInvestingCashYoy(double investingCashYoy) {
            mInvestingCashYoy = investingCashYoy;
        }

        public double getOperationsCashYoy() {
            return mOperationsCashYoy;
        }

        public void setOperationsCashYoy(double operationsCashYoy) {
            mOperationsCashYoy = operationsCashYoy;
        }

        /**
         * Read this together with ListBean.getTotalCash from the same response to get the figure
         * and its change.
         */
        public double getTotalCashYoy() {
            return mTotalCashYoy;
        }

        public void setTotalCashYoy(double totalCashYoy) {
            mTotalCashYoy = totalCashYoy;
        }
    }
}
