/*
 * Models a banner entry whose image, jump target, jump type and weight come from JSON. Because it
 * extends BaseNewsInfo, it also carries tag, title, link_url, the collect flag and whatever state
 * NewsStatus holds. Keep leaves the class intact for Gson's reflection.
 */
package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Banner extends BaseNewsInfo {

    @SerializedName("picture_url")
    private String mImageUrl;
    @SerializedName("jump_target")
    private String mLinkTarget;
    /**
     * Stored as a plain int from "jump_type", with no mapping to named values here.
     */
    @SerializedName("jump_type")
    private int mLinkType;
    @SerializedName("weight")
    private int mWeight;

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLinkTarget() {
        return mLinkTarget;
    }

    public int getLinkType() {
        return mLinkType;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setLinkTarget(String mLinkTarget) {
        this.mLinkTarget = mLinkTarget;
    }

    public void setLinkType(int mLinkType) {
        this.mLinkType = mLinkType;
    }

    public void setWeight(int mWeight) {
        this.mWeight = mWeight;
    }
}
