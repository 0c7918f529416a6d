package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.api.bean.AssetQuote;
import com.fentalor.stock.module.quote.api.bean.AssetTrend;

/**
 * An underlying with its recommended derivatives (asset/top): the one for a fall and the one for a
 * rise.
 */
@Keep
public class AssetWarrantResponse {
    private AssetQuote asset;
    private AssetTrend fall;
    private AssetTrend rise;

    public AssetQuote getAsset() {
        return asset;
    }

    public AssetTrend getFall() {
        return fall;
    }

    public AssetTrend getRise() {
        return rise;
    }
}
