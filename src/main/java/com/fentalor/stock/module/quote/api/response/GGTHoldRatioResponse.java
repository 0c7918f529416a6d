/*
 * Holds a Gson-parsed holding-ratio response for one symbol. The top level carries market, symbol,
 * priceBase and the fields hasMore and nextPageRef. ListBean holds one row per date with open,
 * close and previous close, hold ratio, net purchase amount, percentage change and holdings. Each
 * JSON key is bound to an m-prefixed field through @SerializedName, so renaming a field is
 * harmless but changing a key string breaks parsing. The class only stores values: no accessor
 * scales, validates or copies anything, and list stays null when its key is absent.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * describe  港股通持仓 响应体<br/>
 */
@Keep
public class GGTHoldRatioResponse {
    @SerializedName("hasMore")
    private boolean mHasMore;
    @SerializedName("list")
    private List<ListBean> mList;
    @SerializedName("market")
    private String mMarket;
    @SerializedName("nextPageRef")
    private long mNextPageRef;
    /**
     * Prices in ListBean are raw long integers. priceBase is stored beside them, but nothing here
     * applies it, so callers must do any scaling themselves.
     */
    @SerializedName("priceBase")
    private int mPriceBase;

    public boolean isHasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean mHasMore) {
        this.mHasMore = mHasMore;
    }

    public List<ListBean> getList() {
        return mList;
    }

    public void setList(List<ListBean> mList) {
        this.mList = mList;
    }

    public String getMarket() {
        return mMarket;
    }

    public void setMarket(String mMarket) {
        this.mMarket = mMarket;
    }

    public long getNextPageRef() {
        return mNextPageRef;
    }

    public void setNextPageRef(long mNextPageRef) {
        this.mNextPageRef = mNextPageRef;
    }

    public int getPriceBase() {
        return mPriceBase;
    }

    public void setPriceBase(int mPriceBase) {
        this.mPriceBase = mPriceBase;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String mSymbol) {
        this.mSymbol = mSymbol;
    }

    /**
     * mSymbol is declared after its accessors but is still bound to the "symbol" key like the
     * other fields, because Gson does not care about field order.
     */
    @SerializedName("symbol")
    private String mSymbol;

    @Keep
    public static class ListBean {

        @SerializedName("close")
        private long mClose;
        @SerializedName("date")
        private long mDate;
        @SerializedName("holdRatio")
        private int mHoldRatio;
        @SerializedName("netPurchaseAmount")
        private long mNetPurchaseAmount;
        @SerializedName("open")
        private long mOpen;
        @SerializedName("pctchng")
        private int mPctchng;
        @SerializedName("preClose")
        private long mPreClose;
        @SerializedName("scmHoldings")
        private long mScmHoldings;

        public long getClose() {
            return mClose;
        }

        public void setClose(long mClose) {
            this.mClose = mClose;
        }

        public long getDate() {
            return mDate;
        }

        public void setDate(long mDate) {
            this.mDate = mDate;
        }

        public int getHoldRatio() {
            return mHoldRatio;
        }

        public void setHoldRatio(int mHoldRatio) {
            this.mHoldRatio = mHoldRatio;
        }

        public long getNetPurchaseAmount() {
            return mNetPurchaseAmount;
        }

        public void setNetPurchaseAmount(long mNetPurchaseAmount) {
            this.mNetPurchaseAmount = mNetPurchaseAmount;
        }

        public long getOpen() {
            return mOpen;
        }

        public void setOpen(long mOpen) {
            this.mOpen = mOpen;
        }

        public int getPctchng() {
            return mPctchng;
        }

        public void setPctchng(int mPctchng) {
            this.mPctchng = mPctchng;
        }

        public long getPreClose() {
            return mPreClose;
        }

        public void setPreClose(long mPreClose) {
            this.mPreClose = mPreClose;
        }

        public long getScmHoldings() {
            return mScmHoldings;
        }

        public void setScmHoldings(long mScmHoldings) {
            this.mScmHoldings = mScmHoldings;
        }

    }
}
