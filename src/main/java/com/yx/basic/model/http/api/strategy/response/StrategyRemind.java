/*
 * Gson maps this reminder about one strategy operation: the date, the direction name, the stock,
 * and the strategy's id, name, type and version. It matches StrategyCase on the strategy fields
 * but carries one operation instead of an in and out pair.
 */
package com.yx.basic.model.http.api.strategy.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class StrategyRemind {

    /**
     * The date stays as the raw server string, with no parsing here.
     */
    @SerializedName("oper_date")
    private String mOperDate;

    @SerializedName("oper_direct_name")
    private String mOperDirectName;

    @SerializedName("stock_name")
    private String mStockName;

    @SerializedName("strategy_id")
    private int mStrategyId;

    @SerializedName("strategy_name")
    private String mStrategyName;

    /**
     * Codes match the other strategy beans: 1 long, 2 short, 3 ETF. Any other value makes all
     * three predicates false.
     */
    @SerializedName("strategy_type")
    private int mStrategyType;

    @SerializedName("strategy_version")
    private int mStrategyVersion;

    public String getOperDate() {
        return mOperDate;
    }

    public String getOperDirectName() {
        return mOperDirectName;
    }

    public String getStockName() {
        return mStockName;
    }

    public int getStrategyId() {
        return mStrategyId;
    }

    public String getStrategyName() {
        return mStrategyName;
    }

    public int getStrategyType() {
        return mStrategyType;
    }

    public int getStrategyVersion() {
        return mStrategyVersion;
    }

    /**
     * Spelled isETFStrategy here, unlike isEtfStrategy in StrategyBean and StrategyCase, so calls
     * cannot be moved between these classes unchanged.
     */
    public boolean isETFStrategy() {
        return mStrategyType == 3;
    }

    public boolean isLongStrategy() {
        return mStrategyType == 1;
    }

    public boolean isShortStrategy() {
        return mStrategyType == 2;
    }

    public void setOperDate(String operDate) {
        mOperDate = operDate;
    }

    public void setOperDirectName(String operDirectName) {
        mOperDirectName = operDirectName;
    }

    public void setStockName(String stockName) {
        mStockName = stockName;
    }

    public void setStrategyId(int strategyId) {
        mStrategyId = strategyId;
    }

    public void setStrategyName(String strategyName) {
        mStrategyName = strategyName;
    }

    public void setStrategyType(int strategyType) {
        mStrategyType = strategyType;
    }

    public void setStrategyVersion(int strategyVersion) {
        mStrategyVersion = strategyVersion;
    }
}
