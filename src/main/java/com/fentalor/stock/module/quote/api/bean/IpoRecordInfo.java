/*
 * Carries one IPO application as the ipo-list/v2 response describes it, for screens to read. It
 * has no constructor or setters, so its private fields are only ever filled by reflection, as a
 * JSON deserializer does, and @Keep holds their names, which must match the response keys.
 * Serializable works because every field is a String or a primitive.
 */
package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One IPO application in detail (ipo-list/v2): what was applied for, its cash and financing, and
 * its state.
 */
@Keep
public class IpoRecordInfo implements Serializable {
    private String applyId;
    private String ipoId;
    private String stockCode;
    private String stockName;
    private String exchangeType;
    /** 1 cash, 2 financing. */
    private int applyType;
    private String applyTypeName;
    /**
     * A missing key leaves this and the other numeric fields at 0 and the booleans at false, so 0
     * cannot tell an absent value from a real zero.
     */
    private int applyQuantity;
    private double applyAmount;
    /**
     * Cash, financing and fee amounts are kept as doubles just as received; nothing here rounds
     * them or checks how they add up.
     */
    private double cash;
    private double financingBalance;
    private double financingAmount;
    private double interestRate;
    private int interestDay;
    private String statusName;
    private String statusDetail;
    /**
     * The times stay as the server's strings; any parsing or ordering of them is left to the
     * reader.
     */
    private String applyTime;
    private String endTime;
    private String publishTime;
    /**
     * allottedQuantity is a long while applyQuantity is an int, so compare the two as longs.
     */
    private long allottedQuantity;
    private double refundAmount;
    private double handlingFee;
    private int moneyType;
    /** Whether the application can still be changed or cancelled, and re-applied for after a failure. */
    private boolean canModify;
    private boolean canReconfirm;

    public String getApplyId() {
        return applyId;
    }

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

    public int getApplyType() {
        return applyType;
    }

    public String getApplyTypeName() {
        return applyTypeName;
    }

    public int getApplyQuantity() {
        return applyQuantity;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public double getCash() {
        return cash;
    }

    public double getFinancingBalance() {
        return financingBalance;
    }

    public double getFinancingAmount() {
        return financingAmount;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public int getInterestDay() {
        return interestDay;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getAllottedQuantity() {
        return allottedQuantity;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public double getHandlingFee() {
        return handlingFee;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public boolean isCanModify() {
        return canModify;
    }

    public boolean isCanReconfirm() {
        return canReconfirm;
    }
}
