/*
 * Mutable request body for changing a stock reminder. Each field has a plain getter and setter
 * that store values as given, with no validation or range check.
 */
package com.yx.basic.model.http.api.stock.remind.request;

public class ModifyStockRemindRequestBody {
    /**
     * id is a String, not a number. It stays null, and the int fields stay 0, until their setters
     * run.
     */
    private String id;
    private String stockCode;
    private String stockMarket;
    private int notifyType;
    private int status;
    private int conditionShowType;
    /**
     * conditionValue is a double, so a value such as 0.1 is held as the nearest binary fraction
     * rather than exactly.
     */
    private double conditionValue;
    private int formShowType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockMarket() {
        return stockMarket;
    }

    public void setStockMarket(String stockMarket) {
        this.stockMarket = stockMarket;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getConditionShowType() {
        return conditionShowType;
    }

    public void setConditionShowType(int conditionShowType) {
        this.conditionShowType = conditionShowType;
    }

    public double getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(double conditionValue) {
        this.conditionValue = conditionValue;
    }

    public int getFormShowType() {
        return formShowType;
    }

    public void setFormShowType(int formShowType) {
        this.formShowType = formShowType;
    }
}
