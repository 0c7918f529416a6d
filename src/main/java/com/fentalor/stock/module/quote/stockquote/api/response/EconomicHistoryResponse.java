/*
 * Holds one page of a broker's daily holding history for a stock. hasMore says whether another
 * page exists, and nextPageRef is the value to send when asking for it. ListBean prices are long
 * integers that only make sense together with the page's priceBase. Ratios are ints in hundredths
 * of a percent, so holdRatio 1234 reads 12.34%.
 */
package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A broker's holding of a stock, a page of days, newest first; prices are scaled by priceBase, ratios are hundredths of a percent.
 */
@Keep
public class EconomicHistoryResponse {

    @SerializedName("hasMore")
    private boolean mHasMore;

    @SerializedName("list")
    private List<ListBean> mList;

    @SerializedName("market")
    private String mMarket;

    /**
     * Sent back unchanged to fetch the next page; only meaningful while hasMore is true.
     */
    @SerializedName("nextPageRef")
    private String mNextPageRef;

    /**
     * One value for the whole page, applying to every ListBean's open, close and preClose.
     */
    @SerializedName("priceBase")
    private int mPriceBase;

    @SerializedName("latestTime")
    private long mLatestTime;

    public boolean isHasMore() {
        return mHasMore;
    }

    public List<ListBean> getList() {
        return mList;
    }

    public String getMarket() {
        return mMarket;
    }

    public String getNextPageRef() {
        return mNextPageRef;
    }

    public int getPriceBase() {
        return mPriceBase;
    }

    public long getLatestTime() {
        return mLatestTime;
    }

    @Keep
    public static class ListBean {

        /**
         * In hundredths of a percent, so 250 reads 2.50%.
         */
        @SerializedName("changeRatio")
        private int mChangeRatio;

        @SerializedName("changeVolume")
        private long mChangeVolume;

        /**
         * A ListBean cannot give a price on its own; it needs the enclosing response's priceBase.
         */
        @SerializedName("close")
        private long mClose;

        @SerializedName("date")
        private String mDate;

        /**
         * In hundredths of a percent, like changeRatio.
         */
        @SerializedName("holdRatio")
        private int mHoldRatio;

        @SerializedName("holdVolume")
        private long mHoldVolume;

        @SerializedName("open")
        private long mOpen;

        @SerializedName("pctchng")
        private int mPctchng;

        @SerializedName("preClose")
        private long mPreClose;

        public int getChangeRatio() {
            return mChangeRatio;
        }

        public long getChangeVolume() {
            return mChangeVolume;
        }

        public long getClose() {
            return mClose;
        }

        public String getDate() {
            return mDate;
        }

        public int getHoldRatio() {
            return mHoldRatio;
        }

        public long getHoldVolume() {
            return mHoldVolume;
        }

        public long getOpen() {
            return mOpen;
        }

        public int getPctchng() {
            return mPctchng;
        }

        public long getPreClose() {
            return mPreClose;
        }
    }
}
