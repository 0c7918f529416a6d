/*
 * Carries a cash-flow series from the server, one CashFlowBean per reported period, with the
 * financing, investing and operations cash amounts alongside secu_code, currency name, report
 * period and year strings. Gson binds each key through @SerializedName, and the outer list through
 * its field name. Values are held exactly as sent: nothing sorts the periods, checks them or
 * totals the three amounts.
 */
package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AshareFinanceCashChartResponse {


    /**
     * Public field with no getter, bound by Gson because its name equals the "list" key; null when
     * the key is absent.
     */
    public List<CashFlowBean> list;

    /**
     * Not static, so each instance belongs to an enclosing response and code outside Gson must
     * create it as response.new CashFlowBean().
     */
    @Keep
    public class CashFlowBean {

        @SerializedName("secu_code")
        private String mSecuCode;
        @SerializedName("unique_secu_code")
        private String mUniqueSecuCode;
        @SerializedName("curr_name")
        private String mCurrName;
        @SerializedName("report_period")
        private String mReportPeriod;
        /**
         * The three cash figures are doubles left at 0.0 when a key is missing, so a missing
         * amount cannot be told apart from zero.
         */
        @SerializedName("financing_cash")
        private double mFinancingCash;
        @SerializedName("investing_cash")
        private double mInvestingCash;
        @SerializedName("operations_cash")
        private double mOperationsCash;
        /**
         * Year and report_period are separate unparsed strings, and nothing keeps them in step.
         */
        @SerializedName("year")
        private String mYear;

        public String getCurrName() {
            return mCurrName;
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

        public String getReportPeriod() {
            return mReportPeriod;
        }

        public String getSecuCode() {
            return mSecuCode;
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

        public void setFinancingCash(long mFinancingCash) {
            this.mFinancingCash = mFinancingCash;
        }

        /**
         * Each setter overwrites one field only, with no validation.
         */
        public void setInvestingCash(double mInvestingCash) {
            this.mInvestingCash = mInvestingCash;
        }

        public void setOperationsCash(double mOperationsCash) {
            this.mOperationsCash = mOperationsCash;
        }

        public void setReportPeriod(String mReportPeriod) {
            this.mReportPeriod = mReportPeriod;
        }

        public void setSecuCode(String mSecuCode) {
            this.mSecuCode = mSecuCode;
        }

        public void setUniqueSecuCode(String mUniqueSecuCode) {
            this.mUniqueSecuCode = mUniqueSecuCode;
        }

        public void setYear(String mYear) {
            this.mYear = mYear;
        }
    }
}
