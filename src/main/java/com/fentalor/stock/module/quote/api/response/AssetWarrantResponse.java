package com.fentalor.stock.module.quote.api.response;

import com.fentalor.stock.module.quote.api.bean.AssetQuote;
import com.fentalor.stock.module.quote.api.bean.AssetTrend;

/**
 * An underlying with the warrants picked for a rise and for a fall (/quotes-derivative-app/api/v1/asset/top).
 */
public class AssetWarrantResponse {
    private AssetQuote asset;
    private AssetTrend rise;
    private AssetTrend fall;

    public AssetQuote getAsset() {
        return asset;
    }

    public AssetTrend getRise() {
        return rise;
    }

    public AssetTrend getFall() {
        return fall;
    }
}
