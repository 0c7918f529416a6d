package com.fentalor.stock.module.quote.stockquote.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * A stock's broker positions at latestTime (yyyyMMddHHmmssSSS): the brokers that bought (bList)
 * and sold (sList) most, how many brokers hold it and the share they hold together, in
 * hundredths of a percent.
 */
@Keep
public class EconomicResponse {
    private String latestTime;
    private int brokerCount;
    private long totalHoldRatio;
    private ArrayList<Economic> bList;
    private ArrayList<Economic> sList;

    public String getLatestTime() {
        return latestTime;
    }

    public int getBrokerCount() {
        return brokerCount;
    }

    public long getTotalHoldRatio() {
        return totalHoldRatio;
    }

    public ArrayList<Economic> getbList() {
        return bList == null ? new ArrayList<>() : bList;
    }

    public ArrayList<Economic> getsList() {
        return sList == null ? new ArrayList<>() : sList;
    }

    /**
     * One broker's holding: shares held (negative on the sell side) and its share of the stock in
     * hundredths of a percent.
     */
    @Keep
    public static class Economic implements Parcelable {
        private String brokerCode;
        private long holdVolume;
        private long holdRatio;

        public String getBrokerCode() {
            return brokerCode;
        }

        public long getHoldVolume() {
            return holdVolume;
        }

        public long getHoldRatio() {
            return holdRatio;
        }

        protected Economic(Parcel in) {
            brokerCode = in.readString();
            holdVolume = in.readLong();
            holdRatio = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(brokerCode);
            dest.writeLong(holdVolume);
            dest.writeLong(holdRatio);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Economic> CREATOR = new Creator<Economic>() {
            @Override
            public Economic createFromParcel(Parcel in) {
                return new Economic(in);
            }

            @Override
            public Economic[] newArray(int size) {
                return new Economic[size];
            }
        };
    }
}
