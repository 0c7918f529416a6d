/*
 * Wraps a Gson-bound list of dividend records and adapts each record to the DividendNotice
 * getters. DividendBean overrides three of them so code written against DividendNotice can read
 * this response's ex_date, div_payout_date and ex_desc values. Raw strings are stored as received,
 * and the two date fields pass through DateUtil.reformatDate on every read instead of once at
 * parse time.
 */
package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

import com.yx.basic.util.DateUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AshareDividendResponse {

    /**
     * Null when the "list" key is absent; the getter returns this same list, not a copy.
     */
    @SerializedName("list")
    private List<DividendBean> mList;

    public List<DividendBean> getList() {
        return mList;
    }

    public void setList(List<DividendBean> mList) {
        this.mList = mList;
    }

    @Keep
    public static class DividendBean extends DividendNotice {


        @SerializedName("secu_code")
        private String mSecuCode;
        @SerializedName("unique_secu_code")
        private String mUniqueSecuCode;
        @SerializedName("ex_date")
        private String mExDate;
        @SerializedName("ex_type")
        private String mExType;
        @SerializedName("ex_desc")
        private String mExDesc;
        @SerializedName("div_payout_date")
        private String mDivPayoutDate;

        /**
         * Delegates so the payable date and the payout date always return the same reformatted
         * value.
         */
        @Override
        public String getDivPayableDate() {
            return getDivPayoutDate();
        }

        /**
         * Both the input and output patterns are "yyyy-MM-dd", so the stored string is expected in
         * that form; the result for other input is decided by DateUtil.
         */
        public String getDivPayoutDate() {
            return DateUtil.reformatDate(mDivPayoutDate, "yyyy-MM-dd",
                    "yyyy-MM-dd");
        }

        public String getExDesc() {
            return mExDesc;
        }

        public String getExType() {
            return mExType;
        }

        /**
         * Reads mExDate through the same reformatting as the payout date, while setExDate stores
         * the raw string.
         */
        @Override
        public String getExdate() {
            return DateUtil.reformatDate(mExDate, "yyyy-MM-dd",
                    "yyyy-MM-dd");
        }

        public String getSecuCode() {
            return mSecuCode;
        }

        /**
         * Returns the ex_desc text unchanged as the statements value.
         */
        @Override
        public String getStatements() {
            return getExDesc();
        }

        public String getUniqueSecuCode() {
            return mUniqueSecuCode;
        }

        /**
         * Setters store strings as given; any formatting happens only when the getters read them.
         */
        public void setDivPayoutDate(String mDivPayoutDate) {
            this.mDivPayoutDate = mDivPayoutDate;
        }

        public void setExDate(String mExDate) {
            this.mExDate = mExDate;
        }

        public void setExDesc(String mExDesc) {
            this.mExDesc = mExDesc;
        }

        public void setExType(String mExType) {
            this.mExType = mExType;
        }

        public void setSecuCode(String mSecuCode) {
            this.mSecuCode = mSecuCode;
        }

        public void setUniqueSecuCode(String mUniqueSecuCode) {
            this.mUniqueSecuCode = mUniqueSecuCode;
        }
    }
}
