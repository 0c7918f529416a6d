/*
 * Extends BaseInfo with a link URL taken from the JSON key "link_url", which is shared by the news
 * beans built on it.
 */
package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BaseNewsInfo extends BaseInfo {

    @SerializedName("link_url")
    protected String mLinkUrl;

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String mLinkUrl) {
        this.mLinkUrl = mLinkUrl;
    }
}
