/*
 * Gson response whose list key holds the watchlist news as NewsBean items. The getter returns null
 * when the key is absent.
 */
package com.fentalor.stock.module.information.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.information.api.bean.NewsBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class OptionalNewsResponse {
    @SerializedName("list")
    private List<NewsBean> mNewsBeanList;

    public List<NewsBean> getNewsBeanList() {
        return mNewsBeanList;
    }
}
