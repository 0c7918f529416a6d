package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.trade.bean.PriceGap;

import java.util.List;

import epe.zee.zee.qir.ymn_2;

/**
 * The annotations give the names list_a, list_b and price_base. The getters hand back the held
 * lists as they are, with no copy, and they are null until set.
 */
@Keep
public class PriceGapTableResponse {
    @ymn_2("list_a")
    private List<PriceGap> listA;
    @ymn_2("list_b")
    private List<PriceGap> listB;
    @ymn_2("price_base")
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
