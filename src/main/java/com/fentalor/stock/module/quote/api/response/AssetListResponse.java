package com.fentalor.stock.module.quote.api.response;

import com.fentalor.stock.module.quote.api.bean.AssetQuote;

import java.util.List;

/**
 * The underlyings that have warrants or CBBCs (/quotes-derivative-app/api/v1/asset/list).
 */
public class AssetListResponse {
    private List<AssetQuote> list;

    public List<AssetQuote> getList() {
        return list;
    }
}
