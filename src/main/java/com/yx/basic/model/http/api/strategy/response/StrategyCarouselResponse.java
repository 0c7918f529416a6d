/*
 * Gson maps this payload, which carries two lists: strategy reminders under strategyremind and
 * success cases under successcases. Either list stays null when its key is missing from the JSON.
 * The getters return the stored lists themselves, not copies.
 */
package com.yx.basic.model.http.api.strategy.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class StrategyCarouselResponse {
    @SerializedName("strategyremind")
    private List<StrategyRemind> mStrategyReminds;

    @SerializedName("successcases")
    private List<StrategyCase> mStrategyCases;

    public List<StrategyCase> getStrategyCases() {
        return mStrategyCases;
    }

    public List<StrategyRemind> getStrategyReminds() {
        return mStrategyReminds;
    }

    public void setStrategyCases(List<StrategyCase> strategyCases) {
        mStrategyCases = strategyCases;
    }

    public void setStrategyReminds(List<StrategyRemind> strategyReminds) {
        mStrategyReminds = strategyReminds;
    }
}
