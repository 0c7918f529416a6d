/*
 * Mutable request body for moving money between an in account and an out account, each given by a
 * number and a type string. Setters store values as given.
 */
package com.yx.basic.model.http.api.user.request;

public class ApplyAllocateRequest {
    /**
     * amount is text, so a value such as 10.10 keeps its exact digits and trailing zero, which a
     * double would not.
     */
    private String amount;
    private String inAccountNo;
    private String inAccountType;
    private String outAccountNo;
    private String outAccountType;
    private String currencyLocal;
    /**
     * moneyType is the only int field and defaults to 0 when unset, while the String fields
     * default to null.
     */
    private int moneyType;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getInAccountNo() {
        return inAccountNo;
    }

    public void setInAccountNo(String inAccountNo) {
        this.inAccountNo = inAccountNo;
    }

    public String getInAccountType() {
        return inAccountType;
    }

    public void setInAccountType(String inAccountType) {
        this.inAccountType = inAccountType;
    }

    public String getOutAccountNo() {
        return outAccountNo;
    }

    public void setOutAccountNo(String outAccountNo) {
        this.outAccountNo = outAccountNo;
    }

    public String getOutAccountType() {
        return outAccountType;
    }

    public void setOutAccountType(String outAccountType) {
        this.outAccountType = outAccountType;
    }

    public String getCurrencyLocal() {
        return currencyLocal;
    }

    public void setCurrencyLocal(String currencyLocal) {
        this.currencyLocal = currencyLocal;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }
}
