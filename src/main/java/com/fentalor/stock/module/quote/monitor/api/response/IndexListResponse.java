package com.fentalor.stock.module.quote.monitor.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.monitor.api.bean.Industry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The indices the monitor follows, with their constituent counts (/news-basicinfo/api/v1/indexstocknum).
 * Each entry reads like an industry: name, code and stock count.
 */
@Keep
public class IndexListResponse {
    @SerializedName("version")
    private int version;
    @SerializedName("list")
    private List<Industry> list;

    public int getVersion() {
        return version;
    }

    public List<Industry> getList() {
        return list;
    }
}
