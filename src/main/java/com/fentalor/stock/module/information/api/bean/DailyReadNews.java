/*
 * Adds daily-show fields to DailyShow: daily_show_date is mapped to mLatestTime, release_time to
 * mPublishTime, and daily_type to mType. Both times are read as longs.
 */
package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DailyReadNews extends DailyShow {

    @SerializedName("daily_show_date")
    private long mLatestTime;
    @SerializedName("release_time")
    private long mPublishTime;
    @SerializedName("daily_type")
    private int mType;

    public long getLatestTime() {
        return mLatestTime;
    }

    public long getPublishTime() {
        return mPublishTime;
    }

    public int getType() {
        return mType;
    }

    public void setLatestTime(long mLatestTime) {
        this.mLatestTime = mLatestTime;
    }

    public void setPublishTime(long mPublishTime) {
        this.mPublishTime = mPublishTime;
    }

    public void setType(int mType) {
        this.mType = mType;
    }
}
