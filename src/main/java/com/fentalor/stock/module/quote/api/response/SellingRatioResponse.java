/*
 * Holds one page of a stock's daily short-selling rows, filled by Gson through the @SerializedName
 * keys, so the m-prefixed fields can be renamed without breaking parsing as long as the
 * annotations stay. The page carries priceBase and market once for all of its rows, and
 * nextPageRef is the cursor for the next page.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Short selling of a stock, a page of days, newest first; prices are scaled by priceBase, ratios are hundredths of a percent.
 */
@Keep
public class SellingRatioResponse {

    @SerializedName("hasMore")
    private boolean mHasMore;

    @SerializedName("list")
    private List<ListBean> mList;

    @SerializedName("market")
    private String mMarket;

    @SerializedName("nextPageRef")
    private long mNextPageRef;

    /**
     * Shared by every row: the open, close and preClose of each ListBean are all read with this
     * one scale.
     */
    @SerializedName("priceBase")
    private int mPriceBase;

    public boolean isHasMore() {
        return mHasMore;
    }

    public List<ListBean> getList() {
        return mList;
    }

    public String getMarket() {
        return mMarket;
    }

    public long getNextPageRef() {
        return mNextPageRef;
    }

    public int getPriceBase() {
        return mPriceBase;
    }

    @Keep
    public static class ListBean {

        @SerializedName("close")
        private long mClose;

        @SerializedName("date")
        private long mDate;

        /**
         * The NASDAQ and NYSE short shares are separate fields beside shortShares; nothing here
         * checks that they add up.
         */
        @SerializedName("nasdaqShortShares")
        private long mNasdaqShortShares;

        @SerializedName("nyseShortShares")
        private long mNyseShortShares;

        @SerializedName("open")
        private long mOpen;

        /**
         * An int under the hundredths-of-a-percent rule, so 567 reads as 5.67%.
         */
        @SerializedName("pctchng")
        private int mPctchng;

        @SerializedName("preClose")
        private long mPreClose;

        @SerializedName("shortShares")
        private long mShortShares;

        /**
         * Hundredths of a percent, so 1234 reads as 12.34%.
         */
        @SerializedName("shortSharesPct")
        private int mShortSharesPct;

        @SerializedName("volume")
        private long mVolume;

        public long getClose() {
            return mClose;
        }

        public long getDate() {
            return mDate;
        }

        public long getNasdaqShortShares() {
            return mNasdaqShortShares;
        }

        public long getNyseShortShares() {
            return mNyseShortShares;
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

        public long getShortShares() {
            return mShortShares;
        }

        public int getShortSharesPct() {
            return mShortSharesPct;
        }

        public long getVolume() {
            return mVolume;
        }
    }
}
