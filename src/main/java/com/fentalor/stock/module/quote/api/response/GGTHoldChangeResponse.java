package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import epe.zee.zee.qir.ymn_2;

import java.util.List;

/**
 * Holding changes for one market and symbol, one ListBean per dateType entry.
 */
@Keep
public class GGTHoldChangeResponse {

    @ymn_2("list")
    private List<ListBean> mList;

    @ymn_2("market")
    private String mMarket;

    /**
     * priceBase is kept beside the list; no field in this class applies it.
     */
    @ymn_2("priceBase")
    private int mPriceBase;

    @ymn_2("symbol")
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

    @Keep
    public static class ListBean {

        /**
         * changeAmount and changeVolume are longs; all four list fields read 0 when unset.
         */
        @ymn_2("changeAmount")
        private long mChangeAmount;

        /**
         * changeRatio is an int, so it holds only whole numbers.
         */
        @ymn_2("changeRatio")
        private int mChangeRatio;

        @ymn_2("changeVolume")
        private long mChangeVolume;

        @ymn_2("dateType")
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
