/*
 * Gson response whose list key is read into StarNews items. The getter returns null when the key
 * is absent.
 */
package com.fentalor.stock.module.information.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.information.api.bean.StarNews;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class StarListResponse {
    @SerializedName("list")
    private List<StarNews> mStarNewsList;

    public List<StarNews> getStarNewsList() {
        return mStarNewsList;
    }
}
