/*
 * Gson maps this home payload: a list of StrategyBean entries, a list of multi-asset beans and an
 * integer price_base. The fromCache flag is inherited from CacheableResponse, so callers can tell
 * cached copies apart.
 */
package com.yx.basic.model.http.api.strategy.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.api.bean.MultiassetBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class StrategyHomeResponse extends CacheableResponse {
    @SerializedName("strategy_list")
    private List<StrategyBean> mStrategyBeans;

    @SerializedName("multiasset")
    private List<MultiassetBean> mMultiasset;

    /**
     * Protected rather than private, so subclasses can read or change it directly; it is 0 when
     * the key is absent.
     */
    @SerializedName("price_base")
    protected int mPriceBase;

    public List<MultiassetBean> getMultiasset() {
        return mMultiasset;
    }

    public int getPriceBase() {
        return mPriceBase;
    }

    public List<StrategyBean> getStrategyBeans() {
        return mStrategyBeans;
    }

    public void setMultiasset(List<MultiassetBean> multiasset) {
        mMultiasset = multiasset;
    }

    public void setPriceBase(int priceBase) {
        mPriceBase = priceBase;
    }

    public void setStrategyBeans(List<StrategyBean> strategyBeans) {
        mStrategyBeans = strategyBeans;
    }


}
