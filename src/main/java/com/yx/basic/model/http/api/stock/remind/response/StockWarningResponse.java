/*
 * Holds every reminder condition set on one stock, as parsed from the server: the stock's market
 * and code, a list of StockFormsBean entries and a list of StockNtfsBean entries. Each entry
 * carries its own string id, notify type and status. Alongside the parsed data it keeps values the
 * client sets itself: a display name, an expanded flag and a transient QuoteInfo. getStockId joins
 * market and code into one key.
 */
package com.yx.basic.model.http.api.stock.remind.response;

import androidx.annotation.Keep;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 已添加的某条股票所有的提醒条件
 */
@Keep
public class StockWarningResponse {

    @SerializedName("stockCode")
    private String mStockCode;
    @SerializedName("stockForms")
    private List<StockFormsBean> mStockForms;
    @SerializedName("stockMarket")
    private String mStockMarket;
    private String mStockName;
    @SerializedName("stockNtfs")
    private List<StockNtfsBean> mStockNtfs;
    /**
     * A primitive long, so it reads as 0 when the response has no uuid.
     */
    @SerializedName("uuid")
    private long mUuid;
    //标记是否展开
    private boolean isExpanded = false;
    /**
     * transient stops Gson from reading or writing the quote, so it is null after parsing and must
     * be attached with setQuoteInfo. isExpanded above has no such marker and is serialized under
     * its own field name.
     */
    private transient QuoteInfo mQuoteInfo;

    public QuoteInfo getQuoteInfo() {
        return mQuoteInfo;
    }

    public void setQuoteInfo(QuoteInfo mQuoteInfo) {
        this.mQuoteInfo = mQuoteInfo;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * 股票代码
     */
    public String getStockCode() {
        return mStockCode;
    }

    public void setStockCode(String mStockCode) {
        this.mStockCode = mStockCode;
    }

    public List<StockFormsBean> getStockForms() {
        return mStockForms;
    }

    public void setStockForms(List<StockFormsBean> mStockForms) {
        this.mStockForms = mStockForms;
    }

    /**
     * 股票市场
     */
    public String getStockMarket() {
        return mStockMarket;
    }

    public void setStockMarket(String mStockMarket) {
        this.mStockMarket = mStockMarket;
    }

    public String getStockName() {
        return mStockName;
    }

    public List<StockNtfsBean> getStockNtfs() {
        return mStockNtfs;
    }

    public void setStockNtfs(List<StockNtfsBean> mStockNtfs) {
        this.mStockNtfs = mStockNtfs;
    }

    public long getUuid() {
        return mUuid;
    }

    /**
     * 股票id
     */
    public String getStockId() {
        // Plain string concatenation with the market first: market "A" and code "001" give "A001".
        // A null part becomes the text "null", for example "null001".
        return mStockMarket + mStockCode;
    }

    public void setUuid(long mUuid) {
        this.mUuid = mUuid;
    }

    /**
     * One entry of the stockNtfs list. Every field except the id is primitive, so a key missing
     * from the JSON reads as 0 or 0.0 rather than null.
     */
    @Keep
    public static class StockNtfsBean {
        @SerializedName("id")
        private String mId;
        @SerializedName("notifyType")
        private int mNotifyType;
        @SerializedName("ntfType")
        private int mNtfType;
        @SerializedName("ntfValue")
        private double mNtfValue;
        @SerializedName("status")
        private int mStatus;

        public String getId() {
            return mId;
        }

        public int getNotifyType() {
            return mNotifyType;
        }

        public int getNtfType() {
            return mNtfType;
        }

        /**
         * 通知值
         */
        public double getNtfValue() {
            return mNtfValue;
        }

        public int getStatus() {
            return mStatus;
        }

        public void setId(String mId) {
            this.mId = mId;
        }

        public void setNotifyType(int mNotifyType) {
            this.mNotifyType = mNotifyType;
        }

        public void setNtfType(int mNtfType) {
            this.mNtfType = mNtfType;
        }

        public void setNtfValue(double mNtfValue) {
            this.mNtfValue = mNtfValue;
        }

        public void setStatus(int mStatus) {
            this.mStatus = mStatus;
        }

    }

    /**
     * One entry of the stockForms list. Like StockNtfsBean it has a string id and primitive notify
     * type and status, but it carries formShowType in place of the ntfType and ntfValue pair.
     */
    @Keep
    public static class StockFormsBean {
        @SerializedName("formShowType")
        private int mFormShowType;
        @SerializedName("id")
        private String mId;
        @SerializedName("notifyType")
        private int mNotifyType;
        @SerializedName("status")
        private int mStatus;

        public int getFormShowType() {
            return mFormShowType;
        }

        public String getId() {
            return mId;
        }

        public int getNotifyType() {
            return mNotifyType;
        }

        public int getStatus() {
            return mStatus;
        }

        public void setFormShowType(int mFormShowType) {
            this.mFormShowType = mFormShowType;
        }

        public void setId(String mId) {
            this.mId = mId;
        }

        public void setNotifyType(int mNotifyType) {
            this.mNotifyType = mNotifyType;
        }

        public void setStatus(int mStatus) {
            this.mStatus = mStatus;
        }

    }

    public void setStockName(String mStockName) {
        this.mStockName = mStockName;
    }
}
