/*
 * Maps a banner-list response from JSON into a list of BannerBean entries. Each entry holds the ad
 * name, position, type and id, and the title, jump URL, news id and jump type, picture and tag.
 * Gson fills everything through @SerializedName keys, and the accessors only read and write the
 * fields.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BannerAdsenseResponse {

    /**
     * Null when the response has no banner_list key; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("banner_list")
    private List<BannerBean> mBannerListBeans;

    public List<BannerBean> getBannerList() {
        return mBannerListBeans;
    }

    public void setBannerList(List<BannerBean> bannerListBeans) {
        this.mBannerListBeans = bannerListBeans;
    }

    /**
     * One banner as this response shapes it; BannerData covers a similar payload with different
     * Java types for some keys.
     */
    @Keep
    public static class BannerBean {

        @SerializedName("ad_name")
        private String mAdName;

        @SerializedName("ad_pos")
        private int mAdPos;

        /**
         * Read as an int here, so a non-numeric ad_type in the JSON makes parsing fail.
         */
        @SerializedName("ad_type")
        private int mAdType;

        /**
         * An int id here, unlike the String bannerId in BannerData.
         */
        @SerializedName("banner_id")
        private int mBannerId;

        @SerializedName("banner_title")
        private String mBannerTitle;

        /**
         * Where a tap leads when it does not go through newsId; null if the key is absent.
         */
        @SerializedName("jump_url")
        private String mJumpUrl;

        @SerializedName("news_id")
        private String mNewsId;

        /**
         * Chooses how a tap is handled together with newsId; absent reads as 0.
         */
        @SerializedName("news_jump_type")
        private int mNewsJumpType;

        @SerializedName("picture_url")
        private String mPictureUrl;

        @SerializedName("tag")
        private String mTag;

        public String getAdName() {
            return mAdName;
        }

        public int getAdPos() {
            return mAdPos;
        }

        public int getAdType() {
            return mAdType;
        }

        public int getBannerId() {
            return mBannerId;
        }

        public String getBannerTitle() {
            return mBannerTitle;
        }

        public String getJumpUrl() {
            return mJumpUrl;
        }

        public String getNewsId() {
            return mNewsId;
        }

        public int getNewsJumpType() {
            return mNewsJumpType;
        }

        public String getPictureUrl() {
            return mPictureUrl;
        }

        public String getTag() {
            return mTag;
        }

        public void setAdName(String adName) {
            this.mAdName = adName;
        }

        public void setAdPos(int adPos) {
            this.mAdPos = adPos;
        }

        public void setAdType(int adType) {
            this.mAdType = adType;
        }

        public void setBannerId(int bannerId) {
            this.mBannerId = bannerId;
        }

        public void setBannerTitle(String bannerTitle) {
            this.mBannerTitle = bannerTitle;
        }

        public void setJumpUrl(String jumpUrl) {
            this.mJumpUrl = jumpUrl;
        }

        public void setNewsId(String newsId) {
            this.mNewsId = newsId;
        }

        public void setNewsJumpType(int newsJumpType) {
            this.mNewsJumpType = newsJumpType;
        }

        public void setPictureUrl(String pictureUrl) {
            this.mPictureUrl = pictureUrl;
        }

        public void setTag(String tag) {
            this.mTag = tag;
        }
    }
}
