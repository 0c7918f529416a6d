package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One ECM (international placing) application in detail (ecm-detail); subMoney is the amount typed
 * for a change.
 */
@Keep
public class ECMRecordInfo implements Serializable {
    private String applyId;
    private String ipoId;
    private double totalAmount;
    private String subMoney;
    /** 1 when the application was typed as a share count, else as an amount. */
    private int subscripSelect;
    private double applyQuantity;
    private double applyAmount;

    public String getApplyId() {
        return applyId;
    }

    public String getIpoId() {
        return ipoId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getSubMoney() {
        return subMoney;
    }

    public void setSubMoney(String subMoney) {
        this.subMoney = subMoney;
    }

    public int getSubscripSelect() {
        return subscripSelect;
    }

    public double getApplyQuantity() {
        return applyQuantity;
    }

    public double getApplyAmount() {
        return applyAmount;
    }
}
