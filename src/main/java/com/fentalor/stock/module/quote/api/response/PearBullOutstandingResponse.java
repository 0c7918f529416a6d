package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.api.bean.AssetQuote;
import com.fentalor.stock.module.quote.api.bean.PearBullBean;

import java.util.List;

/**
 * CBBC outstanding of one underlying (cbbc/top): the underlying's quote and the bull and bear price
 * bands; index is set by the caller when the underlying is an index.
 */
@Keep
public class PearBullOutstandingResponse {
    private AssetQuote asset;
    private List<PearBullBean> bullList;
    private List<PearBullBean> bearList;
    private boolean cbAd;
    private transient boolean index;

    public AssetQuote getAsset() {
        return asset;
    }

    public List<PearBullBean> getBullList() {
        return bullList;
    }

    public List<PearBullBean> getBearList() {
        return bearList;
    }

    public boolean hasCbAd() {
        return cbAd;
    }

    public boolean isIndex() {
        return index;
    }

    public void setIndex(boolean index) {
        this.index = index;
    }
}
