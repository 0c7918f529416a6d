/*
 * Base bean for news items. It adds a JSON tag and title on top of NewsStatus and is Serializable.
 * The two fields are protected so that subclasses can reach them directly.
 */
package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

import com.fentalor.stock.bean.NewsStatus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class BaseInfo extends NewsStatus implements Serializable {
    @SerializedName("tag")
    protected String mTag;
    @SerializedName("title")
    protected String mTitle;

    /**
     * Has no SerializedName, so it is filled from JSON only under the key "mIsCollect". Otherwise
     * it is set through setCollect.
     */
    private boolean mIsCollect;

    public String getTag() {
        return mTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isCollect() {
        return mIsCollect;
    }

    public void setCollect(boolean collect) {
        mIsCollect = collect;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
