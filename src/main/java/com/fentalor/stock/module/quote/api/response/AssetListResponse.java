package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.api.bean.AssetQuote;

import java.util.List;

/**
 * The underlyings that have derivatives of a type (asset/list).
 */
@Keep
public class AssetListResponse {
    private List<AssetQuote> list;

    public List<AssetQuote> getList() {
        return list;
    }
}
