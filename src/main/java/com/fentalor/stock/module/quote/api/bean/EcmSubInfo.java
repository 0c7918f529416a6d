/*
 * Carries the four values for a subscription, an id, a fee, a quantity and an amount, and turns
 * them into the query string of a trade web page URL.
 */
package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

import com.yx.basic.common.ServerUrls;

@Keep
public class EcmSubInfo {
    private double handlingFee;
    private String applyAmount;
    private String ecmId;
    private String applyQuantity;

    /**
     * The parameter order (id, fee, quantity, amount) differs from the field order, so callers
     * must pass the fee second and the amount last.
     */
    public EcmSubInfo(String ecmId, double handlingFee, String applyQuantity, String applyAmount) {
        this.ecmId = ecmId;
        this.handlingFee = handlingFee;
        this.applyQuantity = applyQuantity;
        this.applyAmount = applyAmount;
    }

    /**
     * Starts from ServerUrls.buildTradeUrl for the ecm page path, which ends in "?", then appends
     * each value through its string form without escaping. For ecmId "E1", fee 10.0, quantity
     * "100" and amount "5000" the tail is
     * ecmId=E1&handlingFee=10.0&applyQuantity=100&applyAmount=5000. A null String field shows up
     * as the text null. trim() strips only leading and trailing whitespace.
     */
    public String buildIndependenceUrl() {
        StringBuilder url = new StringBuilder()
                .append(ServerUrls.buildTradeUrl("/webapp/transaction/ecm.html#/index?"));
        url.append("ecmId=").append(ecmId)
                .append("&handlingFee=").append(handlingFee)
                .append("&applyQuantity=").append(applyQuantity)
                .append("&applyAmount=").append(applyAmount);
        return url.toString().trim();
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public String getApplyQuantity() {
        return applyQuantity;
    }

    public String getEcmId() {
        return ecmId;
    }

    public double getHandlingFee() {
        return handlingFee;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setApplyQuantity(String applyQuantity) {
        this.applyQuantity = applyQuantity;
    }

    public void setEcmId(String ecmId) {
        this.ecmId = ecmId;
    }

    public void setHandlingFee(double handlingFee) {
        this.handlingFee = handlingFee;
    }
}
