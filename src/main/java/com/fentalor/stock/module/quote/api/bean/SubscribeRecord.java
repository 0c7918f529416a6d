/*
 * Carries one row of the user's iporecord-list, IPO or ECM, filled by reflection since it has no
 * constructor or setters. Quantities and amounts are boxed Doubles and may be null, while the
 * status and type codes are ints that read 0 when absent.
 */
package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

/**
 * One IPO or ECM application of the user (iporecord-list).
 */
@Keep
public class SubscribeRecord {
    private String applyId;
    private String stockCode;
    private String stockName;
    private String applyCompnay;
    private String listExchanges;
    /** 1 cash, 2 financing, 3/4 international, 14 ECM. */
    private int applyType;
    private String applyTypeName;
    private int labelCode;
    private String statusName;
    /**
     * subscribeStatus is a code with its own display name beside it, separate from statusName.
     */
    private int subscribeStatus;
    private String subscribeStatusName;
    /**
     * These four are null when the response omits them; unlike the int fields they do not fall
     * back to 0.
     */
    private Double applyQuantity;
    private Double totalAmount;
    private Double subApplyAmount;
    private Double intentionAmount;
    private int moneyType;
    private String applyTime;
    private String publishTime;
    /**
     * allottedQuantity, unlike applyQuantity, is a primitive long and reads 0 when absent.
     */
    private long allottedQuantity;
    private int xchannel;

    public String getApplyId() {
        return applyId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getApplyCompnay() {
        return applyCompnay;
    }

    public String getListExchanges() {
        return listExchanges;
    }

    public int getApplyType() {
        return applyType;
    }

    public String getApplyTypeName() {
        return applyTypeName;
    }

    public int getLabelCode() {
        return labelCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public String getSubscribeStatusName() {
        return subscribeStatusName;
    }

    /**
     * May return null; unboxing the result into a double throws NullPointerException, so check it
     * first.
     */
    public Double getApplyQuantity() {
        return applyQuantity;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getSubApplyAmount() {
        return subApplyAmount;
    }

    public Double getIntentionAmount() {
        return intentionAmount;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getAllottedQuantity() {
        return allottedQuantity;
    }

    public int getXchannel() {
        return xchannel;
    }
}
