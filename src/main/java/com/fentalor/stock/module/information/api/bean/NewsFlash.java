package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One 7x24 flash news item. Its release time is in milliseconds.
 */
@Keep
public class NewsFlash extends NewsBean {

    @SerializedName("content")
    private String mContent;
    @SerializedName("relation_user")
    private boolean mRelationUser;

    private boolean mTitleBar;

    public String getContent() {
        return mContent;
    }

    public boolean isRelationUser() {
        return mRelationUser;
    }

    public boolean isTitleBar() {
        return mTitleBar;
    }

    public void setTitleBar(boolean titleBar) {
        mTitleBar = titleBar;
    }

    /** The related stock ids joined by commas, or null when the item names no stock. */
    public String getRelatedStocks() {
        if (getRelationStocks() == null || getRelationStocks().isEmpty()) {
            return null;
        }
        StringBuilder ids = new StringBuilder();
        for (RelationStock stock : getRelationStocks()) {
            if (ids.length() > 0) ids.append(',');
            ids.append(stock.getStockId());
        }
        return ids.toString();
    }
}
