/*
 * Holds the parsed body of the income statement brief response. Gson fills three nested objects
 * from the compinfo, list and yoy keys, using their @SerializedName names, and callers read them
 * through plain getters. The list object carries eight figures: earnings, profits, their rates,
 * returns and revenue. The yoy object holds one matching value for each figure, keyed by the same
 * name plus _yoy. A missing key leaves an object null or a number at 0.0, which cannot be told
 * apart from a real zero.
 */
package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A股损益表 list/yoy
 */
@Keep
public class AShareFinanceIncomeListResponse {
    /**
     * 公司基本信息
     */
    @SerializedName("compinfo")
    private CompinfoBean mCompinfo;
    /**
     * Despite the key name, this is one object of eight figures, not a collection.
     */
    @SerializedName("list")
    private ListBean mList;
    /**
     * 同比
     */
    @SerializedName("yoy")
    private YoyBean mYoy;

    /**
     * Returns null when the body had no compinfo key.
     */
    public CompinfoBean getCompinfo() {
        return mCompinfo;
    }

    public void setCompinfo(CompinfoBean compinfo) {
        mCompinfo = compinfo;
    }

    /**
     * Returns null when the body had no list key; check before reading any figure.
     */
    public ListBean getList() {
        return mList;
    }

    public void setList(ListBean list) {
        mList = list;
    }

    /**
     * Returns null when the body had no yoy key.
     */
    public YoyBean getYoy() {
        return mYoy;
    }

    public void setYoy(YoyBean yoy) {
        mYoy = yoy;
    }

    /**
     * This class has the same five string fields as the compinfo class in the cash flow response.
     * It is still a distinct type, so values cannot be passed between the two without copying.
     */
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
     * The eight fields are primitive doubles, so a JSON null or a missing key stays 0.0.
     */
    @Keep
    public static class ListBean {

        /**
         * eps
         */
        @SerializedName("eps")
        private double mEps;
        /**
         * Retained profit and its rate arrive under separate keys, and each has its own
         * year-on-year field in YoyBean.
         */
        @SerializedName("retained_profits")
        private double mRetainedProfits;
        @SerializedName("retained_profits_rate")
        private double mRetainedProfitsRate;
        /**
         * roa
         */
        @SerializedName("roa")
        private double mRoa;
        /**
         * roe
         */
        @SerializedName("roe")
        private double mRoe;
        /**
         * Total profit and total_profit_rate below form the same kind of pair as the retained
         * profit fields.
         */
        @SerializedName("total_profit")
        private double mTotalProfit;
        @SerializedName("total_profit_rate")
        private double mTotalProfitRate;
        /**
         * The only revenue figure in this bean; its change is in YoyBean as total_revenues_yoy.
         */
        @SerializedName("total_revenues")
        private double mTotalRevenues;

        public double getEps() {
            return mEps;
        }

        public void setEps(double eps) {
            mEps = eps;
        }

        public double getRetainedProfits() {
            return mRetainedProfits;
        }

        public void setRetainedProfits(double retainedProfits) {
            mRetainedProfits = retainedProfits;
        }

        public double getRetainedProfitsRate() {
            return mRetainedProfitsRate;
        }

        public void setRetainedProfitsRate(double retainedProfitsRate) {
            mRetainedProfitsRate = retainedProfitsRate;
        }

        public double getRoa() {
            return mRoa;
        }

        public void setRoa(double roa) {
            mRoa = roa;
        }

        public double getRoe() {
            return mRoe;
        }

        public void setRoe(double roe) {
            mRoe = roe;
        }

        public double getTotalProfit() {
            return mTotalProfit;
        }

        public void setTotalProfit(double totalProfit) {
            mTotalProfit = totalProfit;
        }

        public double getTotalProfitRate() {
            return mTotalProfitRate;
        }

        public void setTotalProfitRate(double totalProfitRate) {
            mTotalProfitRate = totalProfitRate;
        }

        public double getTotalRevenues() {
            return mTotalRevenues;
        }

        public void setTotalRevenues(double totalRevenues) {
            mTotalRevenues = totalRevenues;
        }
    }

    /**
     * Holds one year-on-year value for each of the eight ListBean figures. The two rate fields
     * have their own yoy values apart from the amounts they go with.
     */
    @Keep
    public static class YoyBean {
        /**
         * Pairs with the eps field in ListBean.
         */
        @SerializedName("eps_yoy")
        private double mEpsYoy;
        /**
         * retained_profits_rate_yoy
         */
        @SerializedName("retained_profits_rate_yoy")
        private double mRetainedProfitsRateYoy;
        /**
         * retained_profits_yoy
         */
        @SerializedName("retained_profits_yoy")
        private double mRetainedProfitsYoy;
        /**
         * roa_yoy
         */
        @SerializedName("roa_yoy")
        private double mRoaYoy;
        /**
         * roe_yoy
         */
        @SerializedName("roe_yoy")
        private double mRoeYoy;
        /**
         * total_profit_rate_yoy
         */
        @SerializedName("total_profit_rate_yoy")
        private double mTotalProfitRateYoy;
        /**
         * total_profit_yoy
         */
        @SerializedName("total_profit_yoy")
        private double mTotalProfitYoy;
        /**
         * total_revenues_yoy
         */
        @SerializedName("total_revenues_yoy")
        private double mTotalRevenuesYoy;

        /**
         * Returns 0.0 when the eps_yoy key was absent.
         */
        public double getEpsYoy() {
            return mEpsYoy;
        }

        public void setEpsYoy(double epsYoy) {
            mEpsYoy = epsYoy;
        }

        public double getRetainedProfitsRateYoy() {
            return mRetainedProfitsRateYoy;
        }

        public void setRetainedProfitsRateYoy(double retainedProfitsRateYoy) {
            mRetainedProfitsRateYoy = retainedProfitsRateYoy;
        }

        /**
         * Pairs with getRetainedProfits in ListBean, while getRetainedProfitsRateYoy above pairs
         * with the rate.
         */
        public double getRetainedProfitsYoy() {
            return mRetainedProfitsYoy;
        }

        public void setRetainedProfitsYoy(double retainedProfitsYoy) {
            mRetainedProfitsYoy = retainedProfitsYoy;
        }

        public double getRoaYoy() {
            return mRoaYoy;
        }

        public void setRoaYoy(double roaYoy) {
            mRoaYoy = roaYoy;
        }

        public double getRoeYoy() {
            return mRoeYoy;
        }

        public void setRoeYoy(double roeYoy) {
            mRoeYoy = roeYoy;
        }

        public double getTotalProfitRateYoy() {
            return mTotalProfitRateYoy;
        }

        public void setTotalProfitRateYoy(double totalProfitRateYoy) {
            mTotalProfitRateYoy = totalProfitRateYoy;
        }

        public double getTotalProfitYoy() {
            return mTotalProfitYoy;
        }

        public void setTotalProfitYoy(double totalProfitYoy) {
            mTotalProfitYoy = totalProfitYoy;
        }

        /**
         * Read this together with ListBean.getTotalRevenues from the same response.
         */
        public double getTotalRevenuesYoy() {
            return mTotalRevenuesYoy;
        }

        public void setTotalRevenuesYoy(double totalRevenuesYoy) {
            mTotalRevenuesYoy = totalRevenuesYoy;
        }
    }
}
