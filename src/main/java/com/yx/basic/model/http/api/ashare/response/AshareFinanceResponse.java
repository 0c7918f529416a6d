/*
 * Holds one financial-statement response that Gson fills by reflection: the top-level JSON keys
 * compinfo, list and yoy each become one nested bean, and every field is bound to its JSON key
 * through @SerializedName rather than by its Java name. Nothing is computed here, since the
 * getters hand back exactly what was parsed and the setters only overwrite it, so any derived
 * figure or formatting happens in callers. The three beans do not refer to each other, and a
 * missing key leaves only its own bean null while the others still parse. The only order the code
 * needs is to parse or set a value before reading it.
 */
package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

@Keep
public class AshareFinanceResponse {

    /**
     * The compinfo object becomes a CompinfoBean; if the key is absent or JSON null, this field
     * stays null and getCompinfo returns null, so callers must check before reading its strings.
     */
    @com.google.gson.annotations.SerializedName("compinfo")
    private CompinfoBean mCompinfo;
    /**
     * Despite the key name list, the value is read as one FinanceBean, so the payload must carry a
     * JSON object here; a JSON array under this key makes Gson fail the whole parse instead of
     * filling the field.
     */
    @com.google.gson.annotations.SerializedName("list")
    private FinanceBean mFinance;
    /**
     * The yoy object is bound separately from list; nothing here checks that both are present, so
     * one can be null while the other is set.
     */
    @com.google.gson.annotations.SerializedName("yoy")
    private YoyBean mYoy;

    public CompinfoBean getCompinfo() {
        return mCompinfo;
    }

    /**
     * Returns the bean parsed from list, or null when that key was missing, in which case none of
     * the figures below are available.
     */
    public FinanceBean getFinance() {
        return mFinance;
    }

    public YoyBean getYoy() {
        return mYoy;
    }

    /**
     * Setters replace a nested bean wholesale, which lets code or tests build a response without
     * JSON; passing null is accepted and simply clears it.
     */
    public void setCompinfo(CompinfoBean compinfo) {
        this.mCompinfo = compinfo;
    }

    public void setFinance(FinanceBean finance) {
        this.mFinance = finance;
    }

    public void setYoy(YoyBean yoy) {
        this.mYoy = yoy;
    }

    /**
     * The descriptive fields are all kept as raw strings, so the period, currency code and audit
     * text are not parsed or validated and keep whatever format the server sent.
     */
    @Keep
    public static class CompinfoBean {

        @com.google.gson.annotations.SerializedName("crncy_code")
        private String mCrncyCode;
        /**
         * The report period is left as text, so comparing or sorting periods requires the caller
         * to parse it first.
         */
        @com.google.gson.annotations.SerializedName("report_period")
        private String mReportPeriod;
        @com.google.gson.annotations.SerializedName("secu_abbr")
        private String mSecuAbbr;
        /**
         * Kept as display text with no mapping to a fixed set of values, so any value the server
         * sends passes through unchanged.
         */
        @com.google.gson.annotations.SerializedName("stmnote_audit_category_text")
        private String mStmnoteAuditCategoryText;
        /**
         * Any of these strings is null when its key is missing or JSON null, because Gson leaves
         * unmatched reference fields at their default.
         */
        @com.google.gson.annotations.SerializedName("unique_secu_code")
        private String mUniqueSecuCode;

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

        public void setCrncyCode(String crncyCode) {
            this.mCrncyCode = crncyCode;
        }

        public void setReportPeriod(String reportPeriod) {
            this.mReportPeriod = reportPeriod;
        }

        public void setSecuAbbr(String secuAbbr) {
            this.mSecuAbbr = secuAbbr;
        }

        public void setStmnoteAuditCategoryText(String stmnoteAuditCategoryText) {
            this.mStmnoteAuditCategoryText = stmnoteAuditCategoryText;
        }

        public void setUniqueSecuCode(String uniqueSecuCode) {
            this.mUniqueSecuCode = uniqueSecuCode;
        }
    }

    /**
     * All 19 figures are primitive doubles, so a missing or JSON-null key leaves 0.0, which cannot
     * be told apart from a real zero; a caller that must show absence can only tell from
     * getFinance() returning null, not from a single field.
     */
    @Keep
    public static class FinanceBean {

