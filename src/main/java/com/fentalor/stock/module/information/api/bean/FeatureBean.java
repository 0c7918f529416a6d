/*
 * Holds a feature article entry parsed by Gson. It does not extend BaseInfo, though it maps tag
 * and title under the same JSON keys. It carries its own news id, author id, release time and news
 * type, and Keep leaves its fields as named for reflection.
 */
package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FeatureBean {
    @SerializedName("tag")
    private String mTag;
    @SerializedName("title")
    private String mTitle;
    /**
     * The JSON key is "newsid", all lowercase with no separator, and the value is kept as a
     * String.
     */
    @SerializedName("newsid")
    private String mNewsId;
    @SerializedName("author_id")
    private String mAuthorId;
    /**
     * Read as a long, so a millisecond timestamp fits.
     */
    @SerializedName("release_time")
    private long mReleaseTime;
    @SerializedName("news_type")
    private int mNewsType;

    public String getAuthorId() {
        return mAuthorId;
    }

    public String getNewsId() {
        return mNewsId;
    }

    public int getNewsType() {
        return mNewsType;
    }

    public long getReleaseTime() {
        return mReleaseTime;
    }

    public String getTag() {
        return mTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setAuthorId(String mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    public void setNewsId(String mNewsId) {
        this.mNewsId = mNewsId;
    }

    public void setNewsType(int mNewsType) {
        this.mNewsType = mNewsType;
    }

    public void setReleaseTime(long mReleaseTime) {
        this.mReleaseTime = mReleaseTime;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
