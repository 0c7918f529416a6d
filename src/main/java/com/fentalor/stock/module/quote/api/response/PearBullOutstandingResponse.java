package com.fentalor.stock.module.quote.api.response;

import com.fentalor.stock.module.quote.api.bean.AssetQuote;
import com.fentalor.stock.module.quote.api.bean.PearBullBean;

import java.util.List;

/**
 * The CBBC outstanding of an underlying by call-price band, bull and bear side
 * (/quotes-derivative-app/api/v1/cbbc/top).
 */
public class PearBullOutstandingResponse {
    private AssetQuote asset;
    private boolean index;
    private List<PearBullBean> bullList;
    private List<PearBullBean> bearList;

    public AssetQuote getAsset() {
        return asset;
    }

    public boolean isIndex() {
        return index;
    }

    public List<PearBullBean> getBullList() {
        return bullList;
    }

    public List<PearBullBean> getBearList() {
        return bearList;
    }
}