        /**
         * Keys such as current_rate and those ending in _rate sit beside absolute amounts, but the
         * class stores both kinds the same way and applies no scaling, so a value sent as 12.5
         * comes back as 12.5.
         */
        @com.google.gson.annotations.SerializedName("current_rate")
        private double mCurrentRate;
        @com.google.gson.annotations.SerializedName("eps")
        private double mEps;
        @com.google.gson.annotations.SerializedName("financing_cash")
        private double mFinancingCash;
        @com.google.gson.annotations.SerializedName("investing_cash")
        private double mInvestingCash;
        @com.google.gson.annotations.SerializedName("operations_cash")
        private double mOperationsCash;
        /**
         * retained_profits and retained_profits_rate arrive as separate keys; the rate is not
         * computed from the amount here, so the stored pair is only as consistent as the payload.
         */
        @com.google.gson.annotations.SerializedName("retained_profits")
        private double mRetainedProfits;
        @com.google.gson.annotations.SerializedName("retained_profits_rate")
        private double mRetainedProfitsRate;
        @com.google.gson.annotations.SerializedName("roa")
        private double mRoa;
        @com.google.gson.annotations.SerializedName("roe")
        private double mRoe;
        /**
         * The totals are not checked against each other, so for example the stored total_assets
         * need not equal total_liabilities plus total_equity.
         */
        @com.google.gson.annotations.SerializedName("total_assets")
        private double mTotalAssets;
        @com.google.gson.annotations.SerializedName("total_cash")
        private double mTotalCash;
        @com.google.gson.annotations.SerializedName("total_current_assets")
        private double mTotalCurrentAssets;
        @com.google.gson.annotations.SerializedName("total_current_liabilities")
        private double mTotalCurrentLiabilities;
        @com.google.gson.annotations.SerializedName("total_equity")
        private double mTotalEquity;
        @com.google.gson.annotations.SerializedName("total_liabilities")
        private double mTotalLiabilities;
        @com.google.gson.annotations.SerializedName("total_liabilities_rate")
        private double mTotalLiabilitiesRate;
        @com.google.gson.annotations.SerializedName("total_profit")
        private double mTotalProfit;
        @com.google.gson.annotations.SerializedName("total_profit_rate")
        private double mTotalProfitRate;
        @com.google.gson.annotations.SerializedName("total_revenues")
        private double mTotalRevenues;

        /**
         * Getters return the stored double with no rounding; formatting for display, such as to
         * two decimals, is left to the caller.
         */
        public double getCurrentRate() {
            return mCurrentRate;
        }

        public double getEps() {
            return mEps;
        }

        public double getFinancingCash() {
            return mFinancingCash;
        }

        public double getInvestingCash() {
            return mInvestingCash;
        }

        public double getOperationsCash() {
            return mOperationsCash;
        }

        public double getRetainedProfits() {
            return mRetainedProfits;
        }

        public double getRetainedProfitsRate() {
            return mRetainedProfitsRate;
        }

        public double getRoa() {
            return mRoa;
        }

        public double getRoe() {
            return mRoe;
        }

        public double getTotalAssets() {
            return mTotalAssets;
        }

