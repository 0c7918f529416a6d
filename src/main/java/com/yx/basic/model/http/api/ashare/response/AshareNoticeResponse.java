/*
 * Wraps the entries parsed by Gson from the list key and adapts each one to the NewsItem getters,
 * so an entry can be handed to any code that consumes NewsItem. Each entry's fields map one-to-one
 * to JSON keys, and four overrides route NewsItem's source, title, web URL and publish time to
 * those fields.
 */
package com.yx.basic.model.http.api.ashare.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AshareNoticeResponse {

    /**
     * Null when the list key is missing, while an empty JSON array gives an empty list, so callers
     * must handle both cases.
     */
    @com.google.gson.annotations.SerializedName("list")
    private List<AshareNotice> list;

    public List<AshareNotice> getList() {
        return list;
    }

    public void setList(List<AshareNotice> list) {
        this.list = list;
    }


    @Keep
    public static class AshareNotice extends NewsItem {

        @com.google.gson.annotations.SerializedName("ann_dt")
        private String mAnnDt;
        /**
         * Because ann_id is an int, a fractional or out-of-range number in the JSON makes Gson
         * fail the parse instead of truncating it; a missing key leaves 0.
         */
        @com.google.gson.annotations.SerializedName("ann_id")
        private int mAnnId;
        @com.google.gson.annotations.SerializedName("ann_link")
        private String mAnnLink;
        @com.google.gson.annotations.SerializedName("ann_link_yx")
        private String mAnnLinkYx;
        @com.google.gson.annotations.SerializedName("collect_dt")
        private String mCollectDt;
        @com.google.gson.annotations.SerializedName("column_code")
        private String mColumnCode;
        @com.google.gson.annotations.SerializedName("digest_txt")
        private String mDigestTxt;
        @com.google.gson.annotations.SerializedName("title_txt")
        private String mTitleTxt;

        public String getAnnDt() {
            return mAnnDt;
        }

        public int getAnnId() {
            return mAnnId;
        }

        public String getAnnLink() {
            return mAnnLink;
        }

        public String getAnnLinkYx() {
            return mAnnLinkYx;
        }

        public String getCollectDt() {
            return mCollectDt;
        }

        public String getColumnCode() {
            return mColumnCode;
        }

        public String getDigestTxt() {
            return mDigestTxt;
        }

        public String getTitleTxt() {
            return mTitleTxt;
        }

        public void setAnnDt(String annDt) {
            this.mAnnDt = annDt;
        }

        public void setAnnId(int annId) {
            this.mAnnId = annId;
        }

        public void setAnnLink(String annLink) {
            this.mAnnLink = annLink;
        }

        public void setAnnLinkYx(String annLinkYx) {
            this.mAnnLinkYx = annLinkYx;
        }

        public void setCollectDt(String collectDt) {
            this.mCollectDt = collectDt;
        }

        public void setColumnCode(String columnCode) {
            this.mColumnCode = columnCode;
        }

        public void setDigestTxt(String digestTxt) {
            this.mDigestTxt = digestTxt;
        }

        public void setTitleTxt(String titleTxt) {
            this.mTitleTxt = titleTxt;
        }

        /**
         * Always returns an empty string, never null, as none of the parsed keys supplies a
         * source.
         */
        @Override
        public String getSource() {
            return "";
        }

        @Override
        public String getTitle() {
            return getTitleTxt();
        }

        /**
         * Uses ann_link only; the ann_link_yx value is reachable through getAnnLinkYx but never
         * becomes the web URL.
         */
        @Override
        public String getWebUrl() {
            return getAnnLink();
        }

        /**
         * Publish time comes from collect_dt, so ann_dt never affects what NewsItem consumers see,
         * and a null collect_dt passes straight through.
         */
        @Override
        public String getPublishTime() {
            return getCollectDt();
        }
    }
}
