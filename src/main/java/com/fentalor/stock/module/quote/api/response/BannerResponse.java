/*
 * Maps a banner response from JSON: a guide string, an ad name and a list of BannerData entries.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.api.bean.BannerData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BannerResponse {

    @SerializedName("guide")
    private String mGuide;

    /**
     * Null when the banner_list key is absent. Unlike the other fields it has no m prefix, but the
     * accessor names follow the same pattern.
     */
    @SerializedName("banner_list")
    private List<BannerData> bannerList;

    @SerializedName("ad_name")
    private String mAdName;

    public String getGuide() {
        return mGuide;
    }

    public void setGuide(String guide) {
        this.mGuide = guide;
    }

    public List<BannerData> getBannerList() {
        return bannerList;
    }

    public String getAdName() {
        return mAdName;
    }

    public void setAdName(String adName) {
        this.mAdName = adName;
    }

    public void setBannerList(List<BannerData> bannerList) {
        this.bannerList = bannerList;
    }

}
