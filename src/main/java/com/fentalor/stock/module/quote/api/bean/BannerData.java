/*
 * Holds one banner entry as Gson reads it from JSON: the image, the title, the ad name, type and
 * position, and where a tap leads, either by news id and jump type or by jump URL. The fields are
 * plain values with getters and setters, and no method depends on another.
 */
package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BannerData {
    /**
     * 图片URL
     */
    @SerializedName("picture_url")
    private String pictureUrl;
    /**
     * 跳转类型
     */
    @SerializedName("news_jump_type")
    private int newsJumpType;

    /**
     * Used together with newsJumpType when the banner leads to a news item.
     */
    @SerializedName("news_id")
    private String newsId;

    /**
     * Held as a String here, while BannerAdsenseResponse.BannerBean reads the same key into an
     * int; Gson turns a JSON number into its text for this field.
     */
    @SerializedName("ad_type")
    private String adType;

    @SerializedName("banner_title")
    private String bannerTitle;

    @SerializedName("ad_name")
    private String adName;

    /**
     * An absent ad_pos reads as 0, the same as an explicit position 0.
     */
    @SerializedName("ad_pos")
    private int adPos;

    /**
     * The JSON key jump_url is stored under the name stepUrl, so getStepUrl and setStepUrl reach
     * it.
     */
    @SerializedName("jump_url")
    private String stepUrl;

    @SerializedName("banner_id")
    private String bannerId;

    @SerializedName("tag")
    private String tag;

    public String getAdName() {
        return adName;
    }

    public int getAdPos() {
        return adPos;
    }

    public String getAdType() {
        return adType;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getNewsJumpType() {
        return newsJumpType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getStepUrl() {
        return stepUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdPos(int adPos) {
        this.adPos = adPos;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsJumpType(int newsJumpType) {
        this.newsJumpType = newsJumpType;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setStepUrl(String stepUrl) {
        this.stepUrl = stepUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
