/*
 * Adds a news type, a release time and a source to BaseNewsInfo, each filled by Gson from the
 * named JSON key.
 */
package com.fentalor.stock.module.quote.stockquote.api.bean;

import androidx.annotation.Keep;

import com.fentalor.stock.module.information.api.bean.BaseNewsInfo;

import com.google.gson.annotations.SerializedName;

@Keep
public class StockNews extends BaseNewsInfo {

    @SerializedName("news_type")
    private int mNewsType;
    // 发布时间
    @SerializedName("release_time")
    private long mPublishTime;
    // 信息来源
    @SerializedName("source")
    private String mSource;

    public int getNewsType() {
        return mNewsType;
    }

    /**
     * The release time is read as a long, unlike the string publish time in StockNotice, and an
     * absent key leaves it at 0.
     */
    public long getPublishTime() {
        return mPublishTime;
    }

    public String getSource() {
        return mSource;
    }

    public void setNewsType(int newsType) {
        mNewsType = newsType;
    }

    public void setPublishTime(long publishTime) {
        mPublishTime = publishTime;
    }

    public void setSource(String source) {
        mSource = source;
    }
}
