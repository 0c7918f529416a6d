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
    private int applyQuantity;
    private double applyAmount;
    private double cash;
    private double financingBalance;
    private double financingAmount;
    private double interestRate;
    private int interestDay;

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
}
