/*
 * Maps a valuation series from JSON with Gson: a top-level update time and item string, plus a
 * list of ListBean points. Each point carries a date, a value, a mean, and upper and lower band
 * values read from "std_up" and "std_low". Absent keys leave numbers at zero and the list null.
 */
package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ValuationResponse {


    @SerializedName("updateTime")
    private long mUpdateTime;

    @SerializedName("item")
    private String mItem;

    @SerializedName("list")
    private List<ListBean> mBeanList;


    public List<ListBean> getBeanList() {
        return mBeanList;
    }

    public String getItem() {
        return mItem;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }


    public void setBeanList(List<ListBean> beanList) {
        this.mBeanList = beanList;
    }

    public void setItem(String item) {
        this.mItem = item;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    @Keep
    public static class ListBean {

        @SerializedName("value")
        private double mValue;

        /**
         * Held as a long, like mUpdateTime, and this class does not convert it, so its units are
         * whatever the server sends.
         */
        @SerializedName("date")
        private long mDate;

        @SerializedName("mean")
        private double mMean;

        /**
         * These two fields lack the m prefix but are still bound by their annotations, so renaming
         * them does not affect parsing.
         */
        @SerializedName("std_up")
        private double stdUp;

        @SerializedName("std_low")
        private double stdDown;


        public double getStdDown() {
            return stdDown;
        }

        public double getStdUp() {
            return stdUp;
        }

        public long getDate() {
            return mDate;
        }

        public double getMean() {
            return mMean;
        }

        public double getValue() {
            return mValue;
        }

        public void setStdDown(double stdDown) {
            this.stdDown = stdDown;
        }

        public void setStdUp(double stdUp) {
            this.stdUp = stdUp;
        }

        public void setDate(long date) {
            this.mDate = date;
        }

        public void setMean(double mean) {
            this.mMean = mean;
        }

        public void setValue(double value) {
            this.mValue = value;
        }
    }
}
