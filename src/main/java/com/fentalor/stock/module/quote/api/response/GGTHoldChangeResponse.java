/*
 * Maps the holding changes of one security from JSON. The market, symbol and price base come with
 * a list of change rows, and each row holds a change amount, volume and ratio for one date type.
 * Gson fills the fields through @SerializedName keys, and the accessors only read and write them.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class GGTHoldChangeResponse {

    /**
     * Null if the list key is absent from the response.
     */
    @SerializedName("list")
    private List<ListBean> mList;

    /**
     * The market and symbol name the security that the rows describe.
     */
    @SerializedName("market")
    private String mMarket;

    /**
     * The base of the price scale, passed on as given; nothing in this class applies it to the
     * values.
     */
    @SerializedName("priceBase")
    private int mPriceBase;

    @SerializedName("symbol")
    private String mSymbol;

    public List<ListBean> getList() {
        return mList;
    }

    public String getMarket() {
        return mMarket;
    }

    public int getPriceBase() {
        return mPriceBase;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setList(List<ListBean> list) {
        this.mList = list;
    }

    public void setMarket(String market) {
        this.mMarket = market;
    }

    public void setPriceBase(int priceBase) {
        this.mPriceBase = priceBase;
    }

    public void setSymbol(String symbol) {
        this.mSymbol = symbol;
    }

    /**
     * One change row for one dateType.
     */
    @Keep
    public static class ListBean {

        /**
         * Amount and volume are longs, so large totals fit without overflow. The ratio, by
         * contrast, is an int.
         */
        @SerializedName("changeAmount")
        private long mChangeAmount;

        @SerializedName("changeRatio")
        private int mChangeRatio;

        @SerializedName("changeVolume")
        private long mChangeVolume;

        /**
         * Tells which period the row covers; an absent key reads as 0.
         */
        @SerializedName("dateType")
        private int mDateType;

        public long getChangeAmount() {
            return mChangeAmount;
        }

        public int getChangeRatio() {
            return mChangeRatio;
        }

        public long getChangeVolume() {
            return mChangeVolume;
        }

        public int getDateType() {
            return mDateType;
        }

        public void setChangeAmount(long changeAmount) {
            this.mChangeAmount = changeAmount;
        }

        public void setChangeRatio(int changeRatio) {
            this.mChangeRatio = changeRatio;
        }

        public void setChangeVolume(long changeVolume) {
            this.mChangeVolume = changeVolume;
        }

        public void setDateType(int dateType) {
            this.mDateType = dateType;
        }
    }
}