        public double getTotalCash() {
            return mTotalCash;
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

        public double getTotalProfit() {
            return mTotalProfit;
        }

        public double getTotalProfitRate() {
            return mTotalProfitRate;
        }

        public double getTotalRevenues() {
            return mTotalRevenues;
        }

        /**
         * Each setter overwrites one figure and leaves the related _rate field and the matching
         * YoyBean value untouched, so keeping them in step is up to the caller.
         */
        public void setCurrentRate(double currentRate) {
            this.mCurrentRate = currentRate;
        }

        public void setEps(double eps) {
            this.mEps = eps;
        }

        public void setFinancingCash(double financingCash) {
            this.mFinancingCash = financingCash;
        }

        public void setInvestingCash(double investingCash) {
            this.mInvestingCash = investingCash;
        }

        public void setOperationsCash(double operationsCash) {
            this.mOperationsCash = operationsCash;
        }

        public void setRetainedProfits(double retainedProfits) {
            this.mRetainedProfits = retainedProfits;
        }

        public void setRetainedProfitsRate(double retainedProfitsRate) {
            this.mRetainedProfitsRate = retainedProfitsRate;
        }

        public void setRoa(double roa) {
            this.mRoa = roa;
        }

        public void setRoe(double roe) {
            this.mRoe = roe;
        }

        public void setTotalAssets(double totalAssets) {
            this.mTotalAssets = totalAssets;
        }

        public void setTotalCash(double totalCash) {
            this.mTotalCash = totalCash;
        }

        public void setTotalCurrentAssets(double totalCurrentAssets) {
            this.mTotalCurrentAssets = totalCurrentAssets;
        }

        public void setTotalCurrentLiabilities(double totalCurrentLiabilities) {
            this.mTotalCurrentLiabilities = totalCurrentLiabilities;
        }

        public void setTotalEquity(double totalEquity) {
            this.mTotalEquity = totalEquity;
        }

        public void setTotalLiabilities(double totalLiabilities) {
            this.mTotalLiabilities = totalLiabilities;
        }

        public void setTotalLiabilitiesRate(double totalLiabilitiesRate) {
            this.mTotalLiabilitiesRate = totalLiabilitiesRate;
        }

        public void setTotalProfit(double totalProfit) {
            this.mTotalProfit = totalProfit;
        }

        public void setTotalProfitRate(double totalProfitRate) {
            this.mTotalProfitRate = totalProfitRate;
        }

        public void setTotalRevenues(double totalRevenues) {
            this.mTotalRevenues = totalRevenues;
        }
    }

    /**
     * Each of the 19 keys here is a FinanceBean key with _yoy appended, for example eps becomes
     * eps_yoy, giving one companion value per figure.
     */
    @Keep
    public static class YoyBean {

        /**
         * These are floats, not doubles, so parsed numbers are narrowed to about seven significant
         * digits, for example 12.3456789 in the JSON is stored as roughly 12.345679; as with
         * FinanceBean, a missing or JSON-null key leaves 0.0f.
         */
        @com.google.gson.annotations.SerializedName("current_rate_yoy")
        private float mCurrentRateYoy;
        @com.google.gson.annotations.SerializedName("eps_yoy")
        private float mEpsYoy;
        @com.google.gson.annotations.SerializedName("financing_cash_yoy")
        private float mFinancingCashYoy;
        @com.google.gson.annotations.SerializedName("investing_cash_yoy")
        private float mInvestingCashYoy;
        @com.google.gson.annotations.SerializedName("operations_cash_yoy")
        private float mOperationsCashYoy;
        @com.google.gson.annotations.SerializedName("retained_profits_rate_yoy")
        private float mRetainedProfitsRateYoy;
        @com.google.gson.annotations.SerializedName("retained_profits_yoy")
        private float mRetainedProfitsYoy;
        @com.google.gson.annotations.SerializedName("roa_yoy")
        private float mRoaYoy;
        @com.google.gson.annotations.SerializedName("roe_yoy")
        private float mRoeYoy;
        @com.google.gson.annotations.SerializedName("total_assets_yoy")
        private float mTotalAssetsYoy;
        @com.google.gson.annotations.SerializedName("total_cash_yoy")
        private float mTotalCashYoy;
        @com.google.gson.annotations.SerializedName("total_current_assets_yoy")
        private float mTotalCurrentAssetsYoy;
        @com.google.gson.annotations.SerializedName("total_current_liabilities_yoy")
        private float mTotalCurrentLiabilitiesYoy;
        @com.google.gson.annotations.SerializedName("total_equity_yoy")
        private float mTotalEquityYoy;
        @com.google.gson.annotations.SerializedName("total_liabilities_rate_yoy")
        private float mTotalLiabilitiesRateYoy;
        @com.google.gson.annotations.SerializedName("total_liabilities_yoy")
        private float mTotalLiabilitiesYoy;
        @com.google.gson.annotations.SerializedName("total_profit_rate_yoy")
        private float mTotalProfitRateYoy;
        @com.google.gson.annotations.SerializedName("total_profit_yoy")
        private float mTotalProfitYoy;
        @com.google.gson.annotations.SerializedName("total_revenues_yoy")
        private float mTotalRevenuesYoy;

        /**
         * Returns the float as parsed; widening it back to double for display does not restore the
         * digits dropped when it was narrowed.
         */
        public float getCurrentRateYoy() {
            return mCurrentRateYoy;
        }

        public float getEpsYoy() {
            return mEpsYoy;
        }

        public float getFinancingCashYoy() {
            return mFinancingCashYoy;
        }

