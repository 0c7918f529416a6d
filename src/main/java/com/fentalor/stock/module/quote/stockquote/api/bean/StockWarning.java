/*
 * Holds one stock alert as parsed by Gson: stock code, market, notify type, update time and a list
 * of StockCondition entries. The stock name, the expanded flag and the QuoteInfo carry no
 * @SerializedName, so Gson can match them only by their field names. They are normally set through
 * their setters.
 */
package com.fentalor.stock.module.quote.stockquote.api.bean;

import androidx.annotation.Keep;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class StockWarning {


    public StockWarning() {

    }

    // 股票代码
    @SerializedName("stock_code")
    private String mStockCode;
    // 股票市场
    @SerializedName("stock_market")
    private String mStockMarket;
    // 预警推送提醒方式
    @SerializedName("notify_type")
    private int mNotifyType;
    // 更新时间
    @SerializedName("update_time")
    private String mUpdateTime;
    // 条件
    @SerializedName("condition")
    private ArrayList<StockCondition> mCondition;

    private String mStockName;

    // 卡片是否已点开
    private boolean isExpanded = false;

    // 股票行情相关
    // 没有clone 应该尽量避免写赋值
    private QuoteInfo mQuoteInfo;


    /**
     * Returns the stored list itself, so any change the caller makes also shows up in this object.
     */
    public ArrayList<StockCondition> getCondition() {
        return mCondition;
    }

    public int getNotifyType() {
        return mNotifyType;
    }

    public QuoteInfo getQuoteInfo() {
        return mQuoteInfo;
    }

    public String getStockCode() {
        return mStockCode;
    }

    /**
     * 获得mStockId
     * desc: market在前，code 在后
     */
    public String getStockId() {
        // Plain concatenation with no separator, so market "hk" and code "00700" give "hk00700". A
        // null part becomes the text "null".
        return mStockMarket + mStockCode;
    }

    public String getStockMarket() {
        return mStockMarket;
    }

    public String getStockName() {
        return mStockName;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setCondition(ArrayList<StockCondition> condition) {
        mCondition = condition;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setNotifyType(int notifyType) {
        mNotifyType = notifyType;
    }

    /**
     * Stores the reference as given, so this warning and the caller share one QuoteInfo.
     */
    public void setQuoteInfo(QuoteInfo quoteInfo) {
        mQuoteInfo = quoteInfo;
    }

    public void setStockCode(String stockCode) {
        mStockCode = stockCode;
    }

    public void setStockMarket(String stockMarket) {
        mStockMarket = stockMarket;
    }

    public void setStockName(String stockName) {
        mStockName = stockName;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }
}
