package com.yx.basic.model.http.api.user.request;

public class ApplyAllocateRequest {
    private String currencyLocal;
    private int moneyType;

    public String getCurrencyLocal() {
        return currencyLocal;
    }

    public void setCurrencyLocal(String currencyLocal) {
        this.currencyLocal = currencyLocal;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }
}
