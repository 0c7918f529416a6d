/*
 * Records whether a news item, identified by a local id and a news id, has been read, through
 * plain getters and setters with no validation.
 */
package com.fentalor.stock.bean;

import androidx.annotation.Keep;

/**
 * Keep stops minification from removing or renaming this class, whose fields Gson reads by
 * reflection.
 */
@Keep
public class NewsStatus {

    private Long id;
    /**
     * Gson reads and writes this field under the JSON name "newsid".
     */
    @com.google.gson.annotations.SerializedName("newsid")
    protected String newsId;
    private boolean isRead;

    public NewsStatus(Long id, String newsId) {
        this.id = id;
        this.newsId = newsId;
    }

    /**
     * Leaves id and newsId null and isRead false.
     */
    public NewsStatus() {
    }


    public Long getId() {
        return this.id;
    }

    public String getNewsId() {
        return this.newsId;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
