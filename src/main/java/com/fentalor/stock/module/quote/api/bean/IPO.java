/*
 * Holds one row of the IPO list as received. It has only getters, so its values come from
 * reflection-based deserialization and do not change afterwards.
 */
package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * An IPO on offer (intel-trade ipo-list): its stock, the offer price range and lot, the least
 * amounts of a public and an ECM application, the time left in seconds and the row's label.
 */
@Keep
public class IPO {
    private String ipoId;
    private String stockCode;
    private String stockName;
    private String exchangeType;
    private String listExchanges;
    /**
     * priceMin, priceMax and leastAmount are boxed Double, so they can be null when never set.
     * Unboxing a null one into a double throws NullPointerException, while ecmLeastAmount, a
     * primitive, just reads 0.
     */
    private Double priceMin;
    private Double priceMax;
    private int handAmount;
    private Double leastAmount;
    private double ecmLeastAmount;
    private String latestEndtime;
    /**
     * An int count of seconds, whereas IpoInfo keeps its remaining times as long.
     */
    private int remainingTime;
    private String marginTimes;
    private boolean supportPublicSubscribe;
    private boolean supportEcmSubscribe;
    /** -1 none, 1 orange, 2 grey, other blue. */
    private int labelStatus;
    /**
     * The text shown for the label; it goes with the labelStatus colour code above and can be null
     * when unset.
     */
    private String labelStatusName;
    private List<IpoTag> tagList;

    public String getIpoId() {
        return ipoId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public String getListExchanges() {
        return listExchanges;
    }

    public Double getPriceMin() {
        return priceMin;
    }

    public Double getPriceMax() {
        return priceMax;
    }

    public int getHandAmount() {
        return handAmount;
    }

    public Double getLeastAmount() {
        return leastAmount;
    }

    public double getEcmLeastAmount() {
        return ecmLeastAmount;
    }

    public String getLatestEndtime() {
        return latestEndtime;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public String getMarginTimes() {
        return marginTimes;
    }

    public boolean isSupportPublicSubscribe() {
        return supportPublicSubscribe;
    }

    public boolean isSupportEcmSubscribe() {
        return supportEcmSubscribe;
    }

    public int getLabelStatus() {
        return labelStatus;
    }

    public String getLabelStatusName() {
        return labelStatusName;
    }

    public List<IpoTag> getTagList() {
        return tagList;
    }
}
