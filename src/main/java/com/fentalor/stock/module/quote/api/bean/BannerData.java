package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

import epe.zee.zee.qir.ymn_2;

/**
 * One banner entry, as held in BannerResponse's banner_list. Every field has a public setter, so
 * instances stay mutable after parsing.
 */
@Keep
public class BannerData {
    /**
     * 图片URL
     */
    @ymn_2("picture_url")
    private String pictureUrl;
    /**
     * 跳转类型
     */
    @ymn_2("news_jump_type")
    private int newsJumpType;

    @ymn_2("news_id")
    private String newsId;

    /**
     * ad_type is a String here but an int in BannerAdsenseResponse.BannerBean, so the two banner
     * types cannot share one parse.
     */
    @ymn_2("ad_type")
    private String adType;

    @ymn_2("banner_title")
    private String bannerTitle;

    @ymn_2("ad_name")
    private String adName;

    /**
     * An int field that is never set reads 0, so 0 cannot be told apart from an absent ad_pos.
     */
    @ymn_2("ad_pos")
    private int adPos;

    /**
     * The field and its accessors are named stepUrl while the annotation keeps jump_url; search
     * for both when renaming.
     */
    @ymn_2("jump_url")
    private String stepUrl;

    /**
     * banner_id is a String here; BannerAdsenseResponse.BannerBean holds it as an int.
     */
    @ymn_2("banner_id")
    private String bannerId;

    @ymn_2("tag")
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
