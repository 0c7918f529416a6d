/*
 * Gson fills this bean from one strategy entry: a bean for each strategy kind, plus a numeric
 * strategy_type that says which one applies. The is…Strategy predicates compare that type to fixed
 * codes. getStrategyData uses the same predicates to pick and cast the matching bean, so the type
 * and the filled bean must agree for callers to get data.
 */
package com.yx.basic.model.http.api.strategy.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class StrategyBean {
    @SerializedName("longstrategy")
    private LongstrategyBean mLongstrategyBean;

    @SerializedName("shortstrategy")
    private ShortstrategyBean mShortstrategyBean;

    @SerializedName("etfstrategy")
    private EtfStrategyBean mEtfStrategyBean;

    @SerializedName("manstrategy")
    private ManStrategyBean mManStrategyBean;

    /**
     * Selects the active bean: 1 long, 2 short, 3 ETF, 4 man, 5 fund. It stays 0 when the key is
     * absent from the JSON.
     */
    @SerializedName("strategy_type")
    private int mStrategyType;

    @SerializedName("fundstrategy")
    private FundStrategyBean mFundstrategyBean;

    public EtfStrategyBean getEtfStrategyBean() {
        return mEtfStrategyBean;
    }

    public FundStrategyBean getFundstrategyBean() {
        return mFundstrategyBean;
    }

    public void setFundstrategyBean(FundStrategyBean fundstrategyBean) {
        // The fund strategy is not stored.
    }

    public LongstrategyBean getLongstrategyBean() {
        return mLongstrategyBean;
    }

    public ManStrategyBean getManStrategyBean() {
        return mManStrategyBean;
    }

    public ShortstrategyBean getShortstrategyBean() {
        return mShortstrategyBean;
    }

    public int getStrategyType() {
        return mStrategyType;
    }

    public boolean isEtfStrategy() {
        return mStrategyType == 3;
    }

    public boolean isFundStrategy() {
        return mStrategyType == 5;
    }

    public boolean isLongStrategy() {
        return mStrategyType == 1;
    }

    public boolean isManStrategy() {
        return mStrategyType == 4;
    }

    public boolean isShortStrategy() {
        return mStrategyType == 2;
    }

    public void setEtfStrategyBean(EtfStrategyBean etfStrategyBean) {
        mEtfStrategyBean = etfStrategyBean;
    }

    public void setLongstrategyBean(LongstrategyBean longstrategyBean) {
        mLongstrategyBean = longstrategyBean;
    }

    public void setManStrategyBean(ManStrategyBean manStrategyBean) {
        mManStrategyBean = manStrategyBean;
    }

    public void setShortstrategyBean(ShortstrategyBean shortstrategyBean) {
        mShortstrategyBean = shortstrategyBean;
    }

    public void setStrategyType(int strategyType) {
        mStrategyType = strategyType;
    }

    /**
     * Unchecked cast, so the caller's T must match the bean the type selects or a
     * ClassCastException is thrown at the call site. Any type other than 1, 2, 3 or 5, including
     * an unset 0, returns the man strategy bean, which may be null.
     */
    public <T extends BaseStrategy> T getStrategyData() {
        // The checks run in a fixed order but exclude one another, since each compares the same
        // int to a different code; for example, type 2 fails the long check and returns the short
        // bean.
        if (isLongStrategy()) {
            return (T) mLongstrategyBean;
        } else if (isShortStrategy()) {
            return (T) mShortstrategyBean;
        } else if (isEtfStrategy()) {
            return (T) mEtfStrategyBean;
        } else if (isFundStrategy()) {
            return (T) mFundstrategyBean;
        } else {
            return (T) mManStrategyBean;
        }
    }
}
