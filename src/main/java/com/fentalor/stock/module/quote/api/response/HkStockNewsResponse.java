/*
 * Holds the news list that Gson reads from the JSON key "news_list"; the list is null when that
 * key is absent.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.fentalor.stock.module.quote.stockquote.api.bean.HkStockNews;

import java.util.List;

@Keep
public class HkStockNewsResponse {


    @SerializedName("news_list")
    private List<HkStockNews> list;

    public List<HkStockNews> getList() {
        return list;
    }

    public void setList(List<HkStockNews> list) {
        this.list = list;
    }
}
