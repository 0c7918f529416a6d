/*
 * Request body for adding a stock reminder, which Gson serializes under the annotated JSON keys
 * after a caller fills it through the setters. The boxed condition and form fields stay null until
 * set. notifyType and status are primitives, so they are always present and default to 0.
 */
package com.yx.basic.model.http.api.stock.remind.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 添加新的提醒请求
 */
@Keep
public class AddStockRemindRequestBody {
    @SerializedName("ntfType")
    private Integer mConditionShowType;
    @SerializedName("ntfValue")
    private Double mConditionValue;
    @SerializedName("formShowType")
    private Integer mFormShowType;
    @SerializedName("notifyType")
    private int mNotifyType;
    @SerializedName("status")
    private int mStatus;
    @SerializedName("stockCode")
    private String mStockCode;
    @SerializedName("stockMarket")
    private String mStockMarket;

    public Integer getConditionShowType() {
        return mConditionShowType;
    }

    public Double getConditionValue() {
        return mConditionValue;
    }

    public Integer getFormShowType() {
        return mFormShowType;
    }

    public int getNotifyType() {
        return mNotifyType;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getStockCode() {
        return mStockCode;
    }

    public String getStockMarket() {
        return mStockMarket;
    }

    /**
     * The setters take primitives, so once a boxed field is set, this class offers no way to put
     * it back to null.
     */
    public void setConditionShowType(int mConditionShowType) {
        this.mConditionShowType = mConditionShowType;
    }

    public void setConditionValue(double mConditionValue) {
        this.mConditionValue = mConditionValue;
    }

    public void setFormShowType(int mFormShowType) {
        this.mFormShowType = mFormShowType;
    }

    public void setNotifyType(int mNotifyType) {
        this.mNotifyType = mNotifyType;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setStockCode(String mStockCode) {
        this.mStockCode = mStockCode;
    }

    public void setStockMarket(String mStockMarket) {
        this.mStockMarket = mStockMarket;
    }

}
