/*
 * Gson model of a favourite article, filled from the annotated JSON keys. mSelected has no key and
 * is changed only through setSelected.
 */
package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A favourite article. skip_type 1 opens it as news, 2 as a read page; selected is the edit-mode
 * tick.
 */
@Keep
public class StarNews extends BaseNewsInfo {

    @SerializedName("release_time")
    private long mPublishTime;
    @SerializedName("source")
    private String mSource;
    /**
     * The JSON key img_list is read into mImageUrl.
     */
    @SerializedName("img_list")
    private List<String> mImageUrl;
    @SerializedName("skip_type")
    private int mSkipType;

    /**
     * An edit-mode state set by the app, not read from JSON.
     */
    private boolean mSelected;

    public long getPublishTime() {
        return mPublishTime;
    }

    public String getSource() {
        return mSource;
    }

    public List<String> getImageUrl() {
        return mImageUrl;
    }

    public int getSkipType() {
        return mSkipType;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
