/*
 * Extends StockNews with two more Gson-mapped fields for pictures: a show-mode integer and a list
 * of picture URLs.
 */
package com.fentalor.stock.module.quote.stockquote.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class HkStockNews extends StockNews {
    @SerializedName("picture_showmode")
    private int pictureShowmode;
    @SerializedName("picture_url")
    private List<String> pictureUrls;

    public int getPictureShowmode() {
        return pictureShowmode;
    }

    public void setPictureShowmode(int pictureShowmode) {
        this.pictureShowmode = pictureShowmode;
    }

    /**
     * Returns the deserialized list itself, which stays null when the JSON has no picture_url key.
     */
    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }
}
