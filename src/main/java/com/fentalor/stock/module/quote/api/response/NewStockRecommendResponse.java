/*
 * Holds the recommendation list that Gson reads from the JSON key "recommend_list"; the accessors
 * return and replace that list directly, and it is null when the key is absent.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.fentalor.stock.module.quote.api.bean.RecommendNewStock;

import java.util.List;

/**
 * describe  新股推荐 响应体<br/>
 */
@Keep
public class NewStockRecommendResponse {

    @SerializedName("recommend_list")
    private List<RecommendNewStock> recommendList;

    public List<RecommendNewStock> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendNewStock> recommendList) {
        this.recommendList = recommendList;
    }
}