        public float getInvestingCashYoy() {
            return mInvestingCashYoy;
        }

        public float getOperationsCashYoy() {
            return mOperationsCashYoy;
        }

        public float getRetainedProfitsRateYoy() {
            return mRetainedProfitsRateYoy;
        }

        public float getRetainedProfitsYoy() {
            return mRetainedProfitsYoy;
        }

        public float getRoaYoy() {
            return mRoaYoy;
        }

        public float getRoeYoy() {
            return mRoeYoy;
        }

        public float getTotalAssetsYoy() {
            return mTotalAssetsYoy;
        }

        public float getTotalCashYoy() {
            return mTotalCashYoy;
        }

        public float getTotalCurrentAssetsYoy() {
            return mTotalCurrentAssetsYoy;
        }

        public float getTotalCurrentLiabilitiesYoy() {
            return mTotalCurrentLiabilitiesYoy;
        }

        public float getTotalEquityYoy() {
            return mTotalEquityYoy;
        }

        public float getTotalLiabilitiesRateYoy() {
            return mTotalLiabilitiesRateYoy;
        }

        public float getTotalLiabilitiesYoy() {
            return mTotalLiabilitiesYoy;
        }

        public float getTotalProfitRateYoy() {
            return mTotalProfitRateYoy;
        }

        public float getTotalProfitYoy() {
            return mTotalProfitYoy;
        }

        public float getTotalRevenuesYoy() {
            return mTotalRevenuesYoy;
        }

        /**
         * Setters take a float directly, so a caller holding a double must cast it and accept the
         * same narrowing that parsing applies.
         */
        public void setCurrentRateYoy(float currentRateYoy) {
            this.mCurrentRateYoy = currentRateYoy;
        }

        public void setEpsYoy(float epsYoy) {
            this.mEpsYoy = epsYoy;
        }

        public void setFinancingCashYoy(float financingCashYoy) {
            this.mFinancingCashYoy = financingCashYoy;
        }

        public void setInvestingCashYoy(float investingCashYoy) {
            this.mInvestingCashYoy = investingCashYoy;
        }

        public void setOperationsCashYoy(float operationsCashYoy) {
            this.mOperationsCashYoy = operationsCashYoy;
        }

        public void setRetainedProfitsRateYoy(float retainedProfitsRateYoy) {
            this.mRetainedProfitsRateYoy = retainedProfitsRateYoy;
        }

        public void setRetainedProfitsYoy(float retainedProfitsYoy) {
            this.mRetainedProfitsYoy = retainedProfitsYoy;
        }

        public void setRoaYoy(float roaYoy) {
            this.mRoaYoy = roaYoy;
        }

        public void setRoeYoy(float roeYoy) {
            this.mRoeYoy = roeYoy;
        }

        public void setTotalAssetsYoy(float totalAssetsYoy) {
            this.mTotalAssetsYoy = totalAssetsYoy;
        }

        public void setTotalCashYoy(float totalCashYoy) {
            this.mTotalCashYoy = totalCashYoy;
        }

        public void setTotalCurrentAssetsYoy(float totalCurrentAssetsYoy) {
            this.mTotalCurrentAssetsYoy = totalCurrentAssetsYoy;
        }

        public void setTotalCurrentLiabilitiesYoy(float totalCurrentLiabilitiesYoy) {
            this.mTotalCurrentLiabilitiesYoy = totalCurrentLiabilitiesYoy;
        }

        public void setTotalEquityYoy(float totalEquityYoy) {
            this.mTotalEquityYoy = totalEquityYoy;
        }

        public void setTotalLiabilitiesRateYoy(float totalLiabilitiesRateYoy) {
            this.mTotalLiabilitiesRateYoy = totalLiabilitiesRateYoy;
        }

        public void setTotalLiabilitiesYoy(float totalLiabilitiesYoy) {
            this.mTotalLiabilitiesYoy = totalLiabilitiesYoy;
        }

        public void setTotalProfitRateYoy(float totalProfitRateYoy) {
            this.mTotalProfitRateYoy = totalProfitRateYoy;
        }

        public void setTotalProfitYoy(float totalProfitYoy) {
            this.mTotalProfitYoy = totalProfitYoy;
        }

        public void setTotalRevenuesYoy(float totalRevenuesYoy) {
            this.mTotalRevenuesYoy = totalRevenuesYoy;
        }
    }
}
