/*
 * Gson maps this wrapper around a strategy_list of StrategyBean entries, whose strategy_type picks
 * the bean getStrategyData returns. The list is null when the key is absent.
 */
package com.yx.basic.model.http.api.strategy.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class StrategySubscribeResponse {

    @SerializedName("strategy_list")
    private List<StrategyBean> mStrategyList;

    public List<StrategyBean> getStrategyList() {
        return mStrategyList;
    }

    public void setStrategyList(List<StrategyBean> strategyList) {
        mStrategyList = strategyList;
    }
}
