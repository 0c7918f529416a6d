package com.yx.basic.model.http.api.stock.remind.request;

import androidx.annotation.Keep;

import epe.zee.zee.qir.ymn_2;

/**
 * 添加新的提醒请求
 */
@Keep
public class AddStockRemindRequestBody {
    /**
     * Boxed fields stay null until their setter runs. The setters take primitives, so once set
     * they cannot be put back to null.
     */
    @ymn_2("ntfType")
    private Integer mConditionShowType;
    @ymn_2("ntfValue")
    private Double mConditionValue;
    @ymn_2("formShowType")
    private Integer mFormShowType;
    /**
     * notifyType and status are primitives, so they are 0 when never set.
     */
    @ymn_2("notifyType")
    private int mNotifyType;
    @ymn_2("status")
    private int mStatus;
    @ymn_2("stockCode")
    private String mStockCode;
    @ymn_2("stockMarket")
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

    public void setConditionShowType(int mConditionShowType) {
        this.mConditionShowType = mConditionShowType;
    }

    /**
     * Takes a primitive double, so the value read back afterwards is never null.
     */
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
