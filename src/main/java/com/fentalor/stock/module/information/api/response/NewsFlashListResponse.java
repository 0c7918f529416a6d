package com.fentalor.stock.module.information.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.information.api.bean.NewsFlash;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of 7x24 flash news; offset is where the next page starts.
 */
@Keep
public class NewsFlashListResponse {
    @SerializedName("list")
    private List<NewsFlash> mNewsFlashList;
    @SerializedName("offset")
    private int mOffset;

    public List<NewsFlash> getNewsFlashList() {
        return mNewsFlashList;
    }

    public int getOffset() {
        return mOffset;
    }
}
