/*
 * Gson request body sending a news id under newsid and the chosen reasons as a list under reason,
 * both fixed in the constructor.
 */
package com.fentalor.stock.module.information.api.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class FeedBackRequestBody {
    @SerializedName("newsid")
    private final String newsId;
    @SerializedName("reason")
    private final List<String> reasons;

    public FeedBackRequestBody(String newsId, List<String> reasons) {
        this.newsId = newsId;
        this.reasons = reasons;
    }
}
