/*
 * Holds two price-gap lists and an integer price base, filled through Gson from the JSON keys
 * list_a, list_b and price_base.
 */
package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.trade.bean.PriceGap;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class PriceGapTableResponse {
    @SerializedName("list_a")
    private List<PriceGap> listA;
    @SerializedName("list_b")
    private List<PriceGap> listB;
    /**
     * A missing price_base leaves this at 0, while missing lists stay null, so readers of getListA
     * and getListB must handle null.
     */
    @SerializedName("price_base")
    private int priceBase;

    public List<PriceGap> getListA() {
        return this.listA;
    }

    public List<PriceGap> getListB() {
        return this.listB;
    }

    public int getPriceBase() {
        return this.priceBase;
    }

    public void setListA(List<PriceGap> list) {
        this.listA = list;
    }

    public void setListB(List<PriceGap> list) {
        this.listB = list;
    }

    public void setPriceBase(int priceBase) {
        this.priceBase = priceBase;
    }
}
